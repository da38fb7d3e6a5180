/*
 * Single-string command model that Gson maps from the command key and that
 * ProductCommand$$Parcelable copies into and out of a Parcel.
 */
package com.dalrivan.aldes.net.model.product;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ProductCommand {

    @SerializedName("command")
    String mCommand;

    public ProductCommand() {
    }

    public ProductCommand(String cmd) {
        mCommand = cmd;
    }

    public String getCommand() {
        return mCommand;
    }

    public void setCommand(String command) {
        mCommand = command;
    }
}
