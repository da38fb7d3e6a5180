/*
 * JSON-RPC 2.0 request body serialized by Gson; each subclass fixes the params element type,
 * passes a method name and fills mParams.
 */
package com.dalrivan.aldes.net.model.command;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class BaseCommand<T> {

    @SerializedName("jsonrpc")
    private String mJsonRpc = "2.0";

    /**
     * Fixed at 1 for every request built from this class.
     */
    @SerializedName("id")
    private int mId = 1;

    @SerializedName("method")
    protected String mMethod;

    @SerializedName("params")
    protected List<T> mParams;

    public BaseCommand(String method) {
        mMethod = method;
    }

    public List<T> getParams() {
        return mParams;
    }
}
