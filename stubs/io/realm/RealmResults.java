package io.realm;

import org.json.JSONArray;

import java.util.AbstractList;
import java.util.List;

/** Realm replacement (see BaseRealm): what a query found, as copies. */
public final class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(Realm realm, RealmQuery<E> query, Class<E> clazz, List<E> objects) {
        this.realm = realm;
        this.query = query;
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** Deletes the stored objects the query matches; true if there were any. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        // Reruns the query on current rows, and leaves this list unchanged, unlike Realm, whose
        // results empty after deletion.
        JSONArray table = realm.table(clazz);
        boolean deleted = false;
        for (int i = table.length() - 1; i >= 0; i--) {
            if (query.matches(table.optJSONObject(i))) {
                table.remove(i);
                deleted = true;
            }
        }
        return deleted;
    }
}
