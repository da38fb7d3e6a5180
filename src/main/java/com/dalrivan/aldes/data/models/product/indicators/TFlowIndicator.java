/*
 * Stores energy consumption totals, heating and filling values, a temperature, a kWh price, a mode
 * key and a date range for a TFlow product as a Realm object. Parceler serializes it by fields,
 * with the class itself listed in analyze. An instance is either created empty, for Realm and
 * Parceler, or copied from a network WaterIndicator. Public getters and setters all pass through
 * the realmGet$ and realmSet$ accessors, and the mode is kept as a string key resolved into a
 * ProductMode when read.
 */
package com.dalrivan.aldes.data.models.product.indicators;

import com.dalrivan.aldes.data.enummodel.product.ProductMode;
import com.dalrivan.aldes.net.model.indicator.WaterIndicator;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType;

import io.realm.RealmObject;
import io.realm.TFlowIndicatorRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import org.parceler.Parcel;

/**
 * analyze names this class itself.
 */
@Parcel(value = Parcel.Serialization.FIELD,
        analyze = {TFlowIndicator.class})
public class TFlowIndicator extends RealmObject implements TFlowIndicatorRealmProxyInterface {
    // The three consumption fields are primitive longs and default to 0 when never set.
    long ventilationConsumption;
    long PACConsumption;
    long electricalConsumption;
    int heatingValue;
    int fillingValue;
    // temperature and kWhPrice are boxed Doubles, so they can be null; callers must check them
    // before unboxing, and the Parcelable writes a presence flag for each.
    Double temperature;
    String keyMode;
    // The date range is stored as given and may be null.
    Date startDate;
    Date endDate;
    Double kWhPrice;

    // A Realm proxy subclass has its object context injected before any field is used.
    public TFlowIndicator() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Only the current value of each consumption total is copied; the previous values in the
    // WaterIndicator are not kept.
    public TFlowIndicator(WaterIndicator waterIndicator) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$ventilationConsumption(waterIndicator.getConsoTotVentilation().getCurrentValue());
        this.realmSet$PACConsumption(waterIndicator.getConsoTotPac().getCurrentValue());
        this.realmSet$electricalConsumption(waterIndicator.getConsoTotElectric().getCurrentValue());
        // heatingValue is filled from getPowerLevel() and fillingValue from getShowerState(), with
        // no conversion.
        this.realmSet$heatingValue(waterIndicator.getPowerLevel());
        this.realmSet$fillingValue(waterIndicator.getShowerState());
        // The user temperature setpoint and the kWh price are passed on boxed, so a null from the
        // WaterIndicator stays null here.
        this.realmSet$temperature(waterIndicator.getUserTemperatureSetpoint());
        this.realmSet$keyMode(waterIndicator.getCurrentMode());
        this.realmSet$startDate(waterIndicator.getStartDate());
        this.realmSet$endDate(waterIndicator.getEndDate());
        this.realmSet$kWhPrice(waterIndicator.getKWhPrice());
    }

    public long getVentilationConsumption() {
        return realmGet$ventilationConsumption();
    }

    public long getPACConsumption() {
        return realmGet$PACConsumption();
    }

    public long getElectricalConsumption() {
        return realmGet$electricalConsumption();
    }

    public int getHeatingValue() {
        return realmGet$heatingValue();
    }

    public int getFillingValue() {
        return realmGet$fillingValue();
    }

    // May return null; assigning the result to a primitive double without a check throws a
    // NullPointerException.
    public Double getTemperature() {
        return realmGet$temperature();
    }

    // Accepts null, which is stored as is.
    public void setTemperature(Double temperature) {
        realmSet$temperature(temperature);
    }

    public ProductMode getMode() {
        // The key is looked up among the TFLOW modes on every call, so an unknown key gives
        // whatever getFromKey returns for it.
        return ProductMode.Companion.getFromKey(realmGet$keyMode(), ProductType.TFLOW);
    }

    public void setMode(ProductMode mode) {
        // Stores only the mode's key string.
        realmSet$keyMode(mode.getKey());
    }

    public Date getStartDate() {
        return realmGet$startDate();
    }

    public Date getEndDate() {
        return realmGet$endDate();
    }

    // May return null, as with getTemperature.
    public Double getKWhPrice() {
        return realmGet$kWhPrice();
    }

    // A null price is kept and later written to a Parcel as the -1 flag.
    public void setKWhPrice(Double kWhPrice) {
        realmSet$kWhPrice(kWhPrice);
    }

    // All public accessors go through these methods, so a subclass that overrides them supplies
    // and receives the values instead of the plain fields.
    @Override
    public long realmGet$PACConsumption() {
        return PACConsumption;
    }

    @Override
    public long realmGet$electricalConsumption() {
        return electricalConsumption;
    }

    @Override
    public Date realmGet$endDate() {
        return endDate;
    }

    @Override
    public int realmGet$fillingValue() {
        return fillingValue;
    }

    @Override
    public int realmGet$heatingValue() {
        return heatingValue;
    }

    @Override
    public Double realmGet$kWhPrice() {
        return kWhPrice;
    }

    @Override
    public String realmGet$keyMode() {
        return keyMode;
    }

    @Override
    public Date realmGet$startDate() {
        return startDate;
    }

    // Returns the boxed field itself, so null passes through unchanged.
    @Override
    public Double realmGet$temperature() {
        return temperature;
    }

    @Override
    public long realmGet$ventilationConsumption() {
        return ventilationConsumption;
    }

    @Override
    public void realmSet$PACConsumption(long PACConsumption) {
        this.PACConsumption = PACConsumption;
    }

    @Override
    public void realmSet$electricalConsumption(long electricalConsumption) {
        this.electricalConsumption = electricalConsumption;
    }

    @Override
    public void realmSet$endDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$fillingValue(int fillingValue) {
        this.fillingValue = fillingValue;
    }

    @Override
    public void realmSet$heatingValue(int heatingValue) {
        this.heatingValue = heatingValue;
    }

    // No range check is made; any Double, including null, is stored.
    @Override
    public void realmSet$kWhPrice(Double kWhPrice) {
        this.kWhPrice = kWhPrice;
    }

    @Override
    public void realmSet$keyMode(String keyMode) {
        this.keyMode = keyMode;
    }

    @Override
    public void realmSet$startDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public void realmSet$temperature(Double temperature) {
        this.temperature = temperature;
    }

    @Override
    public void realmSet$ventilationConsumption(long ventilationConsumption) {
        this.ventilationConsumption = ventilationConsumption;
    }
}
