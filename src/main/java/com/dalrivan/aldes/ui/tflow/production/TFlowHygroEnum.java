/*
 * Lists the five range choices used for non-nano products, in page order. The adapter indexes
 * values() by page position, so declaration order is the page order. Each choice carries two bound
 * labels, a tag for finding its page view, and the number that is sent and stored when it is
 * picked.
 */
package com.dalrivan.aldes.ui.tflow.production;

public enum TFlowHygroEnum {

    TWO_TO_THREE("2", "3", "TWO_TO_THREE", 48d),
    FOUR_TO_FIVE("4", "5", "FOUR_TO_FIVE", 50d),
    FIVE_TO_SIX("5", "6", "FIVE_TO_SIX", 53.5d),
    SIX_TO_SEVEN("6", "7", "SIX_TO_SEVEN", 57.5d),
    SEVEN_TO_EIGHT("7", "8", "SEVEN_TO_EIGHT", 65d);

    private String minValue;
    private String maxValue;
    private String tag;
    private double order;

    TFlowHygroEnum(String minValue, String maxValue, String tag, double order) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.tag = tag;
        this.order = order;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getTag() {
        return tag;
    }

    public double getOrder() {
        return order;
    }

    @Override
    public String toString() {
        // Used as the page text by the adapter; for example, FIVE_TO_SIX shows "5 - 6".
        return String.format("%s - %s", minValue, maxValue);
    }
}
