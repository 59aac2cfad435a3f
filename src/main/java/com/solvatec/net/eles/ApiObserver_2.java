/*
 * Splits a Response_2 result between two abstract handlers: callback sends it to onSuccess when
 * isSuccess() holds, and otherwise passes its error code and message to onFailure.
 */
package com.solvatec.net.eles;

import com.solvatec.net.net.BaseObserver;

public abstract class ApiObserver_2<R> extends BaseObserver<Response_2<R>> {
    private static final String TAG = "Request";
    @Override
    public void callback(Response_2<R> response) {
        if (response.isSuccess()) {
            onSuccess(response);
        } else {
            onFailure(response.getErrorCode(), response.getErrorMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Thrown errors reuse onFailure with the fixed code 400, and getMessage() may be null
        // here.
        onFailure(400, e.getMessage());
    }

    public abstract void onSuccess(Response_2<R> response);

    public abstract void onFailure(int errorCode, String errorMsg);
}
