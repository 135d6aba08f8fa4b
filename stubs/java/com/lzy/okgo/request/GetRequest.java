/*
 * Stand-in for OkGo's GET request: the params go into the query.
 */
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder generateRequest() {
        return new Request.Builder().url(urlWithParams()).get();
    }
}
