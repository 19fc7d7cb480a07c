// Stand-in for the com.zhy okhttputils library (not served by any registry): builder of a
// form-encoded POST; subclasses (HttpUtil.MyPostFormBuilder) read and write the params field.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder {

    protected String url;
    protected Map<String, String> params;
    protected int id;

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<String, String>();
        }
        params.put(key, val);
        return this;
    }

    /**
     * 原样传给回调的请求编号
     */
    public PostFormBuilder id(int id) {
        this.id = id;
        return this;
    }

    /**
     * 参数按表单编码(application/x-www-form-urlencoded)放入请求体
     */
    public RequestCall build() {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        // The form body is sent as is, so Callback.inProgress never fires; okhttputils wraps the
        // body to report upload progress through it.
        Request request = new Request.Builder()
                .url(url)
                .post(formBuilder.build())
                .build();
        return new RequestCall(request, id);
    }
}
