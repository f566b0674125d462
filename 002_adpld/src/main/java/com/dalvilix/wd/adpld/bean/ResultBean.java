/*
 * Gson-mapped envelope of an ad server answer: a status code, an error text and a typed data
 * payload.
 */
package com.dalvilix.wd.adpld.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回数据
 */
public class ResultBean<T> {
    @SerializedName("code")
    private int mCode;
    @SerializedName("error")
    private String mError;
    /**
     * Left null when the answer has no "data" field or sets it to null.
     */
    @SerializedName("data")
    private T mData;

    public int getCode() {
        return mCode;
    }

    public String getError() {
        return mError;
    }

    public T getData() {
        return mData;
    }
}
