package com.solvatec.net.net;

/** The backend's envelope {"code", "msg", "data"}: success when code is 1. */
public class Response<T> {
    private int code;
    private String msg;
    private T data;

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 1;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
