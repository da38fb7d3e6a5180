/*
 * Shared constants: strings grouped by prefix for statistic types, indicator types, reference
 * codes, remote method names and intent extra keys, then an API version number, two sets of mode
 * codes and a 3 by 11 weight matrix.
 */
package com.dalrivan.aldes.utils;

public final class Constants {

    public static final String WATER_STATISTIC_TYPE = "WaterStatistic";
    public static final String AIR_STATISTIC_TYPE = "AirStatistic";
    /**
     * Names and values differ here; code must match on the value, not the constant name.
     */
    public static final String WALTER_STATISTIC_TYPE = "OQaiStatistic";
    public static final String EASY_HOME_STATISTIC_TYPE = "EasyHomeStatistic";
    public static final String TONE_STATISTIC_TYPE = "AquaAirStatistic";

    public static final String WATER_INDICATOR_TYPE = "WATER_Indicator";
    public static final String AIR_INDICATOR_TYPE = "AIR_Indicator";
    public static final String WALTER_INDICATOR_TYPE = "OQAI_Indicator";
    public static final String EASYH_INDICATOR_TYPE = "EASYH_Indicator";
    public static final String TONE_INDICATOR_TYPE = "TONE_Indicator";

    public static final String REF_INSPIRAIR = "INSPIRAIR_HOME_S";
    public static final String REF_TONE = "TONE";
    public static final String REF_TONE_AQUA_AIR = "TONE_AQUA_AIR";
    public static final String REF_TFLOW_NANO_HOUSE = "TFLOW_NANO_HOUSE";
    public static final String REF_TFLOW_NANO_APARTMENT = "TFLOW_NANO_APARTMENT";
    public static final String REF_TFLOW_APARTMENT = "TFLOW_APARTMENT";
    public static final String REF_TFLOW_HOUSE = "TFLOW_HOUSE";
    public static final String REF_EASY_HOME = "EASYH";
    public static final String REF_EASY_HOME_PREMIUM = "EASY_HOME_PREMIUM";
    public static final String REF_EASY_HOME_CONNECT = "EASY_HOME_CONNECT";
    public static final String REF_WATER = "WATER";
    public static final String REF_AIR = "AIR";
    public static final String REF_WALTER = "OQAI";
    public static final String REF_DEE_FLY_CUBE = "DEE_FLY_CUBE";

    public static final String METHOD_CHANGE_MODE = "changeMode";
    public static final String METHOD_CHANGE_PLANNING_MODE = "changePlanningMode";
    public static final String METHOD_CHANGE_TEMPERATURE_REFERENCE = "changeTemperatureReference";

    /**
     * Extra keys are read on the receiving side, so a sender and a receiver must use the same
     * constant.
     */
    public static final String IS_ONBOARDING_EXTRA_KEY = "com.dalrivan.aldes.utils.IS_ONBOARDING_EXTRA_KEY";
    public static final String RESULT_EXTRA_KEY = "SDGREHFSFSFD";

    public static final int API_VERSION = 3;

    /**
     * The water codes run from 3 to 5 and the air codes from 0 to 2, so the two sets do not share
     * values.
     */
    public static final int WATER_SAVINGS = 3;
    public static final int WATER_SUSTAINABLE = 4;
    public static final int WATER_COMFORT = 5;

    public static final int AIR_SENSITIVE = 0;
    public static final int AIR_INFORMED = 1;
    public static final int AIR_UNINFORMED = 2;

    /**
     * Each vector holds 11 weights between 1 and 5, and positions line up across the three
     * vectors.
     */
    public static final int[] ECO_VECTOR = new int[]{5, 2, 3, 3, 5, 4, 2, 5, 3, 4, 1};
    public static final int[] SENSITIVE_VECTOR = new int[]{3, 5, 3, 1, 5, 4, 2, 3, 5, 4, 2};
    public static final int[] COMFORT_VECTOR = new int[]{1, 3, 3, 5, 1, 2, 4, 1, 3, 2, 5};

    /**
     * Row 0 is ECO_VECTOR, row 1 SENSITIVE_VECTOR and row 2 COMFORT_VECTOR; the rows are the same
     * array objects, so changing an element of a vector also changes the matrix.
     */
    public static final int[][] WEIGHT_MATRIX = new int[][]{ECO_VECTOR, SENSITIVE_VECTOR, COMFORT_VECTOR};
}
