/*
 * Holds one indicator's air and water mode keys, start and end dates, an antifreeze flag, lounge
 * temperature, water quantity, heating and cooling limits, settings and thermostat list, stored in
 * Realm and passed between components through Parceler. An instance is built either empty, for
 * Realm and the parcel reader, or copied field by field from an AquaAirIndicator network model.
 * Every public accessor goes through realmGet$/realmSet$ methods, which read the plain fields here
 * and which a Realm proxy subclass can override to reach managed storage. Mode strings are stored
 * as keys and turned into TOneMode values on read. The min and max temperature getters pick the
 * cooling or heating limit from the current air mode.
 */
package com.dalrivan.aldes.data.models.product.indicators;

import com.dalrivan.aldes.data.RealmListParcelConverter;
import com.dalrivan.aldes.data.models.product.indicators.settings.TOneSettings;
import com.dalrivan.aldes.data.models.product.thermostats.Thermostat;
import com.dalrivan.aldes.net.model.indicator.AquaAirIndicator;
import com.dalrivan.aldes.ui.tone.dashboard.TOneMode;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.TOneIndicatorRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;
import org.parceler.Parcels;

/**
 * Parcels fields directly, and analyze limits the field scan to the fields declared here.
 */
@Parcel(value = Parcel.Serialization.FIELD, analyze = TOneIndicator.class)
public class TOneIndicator extends RealmObject implements TOneIndicatorRealmProxyInterface {

    /**
     * Tells Parceler how to write the thermostats list: each Thermostat is wrapped with
     * Parcels.wrap and written as a Parcelable with flags 0, then unwrapped on read using
     * Thermostat's class loader. itemToParcel and itemFromParcel must stay mirror images of each
     * other.
     */
    public static class RealmTOneIndicatorParcelConverter extends RealmListParcelConverter<Thermostat> {

        @Override
        public void itemToParcel(Thermostat item, android.os.Parcel parcel) {
            parcel.writeParcelable(Parcels.wrap(Thermostat.class, item), 0);
        }

        @Override
        public Thermostat itemFromParcel(android.os.Parcel parcel) {
            return (Thermostat) Parcels.unwrap(parcel.readParcelable(Thermostat.class.getClassLoader()));
        }
    }

    /**
     * Parceled through TOneSettings$$Parcelable with the same identity tracking as the indicator.
     */
    TOneSettings settings;

    /**
     * Raw mode keys, turned into TOneMode by getAirMode and getWaterMode and set from TOneMode.key
     * by the setters.
     */
    String airMode;
    String waterMode;
    Date startDate;
    Date endDate;
    boolean antifreeze;
    /**
     * Integer values parceled as plain ints, with no unit or range enforced here.
     */
    int loungeTemperature;
    int waterQuantity;
    /**
     * The four limits are only exposed through getMinTemperature and getMaxTemperature, which
     * choose between the heating and cooling pair.
     */
    int heatingTemperatureMin;
    int heatingTemperatureMax;
    int coolingTemperatureMin;
    int coolingTemperatureMax;
    /**
     * Routes this field through RealmTOneIndicatorParcelConverter, since Parceler writes the other
     * fields directly.
     */
    @ParcelPropertyConverter(value = RealmTOneIndicatorParcelConverter.class)
    RealmList<Thermostat> thermostats;

    /**
     * The no-argument constructor is what the parcel reader calls, and Realm needs one too; on a
     * proxy instance it injects the object context first.
     */
    public TOneIndicator() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public TOneIndicator(AquaAirIndicator aquaAirIndicator) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The array is sized to the source list, so toArray fills it in place and the RealmList is
        // built from exactly those thermostats. A null thermostat list from the network model
        // would throw NullPointerException here.
        Thermostat[] array = new Thermostat[aquaAirIndicator.getThermostats().size()];
        realmSet$thermostats(new RealmList<>(aquaAirIndicator.getThermostats().toArray(array)));
        realmSet$airMode(aquaAirIndicator.getAirMode());
        realmSet$waterMode(aquaAirIndicator.getWaterMode());
        realmSet$startDate(aquaAirIndicator.getStartDate());
        realmSet$endDate(aquaAirIndicator.getEndDate());
        realmSet$antifreeze(aquaAirIndicator.isAntifreeze());
        realmSet$loungeTemperature(aquaAirIndicator.getLoungeTemperature());
        realmSet$waterQuantity(aquaAirIndicator.getWaterQuantity());
        // The settings reference from the network model is stored as is.
        realmSet$settings(aquaAirIndicator.getSettings());
        realmSet$heatingTemperatureMin(aquaAirIndicator.getHeatingTemperatureMin());
        realmSet$heatingTemperatureMax(aquaAirIndicator.getHeatingTemperatureMax());
        realmSet$coolingTemperatureMin(aquaAirIndicator.getCoolingTemperatureMin());
        realmSet$coolingTemperatureMax(aquaAirIndicator.getCoolingTemperatureMax());

    }

    public RealmList<Thermostat> getThermostats() {
        return realmGet$thermostats();
    }

    public void setThermostats(RealmList<Thermostat> value) {
        realmSet$thermostats(value);
    }

    public TOneMode getAirMode() {
        return TOneMode.getAirMode(realmGet$airMode());
    }

    public TOneMode getWaterMode() {
        return TOneMode.getWaterMode(realmGet$waterMode());
    }

    public Date getStartDate() {
        return realmGet$startDate();
    }

    public Date getEndDate() {
        return realmGet$endDate();
    }

    public boolean isAntifreeze() {
        return realmGet$antifreeze();
    }

    public int getLoungeTemperature() {
        return realmGet$loungeTemperature();
    }

    public int getWaterQuantity() {
        return realmGet$waterQuantity();
    }

    public TOneSettings getSettings() {
        return realmGet$settings();
    }

    /**
     * Only the mode's key is stored, so a null airMode throws NullPointerException.
     */
    public void setAirMode(TOneMode airMode) {
        realmSet$airMode(airMode.key);
    }

    public void setWaterMode(TOneMode waterMode) {
        realmSet$waterMode(waterMode.key);
    }

    public void setStartDate(Date date) {
        realmSet$startDate(date);
    }

    /**
     * Example: in COOLING_COMFORT with coolingMin 18 and heatingMin 7 the result is 18, and in a
     * mode outside both groups it is min(7, 18) = 7.
     */
    public int getMinTemperature() {
        return getTemperatureWithMode(realmGet$coolingTemperatureMin(), realmGet$heatingTemperatureMin());
    }

    /**
     * Example: with heatingMax 28 and coolingMax 30, a heating mode gives 28, a cooling mode gives
     * 30, and any other mode gives min(28, 30) = 28.
     */
    public int getMaxTemperature() {
        return getTemperatureWithMode(realmGet$coolingTemperatureMax(), realmGet$heatingTemperatureMax());
    }

    // Picks the cooling or heating bound depending on the current air mode; other modes use the lower of both.
    private int getTemperatureWithMode(int coolingValue, int heatingValue) {
        // Switching on the mode returned by getAirMode means a null result would throw
        // NullPointerException.
        switch (getAirMode()) {
            case COOLING_BOOST:
            case COOLING_COMFORT:
            case COOLING_PROG_C:
            case COOLING_PROG_D:
                return coolingValue;
            case HEATING_ECO:
            case HEATING_COMFORT:
            case HEATING_PROG_A:
            case HEATING_PROG_B:
                return heatingValue;
            default:
                return Math.min(heatingValue, coolingValue);
        }
    }

    public void setEndDate(Date date) {
        realmSet$endDate(date);
    }

    /**
     * The realmGet$/realmSet$ pairs below just read and assign the fields on an unmanaged
     * instance, and the parcel reader and writer use them for every field.
     */
    @Override
    public String realmGet$airMode() {
        return airMode;
    }

    @Override
    public boolean realmGet$antifreeze() {
        return antifreeze;
    }

    @Override
    public int realmGet$coolingTemperatureMax() {
        return coolingTemperatureMax;
    }

    @Override
    public int realmGet$coolingTemperatureMin() {
        return coolingTemperatureMin;
    }

    @Override
    public Date realmGet$endDate() {
        return endDate;
    }

    @Override
    public int realmGet$heatingTemperatureMax() {
        return heatingTemperatureMax;
    }

    @Override
    public int realmGet$heatingTemperatureMin() {
        return heatingTemperatureMin;
    }

    @Override
    public int realmGet$loungeTemperature() {
        return loungeTemperature;
    }

    @Override
    public TOneSettings realmGet$settings() {
        return settings;
    }

    @Override
    public Date realmGet$startDate() {
        return startDate;
    }

    /**
     * Returned as a raw RealmList to match the proxy interface, so element type checks are
     * unchecked.
     */
    @Override
    public RealmList realmGet$thermostats() {
        return thermostats;
    }

    @Override
    public String realmGet$waterMode() {
        return waterMode;
    }

    @Override
    public int realmGet$waterQuantity() {
        return waterQuantity;
    }

    @Override
    public void realmSet$airMode(String airMode) {
        this.airMode = airMode;
    }

    @Override
    public void realmSet$antifreeze(boolean antifreeze) {
        this.antifreeze = antifreeze;
    }

    @Override
    public void realmSet$coolingTemperatureMax(int coolingTemperatureMax) {
        this.coolingTemperatureMax = coolingTemperatureMax;
    }

    @Override
    public void realmSet$coolingTemperatureMin(int coolingTemperatureMin) {
        this.coolingTemperatureMin = coolingTemperatureMin;
    }

    @Override
    public void realmSet$endDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$heatingTemperatureMax(int heatingTemperatureMax) {
        this.heatingTemperatureMax = heatingTemperatureMax;
    }

    @Override
    public void realmSet$heatingTemperatureMin(int heatingTemperatureMin) {
        this.heatingTemperatureMin = heatingTemperatureMin;
    }

    @Override
    public void realmSet$loungeTemperature(int loungeTemperature) {
        this.loungeTemperature = loungeTemperature;
    }

    @Override
    public void realmSet$settings(TOneSettings settings) {
        this.settings = settings;
    }

    @Override
    public void realmSet$startDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Stores the given list reference as is, including null.
     */
    @Override
    public void realmSet$thermostats(RealmList thermostats) {
        this.thermostats = thermostats;
    }

    @Override
    public void realmSet$waterMode(String waterMode) {
        this.waterMode = waterMode;
    }

    @Override
    public void realmSet$waterQuantity(int waterQuantity) {
        this.waterQuantity = waterQuantity;
    }
}
