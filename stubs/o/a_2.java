package o;

/** kotlin.ResultKt under its R8 name: b is throwOnFailure. */
public final class a_2 {
    public static void b(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
