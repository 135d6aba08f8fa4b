/*
 * Stand-in for OkGo's POST request: upJson sends a JSON body and the params go into the query;
 * without a JSON body the params are sent as a form.
 */
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private RequestBody body;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return this;
    }

    @Override
    protected Request.Builder generateRequest() {
        if (body != null) {
            return new Request.Builder().url(urlWithParams()).post(body);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(url).post(form.build());
    }
}
