/*
 * Stores the current and previous Qai index values and a mode key for an EasyHome product as a
 * Realm object that Parceler copies field by field. Instances are either created empty, for Realm
 * and Parceler, or filled from a network EasyHIndicator. The getters route through the realmGet$
 * accessors, and the mode is kept as its string key and turned back into a ProductMode on every
 * getMode call.
 */
package com.dalrivan.aldes.data.models.product.indicators;

import com.dalrivan.aldes.data.enummodel.product.ProductMode;
import com.dalrivan.aldes.net.model.indicator.EasyHIndicator;
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType;

import io.realm.EasyHomeIndicatorRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

/**
 * Parceler serializes fields directly.
 */
@Parcel(value = Parcel.Serialization.FIELD)
public class EasyHomeIndicator extends RealmObject implements EasyHomeIndicatorRealmProxyInterface {
    int currentQaiIndice;
    int previousQaiIndice;
    String keyMode;

    public EasyHomeIndicator() {
        // A Realm proxy subclass has its object context injected before any field is touched.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public EasyHomeIndicator(EasyHIndicator easyHIndicator) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The casts narrow the getCurrentValue and getPreviousValue results into the int fields;
        // getQaiIndice() is called once for each value.
        this.realmSet$currentQaiIndice((int) easyHIndicator.getQaiIndice().getCurrentValue());
        this.realmSet$previousQaiIndice((int) easyHIndicator.getQaiIndice().getPreviousValue());
        this.realmSet$keyMode(easyHIndicator.getCurrentMode());
    }

    public int getCurrentQaiIndice() {
        return realmGet$currentQaiIndice();
    }

    public int getPreviousQaiIndice() {
        return realmGet$previousQaiIndice();
    }

    public ProductMode getMode() {
        // The stored key is looked up among the EASY_HOME modes on every call; no ProductMode is
        // cached.
        return ProductMode.Companion.getFromKey(realmGet$keyMode(), ProductType.EASY_HOME);
    }

    public void setMode(ProductMode mode) {
        // A null mode leaves the stored key unchanged rather than clearing it.
        if(mode != null) {
            realmSet$keyMode(mode.getKey());
        }
    }

    /**
     * Getters and setters both go through these accessors, so a subclass that overrides them
     * supplies and receives the values in place of the plain fields.
     */
    @Override
    public int realmGet$currentQaiIndice() {
        return currentQaiIndice;
    }

    @Override
    public String realmGet$keyMode() {
        return keyMode;
    }

    @Override
    public int realmGet$previousQaiIndice() {
        return previousQaiIndice;
    }

    @Override
    public void realmSet$currentQaiIndice(int currentQaiIndice) {
        this.currentQaiIndice = currentQaiIndice;
    }

    @Override
    public void realmSet$keyMode(String keyMode) {
        this.keyMode = keyMode;
    }

    @Override
    public void realmSet$previousQaiIndice(int previousQaiIndice) {
        this.previousQaiIndice = previousQaiIndice;
    }
}
