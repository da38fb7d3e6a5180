/*
 * Declares accessor pairs for seven properties of one thermostat: four ints, two Strings and a
 * double.
 */
package io.realm;

public interface ThermostatRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$iconId();
    public void realmSet$iconId(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$number();
    public void realmSet$number(int value);
    /**
     * temperature is a double but temperatureOrder is an int, so fractional values are kept only
     * in temperature.
     */
    public double realmGet$temperature();
    public void realmSet$temperature(double value);
    public int realmGet$temperatureOrder();
    public void realmSet$temperatureOrder(int value);
}
