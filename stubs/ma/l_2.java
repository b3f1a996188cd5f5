package ma;

import java.util.List;

/** kotlin.collections.CollectionsKt under its R8 name: t is first. */
public final class l_2 {
    public static <T> T t(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.first(list);
    }
}
