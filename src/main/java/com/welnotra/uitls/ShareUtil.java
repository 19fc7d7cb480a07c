/*
 * Saves and reads single values in the private "share_data" preferences. The typed
 * SharedPreferences method is chosen by the value's runtime class. readData chooses by the class
 * of the default, so a read must pass a default of the same type the value was saved with;
 * SharedPreferences throws ClassCastException on a type mismatch.
 */
package com.welnotra.uitls;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取，按值的类型选择存取方法
 */
public class ShareUtil {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据：Integer、Boolean、Float、Long按对应类型保存，其余按String保存
     */
    public static void saveData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other object is cast to String, so a Double throws ClassCastException here. A
            // null value passes the cast, and putString with null removes the key.
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    /**
     * 读取数据，类型由默认值决定
     */
    public static Object readData(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getPreferences(context);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default, or one of another class such as Double, returns null without reading.
        return null;
    }
}
