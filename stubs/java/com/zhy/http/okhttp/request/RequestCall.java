// Stand-in for the com.zhy okhttputils library (not served by any registry): runs a built request
// asynchronously on the shared okhttp3 client and delivers the Callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    /**
     * 异步执行：onBefore、onResponse/onError、onAfter 都在主线程回调；
     * 非2xx响应(validateReponse为false)走onError
     */
    public <T> void execute(final Callback<T> callback) {
        // A null callback is not replaced by a default one as okhttputils does.
        final OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();
        final Handler delivery = okHttpUtils.getDelivery();
        call = okHttpUtils.getOkHttpClient().newCall(request);
        // onBefore is posted, so it runs on the main thread after execute returns; okhttputils
        // calls it directly on the caller's thread before queuing the call.
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, id);
            }
        });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResult(delivery, call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFailResult(delivery, call, new IOException("Canceled!"), callback);
                        return;
                    }
                    if (!callback.validateReponse(response, id)) {
                        sendFailResult(delivery, call,
                                new IOException("request failed , reponse's code is : " + response.code()), callback);
                        return;
                    }
                    T result = callback.parseNetworkResponse(response, id);
                    sendSuccessResult(delivery, result, callback);
                } catch (Exception e) {
                    sendFailResult(delivery, call, e, callback);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private <T> void sendFailResult(Handler delivery, final Call call, final Exception e, final Callback<T> callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    private <T> void sendSuccessResult(Handler delivery, final T result, final Callback<T> callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, id);
                callback.onAfter(id);
            }
        });
    }
}
