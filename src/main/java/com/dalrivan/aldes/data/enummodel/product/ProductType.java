/*
 * Lists every product the app knows, each with a GeneralType family, a display name and a
 * reference string. getProductTypeByReference maps a reference back to its constant. toString
 * returns the display name, so these constants show as that name whenever they are converted to
 * text.
 */
package com.dalrivan.aldes.data.enummodel.product;

/**
 * All products available in the app, including demo products.
 */
public enum ProductType {

    TFLOW_APARTMENT(GeneralType.WATER, "T.Flow®", "TFLOW_APARTMENT"),
    TFLOW_HOUSE(GeneralType.WATER, "T.Flow®", "TFLOW_HOUSE"),
    TFLOW_NANO_APARTMENT(GeneralType.WATER, "T.Flow® Nano", "TFLOW_NANO_APARTMENT"),
    TFLOW_NANO_HOUSE(GeneralType.WATER, "T.Flow® Nano", "TFLOW_NANO_HOUSE"),
    DEE_FLY_CUBE(GeneralType.AIR, "Dee Fly Cube®", "DEE_FLY_CUBE"),
    /**
     * References need not match constant names: INSPIRAIR uses INSPIRAIR_HOME_S and WALTER uses
     * OQAI, so valueOf on a reference does not replace getProductTypeByReference.
     */
    INSPIRAIR(GeneralType.AIR, "InspirAIR® Home S", "INSPIRAIR_HOME_S"),
    EASY_HOME_CONNECT(GeneralType.EASY_HOME, "EasyHOME® Connect", "EASY_HOME_CONNECT"),
    EASY_HOME_PREMIUM(GeneralType.EASY_HOME, "EasyHOME® Premium", "EASY_HOME_PREMIUM"),
    TONE_AQUA_AIR(GeneralType.TONE, "T.One® AquaAIR", "TONE_AQUA_AIR"),
    WALTER(GeneralType.WALTER, "Walter®", "OQAI"),
    /**
     * Demo constants carry an empty display name, so getName and toString return an empty string
     * for them.
     */
    DEMO_INSPIRAIR(GeneralType.AIR, "", "DEMO_AIR"),
    DEMO_EASY_HOME(GeneralType.EASY_HOME, "", "DEMO_EASY_HOME"),
    DEMO_TFLOW(GeneralType.WATER, "", "DEMO_WATER"),
    DEMO_TONE(GeneralType.TONE, "", "DEMO_TONE"),
    DEMO_WALTER(GeneralType.WALTER, "", "DEMO_WALTER");

    private GeneralType generalType;
    /**
     * Display name, separate from the constant identifier that Enum.name() returns.
     */
    private String name;
    private String reference;

    ProductType(GeneralType generalType, String name, String reference) {
        this.generalType = generalType;
        this.name = name;
        this.reference = reference;
    }

    public GeneralType getGeneralType() {
        return generalType;
    }

    public String getName() {
        return name;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Matching is exact and case-sensitive, and an unknown reference returns null. A null
     * reference throws NullPointerException, because a switch on a String dereferences it.
     */
    public static ProductType getProductTypeByReference(String reference) {
        switch (reference) {
            case "TFLOW_APARTMENT":
                return TFLOW_APARTMENT;
            case "TFLOW_HOUSE":
                return TFLOW_HOUSE;
            case "TFLOW_NANO_APARTMENT":
                return TFLOW_NANO_APARTMENT;
            case "TFLOW_NANO_HOUSE":
                return TFLOW_NANO_HOUSE;
            case "DEE_FLY_CUBE":
                return DEE_FLY_CUBE;
            case "INSPIRAIR_HOME_S":
                return INSPIRAIR;
            case "EASY_HOME_CONNECT":
                return EASY_HOME_CONNECT;
            case "EASY_HOME_PREMIUM":
                return EASY_HOME_PREMIUM;
            case "TONE_AQUA_AIR":
                return TONE_AQUA_AIR;
            case "OQAI":
                return WALTER;
            case "DEMO_WATER":
                return DEMO_TFLOW;
            case "DEMO_AIR":
                return DEMO_INSPIRAIR;
            case "DEMO_EASY_HOME":
                return DEMO_EASY_HOME;
            case "DEMO_TONE":
                return DEMO_TONE;
            case "DEMO_WALTER":
                return DEMO_WALTER;
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return this.name;
    }
}
