/*
 * Implements the serializator with one shared Gson instance, mapping JSON text straight onto the
 * given class.
 */
package com.welnotra.callbcak;

import com.google.gson.Gson;

/**
 * 用Gson实现的泛型序列化
 */
public class JsonGenericsSerializator implements IGenericsSerializator {

    Gson mGson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }
}
