/*
 * Declares the get and set accessor pairs for the three fields; EasyHomeIndicatorRealmProxy
 * implements them, and its copy and insert helpers call them.
 */
package io.realm;

public interface EasyHomeIndicatorRealmProxyInterface {
    public int realmGet$currentQaiIndice();
    public int realmGet$previousQaiIndice();
    public String realmGet$keyMode();
    public void realmSet$currentQaiIndice(int value);
    public void realmSet$previousQaiIndice(int value);
    public void realmSet$keyMode(String value);
}
