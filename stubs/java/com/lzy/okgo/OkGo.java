/*
 * Stand-in for the OkGo 2.x HTTP library (not served by any registry): the members this app
 * calls, handing the real work to okhttp3. Settings are global, requests run asynchronously and
 * their callbacks are delivered on the main thread.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public class OkGo {
    public static final long DEFAULT_MILLISECONDS = 60000;

    private static Application context;
    private static OkGo instance;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final Set<Call> pending = Collections.synchronizedSet(new HashSet<Call>());
    private OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private int retryCount;

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkGo setConnectTimeout(long milliseconds) {
        builder.connectTimeout(milliseconds, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setReadTimeOut(long milliseconds) {
        builder.readTimeout(milliseconds, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setWriteTimeOut(long milliseconds) {
        builder.writeTimeout(milliseconds, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** How many times a request that failed to reach the server is sent again. */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public OkGo setCookieStore(CookieJar cookieStore) {
        builder.cookieJar(cookieStore);
        client = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    /** Calls sent whose outcome is not yet handed to their callbacks. */
    public Set<Call> getPending() {
        return pending;
    }

    /** Cancels the requests tagged with tag, also those whose answer waits to be delivered. */
    public void cancelTag(Object tag) {
        synchronized (pending) {
            for (Call call : pending) {
                if (call.request().tag() == tag) {
                    call.cancel();
                }
            }
        }
    }
}
