/*
 * ProductModel extended with a list of Statistic entries from statArray and four Limits objects
 * mapped from co2, h2o, pm25 and cov. Gson fills them along with the inherited keys, and
 * ProductModelStatistic$$Parcelable copies them to and from Parcels.
 */
package com.dalrivan.aldes.net.model.product;

import com.google.gson.annotations.SerializedName;
import com.dalrivan.aldes.net.model.statistic.Limits;
import com.dalrivan.aldes.net.model.statistic.Statistic;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ProductModelStatistic extends ProductModel {

    @SerializedName("statArray")
    List<Statistic> stats;

    @SerializedName("co2")
    Limits co2Limits;

    @SerializedName("h2o")
    Limits h2oLimits;

    @SerializedName("pm25")
    Limits pm25Limits;

    @SerializedName("cov")
    Limits vocLimits;

    /**
     * ProductModelStatistic$$Parcelable.read needs this constructor, because it builds an empty
     * instance before assigning each field.
     */
    public ProductModelStatistic() {
    }

    /**
     * Only the list is set here; the four Limits stay null and filterValue stays 0 until Gson or a
     * Parcel fills them.
     */
    public ProductModelStatistic(String modem, String reference, String type, String serialNumber, String name,
                                 String address, String postalCode, String city, String country, List<Statistic> stats) {
        super(modem, reference, type, serialNumber, name, address, postalCode, city, country);
        this.stats = stats;
    }

    public List<Statistic> getStats() {
        return stats;
    }

    public Limits getPm25Limits() {
        return pm25Limits;
    }

    public Limits getVocLimits() {
        return vocLimits;
    }

    public Limits getCo2Limits() {
        return co2Limits;
    }

    public Limits getH2oLimits() {
        return h2oLimits;
    }
}
