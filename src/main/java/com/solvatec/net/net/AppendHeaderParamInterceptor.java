/*
 * OkHttp interceptor that copies every stored header pair onto each request passing through it,
 * logs the method and URL, then forwards the request down the chain.
 */
package com.solvatec.net.net;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;

public class AppendHeaderParamInterceptor implements Interceptor {
    private Map<String, String> headers = new HashMap<>();


    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public void addHeaders(Map<String, String> items) {
        headers.putAll(items);
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers.Builder builder = request.headers().newBuilder();

        for (String key : headers.keySet()) {
            // OkHttp rejects null header values, so a null stored through addHeader is sent as an
            // empty string.
            String value = headers.get(key) == null ? "" : headers.get(key);
            // add appends, so a header the request already carries, such as a per-call token, is
            // kept and a second copy is added.
            builder.add(key, value);
        }
        Headers headers = builder.build();
        request = request.newBuilder().headers(headers).build();
        Logger.d("NetRequest", request.method() + " " + request.url().toString());
        return chain.proceed(request);
    }

}
