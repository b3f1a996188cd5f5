package la;

/** kotlin.Function under its R8 name. */
public interface a_2<R> extends kotlin.Function<R> {
}
