/*
 * Lists the sub-modes for air heating, air cooling, hot water and holidays. Each carries a key
 * string, whether it counts as checked (on), a pin drawable id or -1 for none, and a title string
 * id. Two static lookups turn a key into a mode and fall back to their group's off mode for null
 * or unknown keys. No holiday mode is returned by either lookup.
 */
package com.dalrivan.aldes.ui.tone.dashboard;

import com.dalrivan.aldes.R;

/**
 * Represents all possible sub-modes for a mode (air, water, holidays)
 */

public enum TOneMode {
    //Heating
    HEATING_OFF("A", false, -1, R.string.dashboard_tone_mode_off),
    HEATING_COMFORT("B", true, R.drawable.tone_button_heating_comfort, R.string.dashboard_tone_mode_comfort),
    HEATING_ECO("C", true, R.drawable.tone_button_heating_eco, R.string.dashboard_tone_mode_eco),
    HEATING_PROG_A("D", true, R.drawable.tone_button_heating_prog, R.string.dashboard_tone_mode_prog_a),
    HEATING_PROG_B("E", true, R.drawable.tone_button_heating_prog, R.string.dashboard_tone_mode_prog_b),
    //Cooling
    COOLING_OFF("A", false, -1, R.string.dashboard_tone_mode_off),
    COOLING_COMFORT("F", true, R.drawable.tone_button_cooling_comfort, R.string.dashboard_tone_mode_comfort),
    COOLING_BOOST("G", true, R.drawable.tone_button_cooling_boost, R.string.dashboard_tone_mode_boost),
    COOLING_PROG_C("H", true, R.drawable.tone_button_cooling_prog, R.string.dashboard_tone_mode_prog_c),
    COOLING_PROG_D("I", true, R.drawable.tone_button_cooling_prog, R.string.dashboard_tone_mode_prog_d),
    //Water
    WATER_OFF("L", false, -1, R.string.dashboard_tone_mode_off),
    WATER_ON("M", true, -1, R.string.dashboard_tone_mode_on),
    WATER_BOOST("N", true, R.drawable.tone_button_water_boost, R.string.dashboard_tone_mode_boost),
    //Holidays
    HOLIDAYS_OFF("", false, -1, R.string.dashboard_tone_mode_off),
    HOLIDAYS_ON("", true, -1, R.string.dashboard_button_holidays),
    /**
     * This is the only unchecked entry in the enum that has a pin drawable.
     */
    HOLIDAYS_ON_AFTER("", false, R.drawable.ic_tone_button_holidays_prog, R.string.dashboard_button_holidays),
    HOLIDAYS_ANTIFREEZE("", true, R.drawable.tone_button_holidays_antifreeze, R.string.dashboard_button_holidays);

    /**
     * Enum constants are single shared instances, so any assignment to these non-final fields
     * changes the value for every user of that constant.
     */
    public String key;
    boolean checked;
    /**
     * -1 marks a mode with no pin drawable.
     */
    int pinId;
    int titleId;

    TOneMode(String key, boolean checked, int pinId, int titleId) {
        this.key = key;
        this.checked = checked;
        this.pinId = pinId;
        this.titleId = titleId;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getPinId() {
        return pinId;
    }

    public int getTitleId() {
        return titleId;
    }

    /**
     * Maps "A" through "I" to the heating and cooling modes. A null key, or any other key such as
     * "Z" or the water key "L", returns HEATING_OFF.
     */
    public static TOneMode getAirMode(String key) {
        if(key != null) {
            switch (key) {
                case "A":
                    return HEATING_OFF;
                case "B":
                    return HEATING_COMFORT;
                case "C":
                    return HEATING_ECO;
                case "D":
                    return HEATING_PROG_A;
                case "E":
                    return HEATING_PROG_B;
                case "F":
                    return COOLING_COMFORT;
                case "G":
                    return COOLING_BOOST;
                case "H":
                    return COOLING_PROG_C;
                case "I":
                    return COOLING_PROG_D;
            }
        }
        return HEATING_OFF;
    }

    /**
     * Only "L", "M" and "N" are recognised. A null key, or any other key including air keys such
     * as "B", returns WATER_OFF.
     */
    public static TOneMode getWaterMode(String key) {
        if(key != null) {
            switch (key) {
                case "L":
                    return WATER_OFF;
                case "M":
                    return WATER_ON;
                case "N":
                    return WATER_BOOST;
            }
        }
        return WATER_OFF;
    }
}
