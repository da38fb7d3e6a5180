/*
 * Declares accessor pairs for five properties, all primitive except dateAndTime, the only one that
 * can be null.
 */
package io.realm;

public interface TOneSettingsRealmProxyInterface {
    public java.util.Date realmGet$dateAndTime();
    public void realmSet$dateAndTime(java.util.Date value);
    public int realmGet$legionellaCycle();
    public void realmSet$legionellaCycle(int value);
    public int realmGet$currency();
    public void realmSet$currency(int value);
    /**
     * kWhPrice is a primitive double here, unlike the boxed Double of the same name in the flow
     * indicator contract.
     */
    public double realmGet$kWhPrice();
    public void realmSet$kWhPrice(double value);
    public int realmGet$homeComposition();
    public void realmSet$homeComposition(int value);
}
