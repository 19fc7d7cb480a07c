/*
 * Stand-in for io.realm.RealmConfiguration of the Realm Java library (1.x), which no registry serves.
 * Names the file of the stand-in store (see io.realm.Realm) in the app's files folder.
 * The encryption key is checked for Realm's length (64 bytes) but not used: the stand-in store does not
 * encrypt the file. The schema version is accepted and not used (the store has no migrations).
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    private final File realmFile;

    private RealmConfiguration(Builder builder) {
        realmFile = new File(builder.folder, builder.fileName);
    }

    File getRealmFile() {
        return realmFile;
    }

    public static class Builder {

        private final File folder;
        private String fileName = "default.realm";

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        public Builder name(String filename) {
            fileName = filename;
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            if (key.length != 64) {
                throw new IllegalArgumentException("The provided key must be 64 bytes. Yours was: " + key.length);
            }
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
