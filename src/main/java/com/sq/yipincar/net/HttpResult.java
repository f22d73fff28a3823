package com.sq.yipincar.net;

/**
 * The answer envelope of every server call: code 1 means success, msg explains a failure and
 * data carries the payload.
 */
public class HttpResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
