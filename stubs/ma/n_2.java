package ma;

import java.util.List;

/** kotlin.collections.EmptyList under its R8 name: o is the empty list. */
public final class n_2 {
    public static final List o = kotlin.collections.CollectionsKt.emptyList();
}
