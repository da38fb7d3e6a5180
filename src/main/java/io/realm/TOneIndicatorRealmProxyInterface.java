/*
 * Declares accessor pairs for thirteen properties, including a RealmList of Thermostat objects and
 * a single TOneSettings object that link this record to other stored types.
 */
package io.realm;

import com.dalrivan.aldes.data.models.product.indicators.settings.TOneSettings;
import com.dalrivan.aldes.data.models.product.thermostats.Thermostat;

public interface TOneIndicatorRealmProxyInterface {
    public java.util.Date realmGet$startDate();
    public void realmSet$startDate(java.util.Date value);
    public java.util.Date realmGet$endDate();
    public void realmSet$endDate(java.util.Date value);
    public boolean realmGet$antifreeze();
    public void realmSet$antifreeze(boolean value);
    /**
     * Each min and max temperature is a separate int, and nothing in this contract requires the
     * min to be at most the max.
     */
    public int realmGet$heatingTemperatureMin();
    public void realmSet$heatingTemperatureMin(int value);
    public int realmGet$heatingTemperatureMax();
    public void realmSet$heatingTemperatureMax(int value);
    public int realmGet$coolingTemperatureMin();
    public void realmSet$coolingTemperatureMin(int value);
    public int realmGet$coolingTemperatureMax();
    public void realmSet$coolingTemperatureMax(int value);
    public String realmGet$airMode();
    public void realmSet$airMode(String value);
    public int realmGet$waterQuantity();
    public void realmSet$waterQuantity(int value);
    public String realmGet$waterMode();
    public void realmSet$waterMode(String value);
    public int realmGet$loungeTemperature();
    public void realmSet$loungeTemperature(int value);
    /**
     * RealmList is the Realm library's ordered list type, used here to hold the linked Thermostat
     * objects.
     */
    public RealmList<Thermostat> realmGet$thermostats();
    public void realmSet$thermostats(RealmList<Thermostat> value);
    /**
     * settings is a single object reference and may be null, unlike the primitive fields.
     */
    public TOneSettings realmGet$settings();
    public void realmSet$settings(TOneSettings value);
}
