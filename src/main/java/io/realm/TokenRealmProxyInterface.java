/*
 * Declares accessor pairs for four token properties: three Strings and the int mExpiresIn.
 */
package io.realm;

public interface TokenRealmProxyInterface {
    public String realmGet$accessToken();
    public void realmSet$accessToken(String value);
    /**
     * mExpiresIn is a primitive int and cannot be null.
     */
    public int realmGet$mExpiresIn();
    public void realmSet$mExpiresIn(int value);
    public String realmGet$refreshToken();
    public void realmSet$refreshToken(String value);
    public String realmGet$tokenType();
    public void realmSet$tokenType(String value);
}
