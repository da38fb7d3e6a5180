/*
 * Declares the Realm accessor pairs for an air-quality indicator record: the current and previous
 * PPM as ints, a key mode string, and a start and an end date.
 */
package io.realm;

public interface InspirAirIndicatorRealmProxyInterface {
    public int realmGet$currentPPM();
    public void realmSet$currentPPM(int value);
    public int realmGet$previousPPM();
    public void realmSet$previousPPM(int value);
    public String realmGet$keyMode();
    public void realmSet$keyMode(String value);
    public java.util.Date realmGet$startDate();
    public void realmSet$startDate(java.util.Date value);
    public java.util.Date realmGet$endDate();
    public void realmSet$endDate(java.util.Date value);
}
