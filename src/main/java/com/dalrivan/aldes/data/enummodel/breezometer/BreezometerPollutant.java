/*
 * Six pollutants, each holding string resource ids for a title, a cause text and an effect text.
 * getByDescription maps a description text to its constant.
 */
package com.dalrivan.aldes.data.enummodel.breezometer;

import com.dalrivan.aldes.R;

public enum BreezometerPollutant
{
    CO(R.string.breezometer_pollutant_title_carbon_monoxide,
            R.string.breezometer_pollutant_cause_carbon_monoxide,
            R.string.breezometer_pollutant_effect_carbon_monoxide),
    NO2(R.string.breezometer_pollutant_title_nitrogen_dioxide,
            R.string.breezometer_pollutant_cause_nitrogen_dioxide,
            R.string.breezometer_pollutant_effect_nitrogen_dioxide),
    O3(R.string.breezometer_pollutant_title_ozone,
            R.string.breezometer_pollutant_cause_ozone,
            R.string.breezometer_pollutant_effect_ozone),
    PM10(R.string.breezometer_pollutant_title_particulate_matter_10,
            R.string.breezometer_pollutant_cause_particulate_matter_10,
            R.string.breezometer_pollutant_effect_particulate_matter_10),
    PM25(R.string.breezometer_pollutant_title_particulate_matter_25,
            R.string.breezometer_pollutant_cause_particulate_matter_25,
            R.string.breezometer_pollutant_effect_particulate_matter_25),
    SO2(R.string.breezometer_pollutant_title_sulfur_dioxide,
            R.string.breezometer_pollutant_cause_sulfur_dioxide,
            R.string.breezometer_pollutant_effect_sulfur_dioxide);

    /**
     * Resource ids for each constant's title, cause and effect texts, read through the getters
     * below.
     */
    private int titleId;
    private int causeId;
    private int effectId;

    BreezometerPollutant(int titleId, int causeId, int effectId)
    {
        this.titleId = titleId;
        this.causeId = causeId;
        this.effectId = effectId;
    }

    public int getTitleId()
    {
        return titleId;
    }

    public int getCauseId()
    {
        return causeId;
    }

    public int getEffectId()
    {
        return effectId;
    }

    public static BreezometerPollutant getByDescription(String description)
    {
        // Only these six exact, case-sensitive English descriptions match. The µ in the
        // particulate cases must be the same character as in the input. A null description throws
        // NullPointerException, because a switch on a String calls hashCode.
        switch (description)
        {
            case "Carbon monoxide":
                return CO;
            case "Nitrogen dioxide":
                return NO2;
            case "Ozone":
                return O3;
            // PM10 and PM25 are told apart only by the size text in parentheses.
            case "Inhalable particulate matter (<10µm)":
                return PM10;
            case "Fine particulate matter (<2.5µm)":
                return PM25;
            case "Sulfur dioxide":
                return SO2;
        }

        // Unknown descriptions end here and return null rather than throwing, so callers receive
        // null for any text not listed above.
        return null;
    }
}
