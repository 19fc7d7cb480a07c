/*
 * Keeps Serializable values as text in the private "config" preferences. putObject serializes the
 * value with Java object streams, Base64-encodes the bytes and stores the string under the key.
 * getObject reverses those steps and casts the result to the requested class. Both reach the
 * preferences through App.getContext(), so neither takes a Context argument.
 */
package com.welnotra.uitls;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.welnotra.base.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 保存可序列化对象（如手势密码int[]），通过App的全局Context存到SharedPreferences中
 */
public class ConfigUtil {
    private static final String FILE_NAME = "config";

    private static SharedPreferences getPreferences() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putObject(String key, Serializable value) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            oos.close();
            String data = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            // apply writes to disk in the background; a later getObject in the same process still
            // sees the value from memory.
            getPreferences().edit().putString(key, data).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有保存过或读取失败时返回null
     */
    public static <T> T getObject(String key, Class<T> cls) {
        String data = getPreferences().getString(key, null);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
            Object obj = ois.readObject();
            ois.close();
            // cast throws ClassCastException when the stored object is not of cls; only I/O and
            // class-lookup failures turn into null.
            return cls.cast(obj);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
