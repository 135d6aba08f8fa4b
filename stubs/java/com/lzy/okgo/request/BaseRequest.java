/*
 * Stand-in for OkGo's request base: collects tag, headers and params, then sends the request
 * through okhttp3, sending it again up to OkGo's retry count when the server can't be reached,
 * and hands the outcome to the callback on the main thread unless the call was cancelled first.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;
    private final Headers.Builder headers = new Headers.Builder();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** DEFAULT, the only mode the app asks for, keeps no cache of OkGo's. */
    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    /** A header without a value (no token stored yet) is not sent. */
    public R headers(String key, String value) {
        if (value != null) {
            headers.set(key, value);
        }
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** The url with the params as its query. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build();
    }

    protected abstract Request.Builder generateRequest();

    public <T> void execute(AbsCallback<T> callback) {
        Request request = generateRequest().headers(headers.build()).tag(tag).build();
        send(OkGo.getInstance().getOkHttpClient().newCall(request), callback, 0);
    }

    private <T> void send(Call call, final AbsCallback<T> callback, final int attempt) {
        OkGo.getInstance().getPending().add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    OkGo.getInstance().getPending().remove(call);
                    return;
                }
                if (attempt < OkGo.getInstance().getRetryCount()) {
                    OkGo.getInstance().getPending().remove(call);
                    send(call.clone(), callback, attempt + 1);
                } else {
                    deliverError(callback, call, null, e);
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (!response.isSuccessful()) {
                    deliverError(callback, call, response, new IOException("HTTP " + response.code()));
                    return;
                }
                try {
                    final T result = callback.convertSuccess(response);
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            if (OkGo.getInstance().getPending().remove(call) && !call.isCanceled()) {
                                callback.onSuccess(result, call, response);
                            }
                        }
                    });
                } catch (Exception e) {
                    deliverError(callback, call, response, e);
                }
            }
        });
    }

    private static void deliverError(final AbsCallback<?> callback, final Call call, final Response response, final Exception e) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (OkGo.getInstance().getPending().remove(call) && !call.isCanceled()) {
                    callback.onError(call, response, e);
                }
            }
        });
    }
}
