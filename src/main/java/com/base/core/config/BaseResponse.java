package com.base.core.config;

/**
 * The server's envelope: code 1 success, 0 failure (msg shown to the user), 401 token invalid.
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
