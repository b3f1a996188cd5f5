package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/** Realm replacement: an ordered list field of a RealmObject, stored with its owner. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
