/*
 * Declares a getter and setter pair for each of four properties, so a model class and its Realm
 * proxy can share one accessor contract.
 */
package io.realm;

public interface SettingRealmProxyInterface {
    /**
     * Boxed Boolean and Integer let these values be null, unlike primitive fields.
     */
    public Boolean realmGet$boolValue();
    public void realmSet$boolValue(Boolean value);
    public java.util.Date realmGet$dateValue();
    public void realmSet$dateValue(java.util.Date value);
    public Integer realmGet$intValue();
    public void realmSet$intValue(Integer value);
    public String realmGet$typeName();
    public void realmSet$typeName(String value);
}
