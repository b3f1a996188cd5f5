package reflection;

/** kotlin.reflect.KCallable under another name; a plain marker (its members need kotlin-reflect, which is not here). */
public interface KCallable {
}
