// Plain stand-in for the Google Mobile Ads SDK internals: its lite message runtime and the report messages.
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

interface MessageContract {
}

/** A message: handleOperation(4) makes a new one, (5) a builder, (6) hands out the default instance. */
abstract class LiteMessageBase<M extends LiteMessageBase<M, B>, B extends EventBuilder> implements MessageContract {
    static final Map<Class<?>, LiteMessageBase<?, ?>> defaults = new ConcurrentHashMap<>();

    public static <T extends LiteMessageBase<?, ?>> void registerDefault(Class<T> type, T instance) {
        defaults.put(type, instance);
    }

    public static <E> LiteList<E> mutableCopyOf(LiteList<E> list) {
        return new ArrayLiteList<>(list, true);
    }

    public abstract Object handleOperation(int operation, Object arg, Object arg2);

    @SuppressWarnings("unchecked")
    public final B createBuilder() {
        return (B) handleOperation(5, null, null);
    }

    final LiteMessageBase<?, ?> newInstance() {
        return (LiteMessageBase<?, ?>) handleOperation(4, null, null);
    }
}

/** Builds a message; once built (frozen), the next change works on a copy. */
class EventBuilder {
    public LiteMessageBase<?, ?> instance;
    public boolean frozen;

    EventBuilder(LiteMessageBase<?, ?> defaultInstance) {
        instance = defaultInstance.newInstance();
    }

    /**
     * This stub copies the whole instance on every call, whatever frozen holds, and never clears
     * frozen afterwards. The protobuf-lite builder copies only when its instance is already built
     * or immutable, so repeated setter calls there share one copy.
     */
    public void copyOnWrite() {
        LiteMessageBase<?, ?> copy = instance.newInstance();
        try {
            for (Class<?> c = instance.getClass(); c != LiteMessageBase.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(instance));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        instance = copy;
    }

    public LiteMessageBase<?, ?> build() {
        frozen = true;
        return instance;
    }
}

class ItemListMessageBuilder extends EventBuilder {
    ItemListMessageBuilder(Object unused) {
        super(ItemListMessage.getDefaultInstance());
    }
}

class DefaultLiteMessageBuilder extends EventBuilder {
    DefaultLiteMessageBuilder(int unused) {
        super(DefaultLiteMessage.getDefaultInstance());
    }
}

interface LiteList<E> extends List<E> {
    boolean isModifiable();
}

class ArrayLiteList<E> extends ArrayList<E> implements LiteList<E> {
    public static final ArrayLiteList<Object> empty = new ArrayLiteList<>(new ArrayList<>(), false);
    private final boolean modifiable;

    ArrayLiteList(List<E> items, boolean modifiable) {
        super(items);
        this.modifiable = modifiable;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    /**
     * Only add checks the modifiable flag in this stub; set, remove, addAll and clear go straight
     * to ArrayList. Protobuf-lite's lists reject every mutation once they are made immutable.
     */
    @Override
    public boolean add(E item) {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
        return super.add(item);
    }
}

final class ByteBlock {
    public static final ByteBlock empty = new ByteBlock(new byte[0]);
    private final byte[] bytes;

    ByteBlock(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteBlock && Arrays.equals(bytes, ((ByteBlock) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}

/** A message's schema: its default instance, its info string and its objects. */
final class SchemaInfo {
    final LiteMessageBase<?, ?> defaultInstance;
    final String info;
    final Object[] objects;

    SchemaInfo(LiteMessageBase<?, ?> defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}

final class ReportMessage extends LiteMessageBase<ReportMessage, EventBuilder> {
    private static final ReportMessage defaultInstance = new ReportMessage();
    String packageName = "";
    int sdkVersion;
    EventMessage event;

    public static EventBuilder newBuilder() {
        return defaultInstance.createBuilder();
    }

    public static void setPackageName(ReportMessage message, String packageName) {
        message.packageName = packageName;
    }

    /** Fills in what every report carries besides its event: the device's SDK level. */
    public static void applyDefaults(ReportMessage message) {
        message.sdkVersion = android.os.Build.VERSION.SDK_INT;
    }

    public static void setEvent(ReportMessage message, EventMessage event) {
        message.event = event;
    }

    @Override
    public Object handleOperation(int operation, Object arg, Object arg2) {
        return operation == 4 ? new ReportMessage() : operation == 5 ? new EventBuilder(defaultInstance) : defaultInstance;
    }
}

final class EventMessage extends LiteMessageBase<EventMessage, EventBuilder> {
    private static final EventMessage defaultInstance = new EventMessage();
    String type = "";
    int code;

    public static EventBuilder newBuilder() {
        return defaultInstance.createBuilder();
    }

    public static void setType(EventMessage message, String type) {
        message.type = type;
    }

    public static void setCode(EventMessage message, int code) {
        message.code = code;
    }

    @Override
    public Object handleOperation(int operation, Object arg, Object arg2) {
        return operation == 4 ? new EventMessage() : operation == 5 ? new EventBuilder(defaultInstance) : defaultInstance;
    }
}

/** Sends one report once its client connects; the stand-in client writes it to the log. */
final class ReportTask {
    final Object lock = new Object();
    boolean started;
    final ReportClient client;

    ReportTask(Context context, Looper looper, ReportMessage report) {
        client = new ReportClient(looper, report);
    }
}

final class ReportClient {
    private final Handler handler;
    private final ReportMessage report;

    ReportClient(Looper looper, ReportMessage report) {
        this.handler = new Handler(looper);
        this.report = report;
    }

    void connect() {
        handler.post(() -> Log.i("Ads", "report " + report.event.type + " (" + report.event.code + ") from " + report.packageName));
    }
}
