/*
 * Wraps one email address as a Gson-mapped object, written to and read from JSON under the
 * userEmail key.
 */
package com.dalrivan.aldes.net.model;

import com.google.gson.annotations.SerializedName;

public class UserEmail {

    @SerializedName("userEmail")
    String mUserEmail;

    public UserEmail(String userEmail) {
        mUserEmail = userEmail;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public void setUserEmail(String userEmail) {
        mUserEmail = userEmail;
    }
}
