/*
 * Stand-in for io.realm.RealmQuery of the Realm Java library (1.x), which no registry serves.
 * Matches the stored objects of one class on String fields of equal value.
 */
package io.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, String> equalTo = new LinkedHashMap<String, String>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        equalTo.put(fieldName, value);
        return this;
    }

    /**
     * @return a copy of the first matching object, or null when none matches
     */
    public E findFirst() {
        JsonObject table = realm.table(clazz);
        for (Map.Entry<String, JsonElement> row : table.entrySet()) {
            JsonObject object = row.getValue().getAsJsonObject();
            if (matches(object)) {
                return realm.gson.fromJson(object, clazz);
            }
        }
        return null;
    }

    private boolean matches(JsonObject object) {
        for (Map.Entry<String, String> condition : equalTo.entrySet()) {
            JsonElement field = object.get(condition.getKey());
            String stored = field == null || field.isJsonNull() ? null : field.getAsString();
            if (condition.getValue() == null ? stored != null : !condition.getValue().equals(stored)) {
                return false;
            }
        }
        return true;
    }
}
