/*
 * Stand-in for io.realm.Realm of the Realm Java library (1.x), which no registry serves.
 * A small working store: the objects of each class are kept, keyed by their @PrimaryKey field, as JSON
 * (fields serialised with Gson) in the file named by the RealmConfiguration, in the app's files folder.
 * Writes happen inside beginTransaction/commitTransaction; commit writes the whole file. Every read
 * outside a transaction reads the file, so instances opened on the same file see each other's commits.
 * Unlike Realm, objects read are plain copies (not live) and the file is not encrypted.
 */
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;

public class Realm {

    final Gson gson = new Gson();

    private final File file;

    // the whole store while a transaction is open, null otherwise
    private JsonObject transaction;

    private Realm(RealmConfiguration configuration) {
        file = configuration.getRealmFile();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public void beginTransaction() {
        if (transaction != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        transaction = load();
    }

    public void commitTransaction() {
        checkInTransaction();
        save(transaction);
        transaction = null;
    }

    public void insertOrUpdate(RealmObject object) {
        checkInTransaction();
        String className = object.getClass().getName();
        JsonObject table = transaction.getAsJsonObject(className);
        if (table == null) {
            table = new JsonObject();
            transaction.add(className, table);
        }
        table.add(primaryKey(object), gson.toJsonTree(object));
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        transaction.remove(clazz.getName());
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    JsonObject table(Class<? extends RealmObject> clazz) {
        JsonObject store = transaction != null ? transaction : load();
        JsonObject table = store.getAsJsonObject(clazz.getName());
        return table != null ? table : new JsonObject();
    }

    private void checkInTransaction() {
        if (transaction == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static String primaryKey(RealmObject object) {
        for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    try {
                        return String.valueOf(field.get(object));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
    }

    private JsonObject load() {
        if (!file.exists()) {
            return new JsonObject();
        }
        try {
            Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                JsonElement store = JsonParser.parseReader(reader);
                return store.isJsonObject() ? store.getAsJsonObject() : new JsonObject();
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private void save(JsonObject store) {
        try {
            file.getParentFile().mkdirs();
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            try {
                gson.toJson(store, writer);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
