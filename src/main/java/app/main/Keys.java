package app.main;

/** The function ProductKey stands for: it never asks to keep waiting. */
public final class Keys {
    public static final la.a_2<Boolean> key = new Never();

    static final class Never implements la.a_2<Boolean>, ua.a_2<Boolean> {
        @Override
        public Boolean b() {
            return Boolean.FALSE;
        }
    }
}
