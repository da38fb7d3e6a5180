/*
 * Declares Realm accessors for one scheduled command: an int day, an int hour and a mode string.
 */
package io.realm;

public interface ProgramCommandRealmProxyInterface {
    public int realmGet$day();
    public void realmSet$day(int value);
    public int realmGet$hour();
    public void realmSet$hour(int value);
    public String realmGet$mode();
    public void realmSet$mode(String value);
}
