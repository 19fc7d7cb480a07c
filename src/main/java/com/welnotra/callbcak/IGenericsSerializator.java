package com.welnotra.callbcak;

/**
 * 用于类泛型序列化接口类
 */
public interface IGenericsSerializator {
    /**
     * 泛型转换方法
     * @param response
     * @param classOfT
     * @param <T>
     * @return
     */
    public <T> T transform(String response, Class<T> classOfT);
}
