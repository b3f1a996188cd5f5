package app.main;

import kotlin.Function;
import kotlin.jvm.functions.Function0;

/** The function ProductKey stands for: it never asks to keep waiting. */
public final class Keys {
    public static final Function<Boolean> key = new Never();

    static final class Never implements Function0<Boolean> {
        @Override
        public Boolean invoke() {
            return Boolean.FALSE;
        }
    }
}
