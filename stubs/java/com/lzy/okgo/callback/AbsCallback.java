/*
 * Stand-in for OkGo's callback base: convertSuccess turns the response into T on the network
 * thread, the other methods run on the main thread.
 */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** The request failed, the server answered with an error status, or convertSuccess threw. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Progress of a response body being read, for downloads. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
