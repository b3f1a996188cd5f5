package t8;

import java.util.Map;

/**
 * firebase-encoders' FieldDescriptor under its R8 name: a is the name, b the properties by annotation type.
 * The library's class is final with a package-private constructor, so this is a plain holder.
 */
public final class d_2 {
    public final String a;
    public final Map<Class<?>, Object> b;

    public d_2(String name, Map<Class<?>, Object> properties, Object unused) {
        this.a = name;
        this.b = properties;
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name=" + a + ", properties=" + b.values() + "}";
    }
}
