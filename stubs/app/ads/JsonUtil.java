// Ads SDK stand-in: writes maps as JSON members (nested maps and lists as objects and arrays).
package app.ads;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

public final class JsonUtil {
    public static final Object lock = new Object();

    public static void writeMap(JsonWriter writer, Map<?, ?> map) throws IOException {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            writer.name(String.valueOf(entry.getKey()));
            writeValue(writer, entry.getValue());
        }
    }

    public static void writeValue(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof Map) {
            writer.beginObject();
            writeMap(writer, (Map<?, ?>) value);
            writer.endObject();
        } else if (value instanceof Collection) {
            writer.beginArray();
            for (Object item : (Collection<?>) value) {
                writeValue(writer, item);
            }
            writer.endArray();
        } else {
            writer.value(String.valueOf(value));
        }
    }
}
