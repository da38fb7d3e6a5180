/*
 * Maps each program mode to the one-letter key used to identify it and to a colour resource per
 * mode Type. getColorId picks the colour for a Type, and getFromKey turns a key back into a mode.
 */
package com.dalrivan.aldes.data.models.product.program;

import com.dalrivan.aldes.R;

import org.parceler.Parcel;

/**
 * Program mode with the corresponding key and color for each mode
 * Each mode is related to one or more categories
 *
 */
public enum ProgramMode {

    /**
     * Columns after the key are the air, heating and cooling colours; OFF uses the default colour
     * for all three.
     */
    OFF("Z", R.color.state_default, R.color.state_default, R.color.state_default),
    ECO("C", R.color.state_default, R.color.state_heating_eco, R.color.state_cooling_eco),
    COMFORT("B", R.color.state_default, R.color.state_heating_comfort, R.color.state_cooling_comfort),

    /**
     * These modes carry a colour only for AIR and fall back to the default for heating and
     * cooling.
     */
    HOLIDAYS("W", R.color.state_holidays, R.color.state_default, R.color.state_default),
    DAILY("V", R.color.state_daily, R.color.state_default, R.color.state_default),
    KITCHEN("Y", R.color.state_cook, R.color.state_default, R.color.state_default),
    GUESTS("X", R.color.state_guest, R.color.state_default, R.color.state_default);


    private String key;
    private int airColorId;
    private int heatingColorId;
    private int coolingColorId;

    ProgramMode(String key, int airColorId, int heatingColorId, int coolingColorId) {
        this.key = key;
        this.airColorId = airColorId;
        this.heatingColorId = heatingColorId;
        this.coolingColorId = coolingColorId;
    }

    public String getKey() {
        return key;
    }

    /**
     * A null type makes the enum switch throw NullPointerException.
     */
    public int getColorId(Type type) {
        switch (type) {
            case AIR:
                return airColorId;
            case HEATING:
                return heatingColorId;
            case COOLING:
                return coolingColorId;
            default:
                return R.color.state_default;
        }
    }

    /**
     * Unknown keys fall back to OFF, for example "Q" returns OFF and "X" returns GUESTS; a null
     * key throws NullPointerException from the String switch. The cases must match the keys in the
     * constants above.
     */
    public static ProgramMode getFromKey(String key) {
        switch (key) {
            case "Z":
                return OFF;
            case "C":
                return ECO;
            case "B":
                return COMFORT;
            case "W":
                return HOLIDAYS;
            case "X":
                return GUESTS;
            case "V":
                return DAILY;
            case "Y":
                return KITCHEN;
            default:
                return OFF;
        }
    }

    @Parcel
    public enum Type {
        AIR, HEATING, COOLING;
    }
}
