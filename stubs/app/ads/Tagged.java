// Ads SDK stand-in: writes itself as JSON.
package app.ads;

import android.util.JsonWriter;

import java.io.IOException;

public interface Tagged {
    void writeJson(JsonWriter writer) throws IOException;
}
