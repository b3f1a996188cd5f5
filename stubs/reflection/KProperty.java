package reflection;

/** kotlin.reflect.KProperty under another name; a plain marker (its members need kotlin-reflect, which is not here). */
public interface KProperty extends KCallable {
}
