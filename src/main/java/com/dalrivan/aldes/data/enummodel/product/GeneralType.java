/*
 * Enumerates the broad product families, each paired with a fixed reference string returned by
 * getReference.
 */
package com.dalrivan.aldes.data.enummodel.product;

/**
 * General type of a hardware product.
 */
public enum GeneralType {

    AIR("AIR"),
    WATER("WATER"),
    EASY_HOME("EASYH"),
    TONE("TONE"),
    WALTER("OQAI");

    private String reference;

    GeneralType(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }
}
