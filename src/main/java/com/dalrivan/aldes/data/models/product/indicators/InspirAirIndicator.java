/*
 * Stores current and previous PPM readings, a mode key and a start and end date for an InspirAir
 * product as a Realm object that Parceler serializes field by field. It is either created empty
 * for Realm and Parceler, or copied from a network AirIndicator. All public getters read through
 * the realmGet$ accessors, and getMode turns the stored key into a ProductMode each time it is
 * called.
 */
package com.dalrivan.aldes.data.models.product.indicators;

import com.dalrivan.aldes.data.enummodel.product.ProductMode;
import com.dalrivan.aldes.net.model.indicator.AirIndicator;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType;

import io.realm.InspirAirIndicatorRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import org.parceler.Parcel;

/**
 * Fields are serialized directly.
 */
@Parcel(value = Parcel.Serialization.FIELD)
public class InspirAirIndicator extends RealmObject implements InspirAirIndicatorRealmProxyInterface {
    int currentPPM;
    int previousPPM;
    String keyMode;
    Date startDate;
    Date endDate;

    /**
     * When the instance is a Realm proxy, its object context is injected before use.
     */
    public InspirAirIndicator() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public InspirAirIndicator(AirIndicator airIndicator) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Both PPM values come from getCO2VMC(): the current and previous values are each narrowed
        // to int by the cast.
        this.realmSet$currentPPM((int) airIndicator.getCO2VMC().getCurrentValue());
        this.realmSet$previousPPM((int) airIndicator.getCO2VMC().getPreviousValue());
        this.realmSet$keyMode(airIndicator.getCurrentMode());
        // The dates are stored exactly as the AirIndicator returns them.
        this.realmSet$startDate(airIndicator.getStartDate());
        this.realmSet$endDate(airIndicator.getEndDate());
    }

    public int getCurrentPPM() {
        return realmGet$currentPPM();
    }

    public int getPreviousPPM() {
        return realmGet$previousPPM();
    }

    public ProductMode getMode() {
        // The key is resolved against the INSPIR_AIR modes on every call.
        return ProductMode.Companion.getFromKey(realmGet$keyMode(), ProductType.INSPIR_AIR);
    }

    public void setMode(ProductMode mode) {
        // Stores the mode's key string rather than the ProductMode itself.
        realmSet$keyMode(mode.getKey());
    }

    /**
     * Returns the stored Date object through the accessor.
     */
    public Date getStartDate() {
        return realmGet$startDate();
    }

    public Date getEndDate() {
        return realmGet$endDate();
    }

    /**
     * Every getter and setter uses these accessors, so a subclass that overrides them controls
     * where the values actually live.
     */
    @Override
    public int realmGet$currentPPM() {
        return currentPPM;
    }

    @Override
    public Date realmGet$endDate() {
        return endDate;
    }

    @Override
    public String realmGet$keyMode() {
        return keyMode;
    }

    @Override
    public int realmGet$previousPPM() {
        return previousPPM;
    }

    @Override
    public Date realmGet$startDate() {
        return startDate;
    }

    @Override
    public void realmSet$currentPPM(int currentPPM) {
        this.currentPPM = currentPPM;
    }

    @Override
    public void realmSet$endDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$keyMode(String keyMode) {
        this.keyMode = keyMode;
    }

    @Override
    public void realmSet$previousPPM(int previousPPM) {
        this.previousPPM = previousPPM;
    }

    @Override
    public void realmSet$startDate(Date startDate) {
        this.startDate = startDate;
    }
}
