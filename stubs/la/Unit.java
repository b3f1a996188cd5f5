package la;

/** kotlin.Unit's value under another name. */
public final class Unit {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
