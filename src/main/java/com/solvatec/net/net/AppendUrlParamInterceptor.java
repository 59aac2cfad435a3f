/*
 * OkHttp interceptor that appends every stored key-value pair as a query parameter to each
 * outgoing request's URL before passing it on; the rest of the request is kept as built.
 */
package com.solvatec.net.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

public class AppendUrlParamInterceptor implements Interceptor {
    private Map<String, String> urlParameters = new HashMap<>();

    public void addUrlParameter(String key, String value) {
        urlParameters.put(key, value);
    }

    public void addUrlParameters(Map<String, String> items) {
        urlParameters.putAll(items);
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        HttpUrl originalHttpUrl = request.url();

        HttpUrl.Builder urlBuilder = originalHttpUrl.newBuilder();
        for (String key : urlParameters.keySet()) {
            // addQueryParameter appends even when the name already exists, so duplicates are
            // possible; a null value yields the bare name with no equals sign.
            urlBuilder.addQueryParameter(key, urlParameters.get(key));
        }
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.url(urlBuilder.build());
        request = requestBuilder.build();
        return chain.proceed(request);
    }

}
