package com.dalrivan.aldes.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model used to perform post create user request
 */
public class PostCreateUser {

    /**
     * Gson serializes this as a nested object under the profile key of the request body.
     */
    @SerializedName("profile")
    private Profile mProfile;

    /**
     * Constructor
     *
     * @param profile profile of the user to create
     */
    public PostCreateUser(Profile profile) {
        mProfile = profile;
    }

    public Profile getProfile() {
        return mProfile;
    }

    public void setProfile(Profile profile) {
        mProfile = profile;
    }
}
