/*
 * Serializes objects into the protobuf wire format on an OutputStream, and encodeValue picks the
 * encoding by runtime type. Strings and byte arrays become length-delimited fields, doubles and
 * floats fixed little-endian fields, other numbers, booleans and enums varints, and collections
 * repeated fields. Maps and registered objects become nested messages. Each field number comes
 * from the Protobuf annotation in the d_2 descriptor. encodeNested encodes each nested message
 * twice, first into a counting stream to learn its length and then for real, which is why output
 * is swapped and restored.
 */
package app.protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import t8.b_2;
import t8.c_2;
import t8.d_2;
import t8.e_2;
import t8.f_2;
import t8.g_2;

/*
 * Protobuf writer
 */
public final class ProtoWriter implements t8.f_2 {

    /**
     * Descriptors with tags 1 and 2 and default int encoding, matching protobuf's map-entry layout
     * of key then value.
     */
    public static final d_2 keyField;
    public static final d_2 valueField;
    public static final e_2<Map.Entry<Object, Object>> mapEntryEncoder;

    static {
        Protobuf.IntEncoding intEncoding = Protobuf.IntEncoding.DEFAULT;
        Annotation keyAnnotation = new ProtobufAnnotation(1, intEncoding);
        Map keyProperties = new HashMap<>();
        keyProperties.put(keyAnnotation.annotationType(), keyAnnotation);
        // The property map is copied and wrapped unmodifiable, so the descriptor's config cannot
        // change after construction.
        keyField = new d_2("key", Collections.unmodifiableMap(new HashMap(keyProperties)), null);
        Annotation valueAnnotation = new ProtobufAnnotation(2, intEncoding);
        Map valueProperties = new HashMap<>();
        valueProperties.put(valueAnnotation.annotationType(), valueAnnotation);
        valueField = new d_2("value", Collections.unmodifiableMap(new HashMap(valueProperties)), null);
        mapEntryEncoder = MapEntryEncoder.encoder;
    }

    /**
     * Not final because encodeNested temporarily replaces it with a counting stream.
     */
    public OutputStream output;
    /**
     * One context is reused for every value-encoder call, so its fields are overwritten before
     * each use.
     */
    public final FieldContext fieldContext = new FieldContext(this);
    public final e_2<Object> fallbackEncoder;
    /**
     * Keyed by exact class, since lookups use obj.getClass(), so a subclass does not match its
     * parent's encoder.
     */
    public final Map<Class<?>, e_2<?>> objectEncoders;
    public final Map<Class<?>, g_2<?>> valueEncoders;

    public ProtoWriter(OutputStream output,
                Map<Class<?>, e_2<?>> objectEncoders,
                Map<Class<?>, g_2<?>> valueEncoders,
                e_2<Object> fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @Override
    public f_2 a(d_2 field, long value) throws IOException {
        return encodeLong(field, value, true);
    }

    @Override
    public f_2 b(d_2 field, boolean value) throws IOException {
        // A boolean is written as varint 1 or 0, and false is skipped.
        return encodeInt(field, value ? 1 : 0, true);
    }

    @Override
    public f_2 f(d_2 field, Object obj) throws IOException {
        return encodeValue(field, obj, true);
    }

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * A null value writes nothing. The order of checks matters: Double and Float must come before
     * Number, or they would be written as truncated varints, and ProtoEnum must come before Enum
     * so its number wins over the ordinal.
     */
    public f_2 encodeValue(d_2 field, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return this;
        }
        if (obj instanceof CharSequence) {
            CharSequence str = (CharSequence) obj;
            if (skipDefault && str.length() == 0) {
                return this;
            }
            // Wire type 2 marks a length-delimited field; for field 3 the tag is (3 << 3) | 2 =
            // 26.
            writeVarint32((getFieldNumber(field) << 3) | 2);
            // The length is the UTF-8 byte count, not the char count: "é" is one char but two
            // bytes.
            byte[] encoded = str.toString().getBytes(UTF_8);
            writeVarint32(encoded.length);
            output.write(encoded);
            return this;
        }
        if (obj instanceof Collection) {
            for (Object o : (Collection<?>) obj) {
                // Elements are written as repeated fields with the same tag and skipDefault off,
                // so zeros and empty strings inside a list are kept; an empty collection writes
                // nothing.
                encodeValue(field, o, false);
            }
            return this;
        }
        if (obj instanceof Map) {
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) obj).entrySet()) {
                // Each entry becomes its own nested message, and with skipDefault off an entry is
                // written even when it encodes to zero bytes.
                encodeNested(mapEntryEncoder, field, entry, false);
            }
            return this;
        }
        if (obj instanceof Double) {
            double num = (Double) obj;
            // The comparison is also true for -0.0, so negative zero is skipped as a default too.
            if (skipDefault && num == 0) {
                return this;
            }
            // Wire type 1 is a fixed 64-bit field, and protobuf stores it little-endian.
            writeVarint32((getFieldNumber(field) << 3) | 1);
            output.write(allocateLittleEndian(8).putDouble(num).array());
            return this;
        }
        if (obj instanceof Float) {
            float num = (Float) obj;
            if (skipDefault && num == 0) {
                return this;
            }
            // Wire type 5 is a fixed 32-bit field.
            writeVarint32((getFieldNumber(field) << 3) | 5);
            output.write(allocateLittleEndian(4).putFloat(num).array());
            return this;
        }
        if (obj instanceof Number) {
            // Integer, Long, Short and Byte all go through longValue and are written as a varint.
            return encodeLong(field, ((Number) obj).longValue(), skipDefault);
        }
        if (obj instanceof Boolean) {
            return encodeInt(field, (Boolean) obj ? 1 : 0, skipDefault);
        }
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            if (skipDefault && bytes.length == 0) {
                return this;
            }
            writeVarint32((getFieldNumber(field) << 3) | 2);
            writeVarint32(bytes.length);
            output.write(bytes);
            return this;
        }

        e_2 nestedEncoder = objectEncoders.get(obj.getClass());
        if (nestedEncoder != null) {
            return encodeNested(nestedEncoder, field, obj, skipDefault);
        }

        b_2 valueEncoder = valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            // The shared context is refilled with this call's values before the value encoder
            // runs.
            fieldContext.a = false;
            fieldContext.b = skipDefault;
            fieldContext.c = field;
            valueEncoder.a(obj, fieldContext);
            return this;
        }

        if (obj instanceof ProtoEnum) {
            // skipDefault is forced on, so an enum with number 0 is never written, even inside a
            // collection.
            return encodeInt(field, ((ProtoEnum) obj).getNumber(), true);
        }

        if (obj instanceof Enum) {
            return encodeInt(field, ((Enum<?>) obj).ordinal(), true);
        }

        return encodeNested(fallbackEncoder, field, obj, skipDefault);
    }

    public ProtoWriter encodeInt(d_2 field, int num, boolean skipDefault) throws IOException {
        if (skipDefault && num == 0) {
            return this;
        }
        // Wire type 0 leaves the low three bits zero. A negative int becomes five bytes through
        // writeVarint32: -1 is written as FF FF FF FF 0F.
        writeVarint32(((ProtobufAnnotation) getProtobufConfig(field)).tag << 3);
        writeVarint32(num);
        return this;
    }

    @Override
    public f_2 e(d_2 field, int num) throws IOException {
        return encodeInt(field, num, true);
    }

    public ProtoWriter encodeLong(d_2 field, long num, boolean skipDefault) throws IOException {
        if (skipDefault && num == 0) {
            return this;
        }
        // A negative long takes ten bytes: -1L gives nine 0xFF bytes, then 0x01.
        writeVarint32(((ProtobufAnnotation) getProtobufConfig(field)).tag << 3);
        writeVarint64(num);
        return this;
    }

    /**
     * The encoder runs twice and must write the same bytes both times, or the length prefix will
     * not match the body. A body that measures zero bytes is dropped when skipDefault is set.
     */
    public final <T> ProtoWriter encodeNested(e_2<T> encoder, d_2 field, T value, boolean skipDefault) throws IOException {
        long size;
        // First pass only measures the encoded length
        try (CountingOutputStream countingOutStream = new CountingOutputStream()) {
            OutputStream outputBackup = output;
            output = countingOutStream;
            try {
                encoder.a(value, this);
            } finally {
                // Restored in finally, so after a failing encoder the later writes still go to the
                // real stream.
                output = outputBackup;
            }
            size = countingOutStream.size;
        }

        if (skipDefault && size == 0) {
            return this;
        }
        // Tag, then the measured length, then the body written by the second encoder call.
        writeVarint32((getFieldNumber(field) << 3) | 2);
        writeVarint64(size);
        encoder.a(value, this);

        return this;
    }

    public static int getFieldNumber(d_2 field) {
        Protobuf protobuf = getProtobufConfig(field);
        return ((ProtobufAnnotation) protobuf).tag;
    }

    public static Protobuf getProtobufConfig(d_2 field) {
        Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
        if (protobuf == null) {
            // Every field written by number needs a Protobuf entry in its descriptor, or this c_2
            // is thrown before anything is written for it.
            throw new c_2("Field has no @Protobuf config");
        }
        return protobuf;
    }

    public static ByteBuffer allocateLittleEndian(int capacity) {
        // ByteBuffer defaults to big-endian, while protobuf fixed fields are little-endian.
        return ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
    }

    // Base-128 varint, lowest 7 bits first
    public final void writeVarint32(int value) throws IOException {
        // Each byte carries 7 bits, with the high bit meaning more follows: 300 is written as 0xAC
        // 0x02. The unsigned shift makes negative values end after five bytes.
        while ((value & ~0x7F) != 0) {
            output.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        output.write(value & 0x7F);
    }

    public final void writeVarint64(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            // The cast keeps the low 32 bits, and the mask then keeps only the low 7.
            output.write(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        output.write(((int) value & 0x7F));
    }

}
