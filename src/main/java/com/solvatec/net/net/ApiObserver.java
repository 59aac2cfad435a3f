/*
 * Splits each backend envelope into onSuccess or onFailure by its success flag. Errors passed to
 * onError also reach onFailure, with code 400 and the throwable's message, which may be null.
 */
package com.solvatec.net.net;

public abstract class ApiObserver<R> extends BaseObserver<Response<R>> {
    @Override
    public void callback(Response<R> response) {
        if (response.isSuccess()) {
            onSuccess(response);
        } else {
            onFailure(response.getErrorCode(), response.getErrorMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(400, e.getMessage());
    }

    public abstract void onSuccess(Response<R> response);

    public abstract void onFailure(int errorCode, String errorMsg);
}
