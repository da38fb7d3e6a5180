/*
 * Declares a realmGet$ and realmSet$ pair for each of fourteen int properties of a survey record,
 * so the implementing model class and its Realm proxy expose the same accessors for reading and
 * writing stored values.
 */
package io.realm;

public interface SurveyRealmProxyInterface {
    /**
     * Every property is a primitive int, so none of them can hold null and callers never need a
     * null check before using a value.
     */
    public int realmGet$adults();
    public void realmSet$adults(int value);
    /**
     * Properties ending in Index hold a plain int, not a reference to another stored object.
     */
    public int realmGet$allergiesIndex();
    public void realmSet$allergiesIndex(int value);
    public int realmGet$areaIndex();
    public void realmSet$areaIndex(int value);
    public int realmGet$concernedIndex();
    public void realmSet$concernedIndex(int value);
    public int realmGet$dwellingIndex();
    public void realmSet$dwellingIndex(int value);
    public int realmGet$equipmentIndex();
    public void realmSet$equipmentIndex(int value);
    public int realmGet$headachesIndex();
    public void realmSet$headachesIndex(int value);
    public int realmGet$impactOnHealthIndex();
    public void realmSet$impactOnHealthIndex(int value);
    public int realmGet$improvingAirIndex();
    public void realmSet$improvingAirIndex(int value);
    public int realmGet$interestIndex();
    public void realmSet$interestIndex(int value);
    public int realmGet$kids();
    public void realmSet$kids(int value);
    public int realmGet$livingIndex();
    public void realmSet$livingIndex(int value);
    public int realmGet$systemIndex();
    public void realmSet$systemIndex(int value);
    public int realmGet$whyIndex();
    public void realmSet$whyIndex(int value);
}
