/*
 * Indicator that Gson fills with combined water and air state: the current water and air modes, a
 * start and end date, an antifreeze flag, a hot-water quantity, the main temperature, heating and
 * cooling minimum and maximum bounds, a settings object and a list of thermostats. Each getter
 * returns its field as stored, so nothing is computed or checked here.
 */
package com.dalrivan.aldes.net.model.indicator;

import com.google.gson.annotations.SerializedName;
import com.dalrivan.aldes.data.models.product.indicators.settings.TOneSettings;
import com.dalrivan.aldes.data.models.product.thermostats.Thermostat;

import java.util.Date;
import java.util.List;

public class AquaAirIndicator extends Indicator {

    @SerializedName("current_water_mode")
    private String waterMode;

    @SerializedName("date_debut_vac")
    private Date startDate;

    @SerializedName("date_fin_vac")
    private Date endDate;

    /**
     * This is a primitive, so a missing key leaves it false. In the same way, the int fields below
     * read 0 when their keys are missing, and that cannot be told apart from a real 0.
     */
    @SerializedName("hors_gel")
    private boolean antifreeze;

    @SerializedName("qte_eau_chaude")
    private int waterQuantity;

    @SerializedName("tmp_principal")
    private int loungeTemperature;

    @SerializedName("settings")
    private TOneSettings settings;

    /**
     * The heating bounds from cmist and cmast and the cooling bounds from fmist and fmast are
     * whole numbers. This class does not check that a minimum is below its maximum.
     */
    @SerializedName("cmist")
    private int heatingTemperatureMin;

    @SerializedName("cmast")
    private int heatingTemperatureMax;

    @SerializedName("fmist")
    private int coolingTemperatureMin;

    @SerializedName("fmast")
    private int coolingTemperatureMax;

    /**
     * Null, not an empty list, when the key is absent.
     */
    @SerializedName("thermostats")
    private List<Thermostat> thermostats;

    @SerializedName("current_air_mode")
    private String airMode;

    public List<Thermostat> getThermostats() {
        return thermostats;
    }

    public String getAirMode() {
        return airMode;
    }

    public String getWaterMode() {
        return waterMode;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public boolean isAntifreeze() {
        return antifreeze;
    }

    public int getWaterQuantity() {
        return waterQuantity;
    }

    public int getLoungeTemperature() {
        return loungeTemperature;
    }

    public TOneSettings getSettings() {
        return settings;
    }

    public int getCoolingTemperatureMin() {
        return coolingTemperatureMin;
    }

    public int getCoolingTemperatureMax() {
        return coolingTemperatureMax;
    }

    public int getHeatingTemperatureMin() {
        return heatingTemperatureMin;
    }

    public int getHeatingTemperatureMax() {
        return heatingTemperatureMax;
    }
}
