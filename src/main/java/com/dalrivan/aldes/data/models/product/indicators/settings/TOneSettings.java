/*
 * Holds the device settings (currency, kWh price, household size, legionella cycle and a
 * date-time) as a Realm object that Gson maps from JSON keys and Parceler copies through parcels.
 * The integer settings store ordinals of the Currency, HomeComposition and LegionellaCycle enums,
 * and getSubLabel turns each one into the text shown under a settings row. Every getter and setter
 * goes through the realmGet$/realmSet$ accessors at the bottom rather than the fields, so a Realm
 * proxy overriding those accessors sees each read and write.
 */
package com.dalrivan.aldes.data.models.product.indicators.settings;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.dalrivan.aldes.ui.tone.settings.SettingSubItem;

import io.realm.RealmObject;
import io.realm.TOneSettingsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.parceler.Parcel;

/**
 * Fields are serialized directly.
 */
@Parcel(value = Parcel.Serialization.FIELD, analyze = TOneSettings.class)
public class TOneSettings extends RealmObject implements TOneSettingsRealmProxyInterface {

    /**
     * JSON key names differ from field names; for example the kWh price arrives under kwh_pleine
     * and the legionella cycle under antilegio.
     */
    @SerializedName("currency")
    int currency;
    @SerializedName("kwh_pleine")
    double kWhPrice;
    @SerializedName("people")
    int homeComposition;
    @SerializedName("antilegio")
    int legionellaCycle;
    @SerializedName("dateTime")
    Date dateAndTime;


    public TOneSettings() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A fresh object starts with the current time, so getDate only has to fill it in if it is
        // later set to null.
        setDate(new Date());
    }

    public TOneSettings(TOneSettings settings) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The current time is set first and then overwritten by the source's date, which may be
        // null; getDate replaces a null with the time of that later call.
        this.setDate(new Date());
        this.setDate(settings.realmGet$dateAndTime());
        this.setCurrency(settings.getCurrency());
        this.setKWhPrice(settings.getKWhPrice());
        this.setHomeComposition(settings.getHomeComposition());
        this.setLegionellaCycle(settings.getLegionellaCycle());
    }

    /**
     * Reading can write: a null date is replaced by the current time and stored before being
     * returned.
     */
    public Date getDate() {
        if (realmGet$dateAndTime() == null)
            setDate(new Date());
        return realmGet$dateAndTime();
    }

    public void setDate(Date date) {
        realmSet$dateAndTime(date);
    }

    public int getCurrency() {
        return realmGet$currency();
    }

    public void setCurrency(int currency) {
        realmSet$currency(currency);
    }

    public double getKWhPrice() {
        return realmGet$kWhPrice();
    }

    public void setKWhPrice(double kWhPrice) {
        realmSet$kWhPrice(kWhPrice);
    }

    public int getHomeComposition() {
        return realmGet$homeComposition();
    }

    public void setHomeComposition(int homeComposition) {
        realmSet$homeComposition(homeComposition);
    }

    public int getLegionellaCycle() {
        return realmGet$legionellaCycle();
    }

    public void setLegionellaCycle(int legionellaCycle) {
        realmSet$legionellaCycle(legionellaCycle);
    }

    /**
     * Each enum case indexes values() with the stored integer directly, so a value outside the
     * enum's range throws ArrayIndexOutOfBoundsException instead of falling back as
     * Currency.getCurrency does; a sub-item with no case here returns null.
     */
    public String getSubLabel(SettingSubItem subItem, Context context) {
        String subLabel = null;
        switch (subItem) {
            case DATE:
                // The style argument is YEAR_FIELD, whose value 1 equals DateFormat.LONG, so the
                // date uses the default locale's long style.
                subLabel = DateFormat.getDateInstance(DateFormat.YEAR_FIELD, Locale.getDefault()).format(getDate());
                break;
            case TIME:
                subLabel = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(getDate());
                break;
            case CURRENCY:
                subLabel = context.getString(Currency.values()[realmGet$currency()].getNameId());
                break;
            case KWH_PRICE:
                Currency currency = Currency.values()[realmGet$currency()];
                // Example: currency 1 (DOLLAR) with a price of 0.1534 in an English locale formats
                // as $0.15; the locale also picks the decimal separator.
                subLabel = String.format(Locale.getDefault(), currency.getFormat(), realmGet$kWhPrice());
                break;
            case HOME_COMPOSITION:
                subLabel = context.getString(HomeComposition.values()[realmGet$homeComposition()].getNameId());
                break;
            case LEGIONELLA_CYCLE:
                subLabel = context.getString(LegionellaCycle.values()[realmGet$legionellaCycle()].getNameId());
                break;
        }
        return subLabel;
    }

    @Override
    public int realmGet$currency() {
        return currency;
    }

    @Override
    public Date realmGet$dateAndTime() {
        return dateAndTime;
    }

    @Override
    public int realmGet$homeComposition() {
        return homeComposition;
    }

    @Override
    public double realmGet$kWhPrice() {
        return kWhPrice;
    }

    @Override
    public int realmGet$legionellaCycle() {
        return legionellaCycle;
    }

    @Override
    public void realmSet$currency(int currency) {
        this.currency = currency;
    }

    @Override
    public void realmSet$dateAndTime(Date dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    @Override
    public void realmSet$homeComposition(int homeComposition) {
        this.homeComposition = homeComposition;
    }

    @Override
    public void realmSet$kWhPrice(double kWhPrice) {
        this.kWhPrice = kWhPrice;
    }

    @Override
    public void realmSet$legionellaCycle(int legionellaCycle) {
        this.legionellaCycle = legionellaCycle;
    }

}
