package runtime;

/** kotlin.jvm.internal.Intrinsics under another name: the members are y.c_2's. */
public final class Intrinsics extends y.c_2 {
}
