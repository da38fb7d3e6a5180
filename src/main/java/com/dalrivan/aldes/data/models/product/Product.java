/*
 * Persists one device as a Realm object keyed by its MAC address, holding identity and location
 * strings, one indicator per product family, four Program slots and an integer filter value. Each
 * public getter and setter goes through the matching realmGet$ or realmSet$ method, which here
 * reads or writes the field directly. The product type is not stored as such: it is rebuilt from
 * the productRef string on every call, and modelize, setMode and getShortName all depend on it.
 * resetFilters wraps its write in a Realm transaction.
 */
package com.dalrivan.aldes.data.models.product;

import android.support.annotation.NonNull;

import com.dalrivan.aldes.data.daos.ProductDao;
import com.dalrivan.aldes.data.enummodel.product.ProductMode;
import com.dalrivan.aldes.data.enummodel.product.ProductType;
import com.dalrivan.aldes.data.models.product.indicators.EasyHomeIndicator;
import com.dalrivan.aldes.data.models.product.indicators.InspirAirIndicator;
import com.dalrivan.aldes.data.models.product.indicators.TFlowIndicator;
import com.dalrivan.aldes.data.models.product.indicators.TOneIndicator;
import com.dalrivan.aldes.data.models.product.program.Program;
import com.dalrivan.aldes.net.model.product.ProductModel;
import com.dalrivan.aldes.ui.tone.program.TOneProgramAdapter;

import io.realm.ProductRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * Parceler serializes fields directly, and the generated code reads them through the realmGet$
 * accessors.
 */
@Parcel(value = Parcel.Serialization.FIELD,
        analyze = Product.class)
public class Product extends RealmObject implements ProductRealmProxyInterface {

    /**
     * Primary key, so Realm keeps one row per value; the ProductType constructor copies the type
     * reference here, giving every product built from the same type the same key.
     */
    @PrimaryKey
    String macAddress;
    String serialNumber;
    /**
     * Holds ProductType.getReference(); getProductType maps it back with getProductTypeByReference
     * each time it is called.
     */
    String productRef;
    //infos
    String name;
    String address;
    String postalCode;
    String city;
    String country;
    //ui-inspirair
    InspirAirIndicator inspirAirIndicator;
    //ui-tflow
    TFlowIndicator tFlowIndicator;
    //ui-easyhome
    EasyHomeIndicator easyHomeIndicator;
    //ui-tone
    TOneIndicator tOneIndicator;
    /**
     * Written only by the full constructor, resetFilters and realmSet$filterValue; resetFilters
     * clears it to 0.
     */
    int filterValue;

    /**
     * Program slots: getPrograms returns slots 1 and 2 for the heating tab and slots 3 and 4 for
     * the cooling tab.
     */
    public Program program1;
    public Program program2;
    public Program program3;
    public Program program4;

    /**
     * Uses the type's reference both as productRef and as MAC address, so the object has a key
     * before any device data exists; other fields stay null and filterValue stays 0.
     */
    public Product(ProductType productType) {
        // In every constructor the context injection runs only when this instance is a Realm proxy
        // subclass; a plain new Product skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$productRef(productType.getReference());
        realmSet$macAddress(productType.getReference());
    }

    /**
     * Sets only name and productRef; macAddress stays null.
     */
    public Product(String name, ProductType productType) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$name(name);
        realmSet$productRef(productType.getReference());

    }

    /**
     * Sets the flat fields only; all four indicators and all four program slots stay null.
     */
    public Product(String macAdress, String serialNumber, String productRef,
                   String name, String address, String postalCode, String city, String country,
                   int filterValue) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$macAddress(macAdress);
        realmSet$serialNumber(serialNumber);
        realmSet$productRef(productRef);
        realmSet$name(name);
        realmSet$address(address);
        realmSet$postalCode(postalCode);
        realmSet$city(city);
        realmSet$country(country);
        realmSet$filterValue(filterValue);
    }


    public Product() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getMacAddress() {
        return realmGet$macAddress();
    }

    public String getSerialNumber() {
        return realmGet$serialNumber();
    }

    /**
     * Rebuilds the type from productRef on each call, so changing productRef changes the result at
     * once.
     */
    public ProductType getProductType() {
        return ProductType.getProductTypeByReference(realmGet$productRef());
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * Falls back to the product type's name when name is null or empty; a product built with the
     * ProductType constructor has no name, so it gets getProductType().getName().
     */
    public String getShortName() {
        return realmGet$name() != null && !realmGet$name().isEmpty() ? realmGet$name() : getProductType().getName();
    }

    public String getAddress() {
        return realmGet$address();
    }

    public String getPostalCode() {
        return realmGet$postalCode();
    }

    public String getCity() {
        return realmGet$city();
    }

    public String getCountry() {
        return realmGet$country();
    }

    public InspirAirIndicator getInspirAirIndicator() {
        return realmGet$inspirAirIndicator();
    }

    public TFlowIndicator getTFlowIndicator() {
        return realmGet$tFlowIndicator();
    }

    public EasyHomeIndicator getEasyHomeIndicator() {
        return realmGet$easyHomeIndicator();
    }

    public TOneIndicator getTOneIndicator() {
        return realmGet$tOneIndicator();
    }

    public int getFilterValue() {
        return realmGet$filterValue();
    }


    public void setMacAddress(String macAddress) {
        realmSet$macAddress(macAddress);
    }

    public void setSerialNumber(String serialNumber) {
        realmSet$serialNumber(serialNumber);
    }

    /**
     * A null type is ignored, leaving the previous reference in place.
     */
    public void setProductRef(ProductType productType) {
        if (productType != null) realmSet$productRef(productType.getReference());
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setInspirAirIndicator(InspirAirIndicator indicator) {
        realmSet$inspirAirIndicator(indicator);
    }

    public void setTFlowIndicator(TFlowIndicator indicator) {
        realmSet$tFlowIndicator(indicator);
    }

    public void setEasyHomeIndicator(EasyHomeIndicator indicator) {
        realmSet$easyHomeIndicator(indicator);
    }

    public void setTOneIndicator(TOneIndicator indicator) {

        realmSet$tOneIndicator(indicator);
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setPostalCode(String postalCode) {
        realmSet$postalCode(postalCode);
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public void setCountry(String country) {
        realmSet$country(country);
    }

    public void setProgram1(Program program1) {
        realmSet$program1(program1);
    }

    public void setProgram2(Program program2) {
        realmSet$program2(program2);
    }

    public void setProgram3(Program program3) {
        realmSet$program3(program3);
    }

    public void setProgram4(Program program4) {
        realmSet$program4(program4);
    }

    /**
     * Sends the general type's reference alongside productRef, both derived from the same string;
     * indicators, programs and filterValue are not part of the model.
     */
    public ProductModel modelize() {
        return new ProductModel(realmGet$macAddress(), realmGet$productRef(), getProductType().getGeneralType().getReference(), realmGet$serialNumber(), realmGet$name(), realmGet$address(), realmGet$postalCode(), realmGet$city(), realmGet$country());

    }

    /**
     * Opens a new ProductDao to reach its Realm and sets filterValue to 0 inside
     * executeTransaction, which Realm runs synchronously on the calling thread; Realm rejects
     * writes to a managed object outside a transaction.
     */
    public void resetFilters() {
        new ProductDao().realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                Product.this.realmSet$filterValue(0);
            }
        });
    }

    /**
     * Dispatches on the general type: AIR goes to the InspirAir indicator, WATER to the T.Flow
     * indicator and EASY_HOME to the EasyHome indicator; any other general type, or a missing
     * indicator, leaves everything unchanged.
     */
    public void setMode(ProductMode mode) {
        switch (getProductType().getGeneralType()) {
            case AIR:
                if (realmGet$inspirAirIndicator() != null) realmGet$inspirAirIndicator().setMode(mode);
                break;
            case WATER:
                if (realmGet$tFlowIndicator() != null) realmGet$tFlowIndicator().setMode(mode);
                break;
            case EASY_HOME:
                if (realmGet$easyHomeIndicator() != null) realmGet$easyHomeIndicator().setMode(mode);
                break;
        }
    }

    /**
     * Returns a new two-element list for HEATING (program1, program2) or COOLING (program3,
     * program4) and an empty list for any other tab; empty slots appear as null elements.
     */
    public ArrayList<Program> getPrograms(TOneProgramAdapter.TAB tab) {

        switch (tab) {
            case HEATING:
                ArrayList<Program> programs = new ArrayList<Program>() {{

                    add(Product.this.realmGet$program1());
                    add(Product.this.realmGet$program2());
                }};
                return programs;
            case COOLING:
                return new ArrayList<Program>() {{
                    add(Product.this.realmGet$program3());
                    add(Product.this.realmGet$program4());
                }};
            default:
                return new ArrayList<>();
        }

    }

    public Program getProgram1() {
        return realmGet$program1();
    }

    /**
     * The realmGet$ and realmSet$ pairs below are plain field accessors; every public getter and
     * setter above, and the read and write methods of Product$$Parcelable, go through them.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public EasyHomeIndicator realmGet$easyHomeIndicator() {
        return easyHomeIndicator;
    }

    @Override
    public int realmGet$filterValue() {
        return filterValue;
    }

    @Override
    public InspirAirIndicator realmGet$inspirAirIndicator() {
        return inspirAirIndicator;
    }

    @Override
    public String realmGet$macAddress() {
        return macAddress;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$postalCode() {
        return postalCode;
    }

    @Override
    public String realmGet$productRef() {
        return productRef;
    }

    @Override
    public Program realmGet$program1() {
        return program1;
    }

    @Override
    public Program realmGet$program2() {
        return program2;
    }

    @Override
    public Program realmGet$program3() {
        return program3;
    }

    @Override
    public Program realmGet$program4() {
        return program4;
    }

    @Override
    public String realmGet$serialNumber() {
        return serialNumber;
    }

    @Override
    public TFlowIndicator realmGet$tFlowIndicator() {
        return tFlowIndicator;
    }

    @Override
    public TOneIndicator realmGet$tOneIndicator() {
        return tOneIndicator;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public void realmSet$easyHomeIndicator(EasyHomeIndicator easyHomeIndicator) {
        this.easyHomeIndicator = easyHomeIndicator;
    }

    @Override
    public void realmSet$filterValue(int filterValue) {
        this.filterValue = filterValue;
    }

    @Override
    public void realmSet$inspirAirIndicator(InspirAirIndicator inspirAirIndicator) {
        this.inspirAirIndicator = inspirAirIndicator;
    }

    @Override
    public void realmSet$macAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$postalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public void realmSet$productRef(String productRef) {
        this.productRef = productRef;
    }

    @Override
    public void realmSet$program1(Program program1) {
        this.program1 = program1;
    }

    @Override
    public void realmSet$program2(Program program2) {
        this.program2 = program2;
    }

    @Override
    public void realmSet$program3(Program program3) {
        this.program3 = program3;
    }

    @Override
    public void realmSet$program4(Program program4) {
        this.program4 = program4;
    }

    @Override
    public void realmSet$serialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public void realmSet$tFlowIndicator(TFlowIndicator tFlowIndicator) {
        this.tFlowIndicator = tFlowIndicator;
    }

    @Override
    public void realmSet$tOneIndicator(TOneIndicator tOneIndicator) {
        this.tOneIndicator = tOneIndicator;
    }

}
