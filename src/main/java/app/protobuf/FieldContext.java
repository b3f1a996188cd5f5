/*
 * Lets a value encoder write exactly one value into ProtoWriter under field c. Every add overload
 * goes through use, which throws c_2 on a second call, and then passes the value and flag b to the
 * matching ProtoWriter method. The code here only ever sets a to true, so reusing an instance for
 * another value needs a cleared back to false from outside.
 */
package app.protobuf;

import java.io.IOException;

import t8.c_2;
import t8.d_2;
import t8.h_2;

/**
 * Where a value encoder writes its one value: into the writer, under field c. a tells whether a value was
 * written already, b whether a default value is left out.
 */
public final class FieldContext implements h_2 {
    public boolean a;
    public boolean b;
    public d_2 c;
    public final ProtoWriter d;

    public FieldContext(ProtoWriter writer) {
        this.d = writer;
    }

    private FieldContext use() {
        if (a) {
            throw new c_2("Cannot encode a second value in the ValueEncoderContext");
        }
        a = true;
        return this;
    }

    @Override
    public FieldContext add(String value) throws IOException {
        d.encodeValue(use().c, value, b);
        return this;
    }

    @Override
    public FieldContext add(float value) throws IOException {
        d.encodeValue(use().c, value, b);
        return this;
    }

    @Override
    public FieldContext add(double value) throws IOException {
        d.encodeValue(use().c, value, b);
        return this;
    }

    @Override
    public FieldContext add(int value) throws IOException {
        d.encodeInt(use().c, value, b);
        return this;
    }

    @Override
    public FieldContext add(long value) throws IOException {
        d.encodeLong(use().c, value, b);
        return this;
    }

    @Override
    public FieldContext add(boolean value) throws IOException {
        // A boolean is written as the int 1 or 0 through encodeInt, so true encodes like 1 and
        // false like 0, the default value that b may leave out.
        d.encodeInt(use().c, value ? 1 : 0, b);
        return this;
    }

    @Override
    public FieldContext add(byte[] value) throws IOException {
        d.encodeValue(use().c, value, b);
        return this;
    }
}
