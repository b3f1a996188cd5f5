package va;

/** kotlin.jvm.internal.Lambda under its R8 name. */
public abstract class g_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public g_2(int arity) {
        super(arity);
    }
}
