/*
 * Opens the library's encrypted Realm file default.realm at schema version 1. Its 64-byte key
 * comes from a seeded generator that fills the key identically on every call, so both managers
 * open the same stored data.
 */
package com.minofen.sdkauthcheck.db;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Random;

/**
 *  数据库操作类
 */

public class DBHelper {

    private  DBHelper() {

    }

    public static Realm getInstance(Context context) {

        // fixed seed so the same encryption key is derived on every start
        byte[] key = new byte[64];
        new Random(1234567890).nextBytes(key);

        RealmConfiguration realmConfig = new RealmConfiguration.Builder(context)
                .name("default.realm")
                .encryptionKey(key)
                .schemaVersion(1)
                .build();
        Realm mRealm = Realm.getInstance(realmConfig);
        return mRealm;
    }

}
