package app.protobuf;

import java.util.Map;

import t8.e_2;

/** Writes a map entry as a message: the key under ProtoWriter.keyField, the value under valueField. */
public final class MapEntryEncoder {
    public static final e_2<Map.Entry<Object, Object>> encoder = (entry, context) -> {
        context.f(ProtoWriter.keyField, entry.getKey());
        context.f(ProtoWriter.valueField, entry.getValue());
    };
}
