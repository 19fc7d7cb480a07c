/*
 * Turns an HTTP response body into T for an OkHttp-utils callback. The body is read as text and T
 * is found from the subclass's generic superclass. A String T gets the raw text; any other T goes
 * to the injected serializator.
 */
package com.welnotra.callbcak;

import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * 泛型回调，把返回的json交给序列化器转成T
 */
public abstract class GenericsCallback<T> extends Callback<T> {

    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // The body can be consumed only once, so the whole text is read here and used by both
        // branches.
        String string = response.body().string();
        // Needs the runtime class's direct superclass to be GenericsCallback with a concrete type
        // argument, as in an anonymous subclass; otherwise the cast or the class cast fails.
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (entityClass == String.class) {
            return (T) string;
        }
        T bean = mGenericsSerializator.transform(string, entityClass);
        return bean;
    }
}
