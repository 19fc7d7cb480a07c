/*
 * Starts every POST form with two fixed fields, and keeps them when callers later pass a whole map
 * to params.
 */
package com.welnotra.uitls;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

public class HttpUtil {

    public static PostFormBuilder post(String  url) {
        return new MyPostFormBuilder().url(url)
                .addParams("terminalType", "2")
                .addParams("requestVersion", "2.0.6");
    }

    private static  class MyPostFormBuilder extends PostFormBuilder {
        @Override
        public PostFormBuilder params(Map<String, String> params) {
            // An existing map is merged into, so the fixed fields survive; equal keys take the new
            // value.
            if (this.params == null) {
                return super.params(params);
            }
            this.params.putAll(params);
            return this;
        }
    }
}
