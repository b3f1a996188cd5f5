/*
 * Writes a message with scalar, nested, map, custom-value and enum fields through ProtoWriter,
 * then reads the bytes back with protobuf's CodedInputStream to check each tag, wire type and
 * value in order. Object encoders are looked up by class in one map and value encoders in another.
 * The last constructor argument handles any object neither map covers. A second test expects a c_2
 * to be thrown when a field's annotations lack the Protobuf entry.
 */
package app.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.CodedInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import t8.c_2;
import t8.d_2;
import t8.e_2;
import t8.g_2;

public class ProtoWriterTest {
    /**
     * Each field carries only a Protobuf annotation, holding its tag number and the default int
     * encoding. That tag becomes the field number on the wire.
     */
    static d_2 field(String name, int tag) {
        return new d_2(name, Collections.singletonMap(Protobuf.class, new ProtobufAnnotation(tag, Protobuf.IntEncoding.DEFAULT)), null);
    }

    static final class Page {
        final String name;
        final long size;

        Page(String name, long size) {
            this.name = name;
            this.size = size;
        }
    }

    enum Color { RED, GREEN }

    static final class Note {
        final String text;

        Note(String text) {
            this.text = text;
        }
    }

    @Test
    public void writtenMessageDecodesBackToTheSameFields() throws IOException {
        Map<Class<?>, e_2<?>> objects = new HashMap<>();
        // Page is written as a nested message, with name under tag 1 and size under tag 2. Its
        // 5,000,000,000 is beyond int range, which is why readInt64 is used below.
        objects.put(Page.class, (e_2<Page>) (page, ctx) -> ctx.f(field("name", 1), page.name).a(field("size", 2), page.size));
        Map<Class<?>, g_2<?>> values = new HashMap<>();
        // Note is written as a single value rather than a message. It therefore appears as a plain
        // string at tag 8 holding the upper-cased text.
        values.put(Note.class, (g_2<Note>) (note, ctx) -> ctx.add(note.text.toUpperCase()));
        Map<String, Integer> counts = new LinkedHashMap<>();
        counts.put("a", 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Any object with no registered encoder falls through to this lambda, which throws c_2.
        // The test passing shows none of the values below reach it.
        ProtoWriter writer = new ProtoWriter(out, objects, values, (obj, ctx) -> { throw new c_2("no encoder for " + obj); });
        writer.f(field("title", 1), "scan")
                .e(field("pages", 2), 300)
                .e(field("empty", 3), 0)
                .b(field("done", 4), true)
                .f(field("ratio", 5), 0.5d)
                .f(field("first", 6), new Page("p1", 5_000_000_000L))
                .f(field("counts", 7), counts)
                .f(field("note", 8), new Note("hi"))
                .f(field("color", 9), Color.GREEN);

        CodedInputStream in = CodedInputStream.newInstance(out.toByteArray());
        // Each tag is the field number shifted left by 3, with the wire type in the low bits. For
        // example, 1 << 3 | 2 is 10: field 1, length-delimited.
        assertEquals(1 << 3 | 2, in.readTag());
        assertEquals("scan", in.readString());
        assertEquals(2 << 3, in.readTag());
        assertEquals(300, in.readInt32());
        // Tag 4 follows tag 2 directly, because the zero written for field 3 produced no bytes at
        // all.
        assertEquals(4 << 3, in.readTag());
        assertEquals(true, in.readBool());
        // Wire type 1 is a fixed 64-bit value, the form a double takes on the wire.
        assertEquals(5 << 3 | 1, in.readTag());
        assertEquals(0.5d, in.readDouble(), 0);
        assertEquals(6 << 3 | 2, in.readTag());
        CodedInputStream page = CodedInputStream.newInstance(in.readByteArray());
        assertEquals("p1", page.readTag() == (1 << 3 | 2) ? page.readString() : null);
        assertEquals(5_000_000_000L, page.readTag() == 2 << 3 ? page.readInt64() : 0);
        // The map becomes a length-delimited entry per key, with the key at field 1 and the value
        // at field 2.
        assertEquals(7 << 3 | 2, in.readTag());
        CodedInputStream entry = CodedInputStream.newInstance(in.readByteArray());
        assertEquals("a", entry.readTag() == (1 << 3 | 2) ? entry.readString() : null);
        assertEquals(1, entry.readTag() == 2 << 3 ? entry.readInt32() : 0);
        assertEquals("HI", in.readTag() == (8 << 3 | 2) ? in.readString() : null);
        // The enum goes out as a varint of 1 for GREEN, its position in the declaration.
        assertEquals(1, in.readTag() == 9 << 3 ? in.readInt32() : 0);
        // readTag returns 0 at the end of input, which shows nothing follows field 9.
        assertEquals(0, in.readTag());
    }

    @Test
    public void fieldsWithoutProtobufSettingsAreRefused() {
        ProtoWriter writer = new ProtoWriter(new ByteArrayOutputStream(), new HashMap<>(), new HashMap<>(), null);
        // The annotation map is empty, so there is no Protobuf entry to take a tag from, and c_2
        // is expected.
        assertThrows(c_2.class, () -> writer.e(new d_2("bare", new HashMap<>(), null), 1));
    }
}
