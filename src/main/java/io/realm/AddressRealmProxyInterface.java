/*
 * Declares paired realmGet$ and realmSet$ accessors for an address's id, name, address name,
 * coordinates and favourite flag.
 */
package io.realm;

public interface AddressRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$addressName();
    public void realmSet$addressName(String value);
    /**
     * The coordinates are primitive doubles, so unlike the String fields they cannot be null.
     */
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public boolean realmGet$isFavourite();
    public void realmSet$isFavourite(boolean value);
}
