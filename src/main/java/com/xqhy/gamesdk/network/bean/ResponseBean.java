package com.xqhy.gamesdk.network.bean;

/**
 * 接口返回的统一结构，Java 写成以便调用方同时使用 getData() 和 .data。
 */
public class ResponseBean<T> {
    public int code;
    public String msg;
    /**
     * Null in failure beans built by ApiCallback.
     */
    public T data;

    public T getData() {
        return data;
    }
}
