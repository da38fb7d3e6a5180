/*
 * Holds one air quality reading decoded by Gson and passed between Android components through
 * Parceler. The getters invert the index, parse the timestamp as UTC, and map the dominant
 * pollutant's description to one of the Pollutants entries.
 */
package com.dalrivan.aldes.net.model.breezometer;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.parceler.Parcel;

@Parcel
public class Breezometer {
    @SerializedName("datetime")
    String date;

    @SerializedName("breezometer_aqi")
    int airQualityIndicator;

    /**
     * Starts as true, so it stays true when the source does not set it.
     */
    @SerializedName("data_valid")
    Boolean isDataValid = true;

    @SerializedName("dominant_pollutant_description")
    String dominantPollutantDescription;

    @SerializedName("pollutants")
    Pollutants pollutants;

    /**
     * Shared by all instances; SimpleDateFormat is not thread-safe, hence the lock in getDate.
     */
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    public int getAirQualityIndicator() {
        // Returns the stored index subtracted from 100, so a stored 72 gives 28.
        return 100-airQualityIndicator;
    }

    public Boolean isDataValid() {
        return isDataValid;
    }

    public Date getDate() {
        Date d;
        try {
            synchronized (formatter) {
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                d = formatter.parse(this.date);
            }
        }
        catch (ParseException e) {
            // Text that does not match the pattern gives null rather than an exception.
            return null;
        }

        return d;
    }

    public String getDominantPollutantDescription() {
        return dominantPollutantDescription;
    }

    public Pollutants getPollutants() {
        return pollutants;
    }

    public Pollutant getDominantPollutant() {
        // Only these six exact descriptions are matched; any other text returns null.
        switch (dominantPollutantDescription) {
            case "Carbon monoxide": {
                return this.pollutants.getCarbonMonoxide();
            }
            case "Sulfur dioxide": {
                return this.pollutants.getSulfurDioxide();
            }
            case "Nitrogen dioxide": {
                return this.pollutants.getNitrogenDioxide();
            }
            case "Ozone": {
                return this.pollutants.getOzone();
            }
            case "Inhalable particulate matter (<10\u00b5m)": {
                return this.pollutants.getInahalableParticulateMatter();
            }
            case "Fine particulate matter (<2.5\u00b5m)": {
                return this.pollutants.getFineParticulateMatter();
            }
            default: {
                return null;
            }
        }
    }
}
