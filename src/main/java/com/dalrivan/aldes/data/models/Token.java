/*
 * Holds an authentication token response: Gson maps the JSON keys access_token, token_type,
 * refresh_token and expires_in onto the fields, and Realm stores the result keyed by the access
 * token. Every accessor routes through realmGet$/realmSet$ so a Realm proxy can serve stored
 * values instead of the plain fields.
 */
package com.dalrivan.aldes.data.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.TokenRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Token extends RealmObject implements TokenRealmProxyInterface {

    /**
     * As the primary key, Realm allows only one stored Token for each access-token value.
     */
    @SerializedName("access_token") @PrimaryKey private String accessToken;
    @SerializedName("token_type") private String tokenType;
    @SerializedName("refresh_token") private String refreshToken;
    /**
     * Taken exactly as expires_in arrives; this class converts no unit and stores no issue time
     * alongside it.
     */
    @SerializedName("expires_in") private int mExpiresIn;

    public Token() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAccessToken() {
        return realmGet$accessToken();
    }

    public String getRefreshToken() {
        return realmGet$refreshToken();
    }

    public String getTokenType() {
        return realmGet$tokenType();
    }

    public int getmExpiresIn() {
        return realmGet$mExpiresIn();
    }

    public void setAccessToken(String accessToken) {
        realmSet$accessToken(accessToken);
    }

    public void setRefreshToken(String refreshToken) {
        realmSet$refreshToken(refreshToken);
    }

    public void setTokenType(String tokenType) {
        realmSet$tokenType(tokenType);
    }

    public void setmExpiresIn(int mExpiresIn) {
        realmSet$mExpiresIn(mExpiresIn);
    }

    /**
     * These overrides implement TokenRealmProxyInterface; the public getters and setters call them
     * instead of the fields so a proxy can intercept each access.
     */
    @Override
    public String realmGet$accessToken() {
        return accessToken;
    }

    @Override
    public int realmGet$mExpiresIn() {
        return mExpiresIn;
    }

    @Override
    public String realmGet$refreshToken() {
        return refreshToken;
    }

    @Override
    public String realmGet$tokenType() {
        return tokenType;
    }

    @Override
    public void realmSet$accessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void realmSet$mExpiresIn(int mExpiresIn) {
        this.mExpiresIn = mExpiresIn;
    }

    @Override
    public void realmSet$refreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public void realmSet$tokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
