package io.realm;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Realm replacement (see BaseRealm): the objects of one class whose fields equal the given values. */
public final class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        BaseRealm.field(clazz, fieldName);
        fieldNames.add(fieldName);
        values.add(value == null ? JSONObject.NULL : value);
        return this;
    }

    boolean matches(JSONObject json) {
        for (int i = 0; i < fieldNames.size(); i++) {
            if (!values.get(i).equals(json.opt(fieldNames.get(i)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a fixed list once from the stored rows, unlike Realm, whose RealmResults are live and
     * follow later writes.
     */
    public RealmResults<E> findAll() {
        JSONArray table = realm.table(clazz);
        List<E> found = new ArrayList<>();
        for (int i = 0; i < table.length(); i++) {
            JSONObject json = table.optJSONObject(i);
            if (matches(json)) {
                found.add(BaseRealm.fromJson(clazz, json));
            }
        }
        return new RealmResults<>(realm, this, clazz, found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }
}
