/*
 * Lists the four single-value choices shown for nano products, in page order. Each has one label,
 * a lookup tag and the number that is sent and stored when it is picked, with no upper bound.
 */
package com.dalrivan.aldes.ui.tflow.production;

public enum TFlowNanoEnum {

    ONE("1+", "ONE", 50d),
    TWO("2", "TWO", 53d),
    TWO_PLUS("2+", "TWO_PLUS", 59d),
    THREE("3", "THREE", 65d);

    private String value;
    private String tag;
    private double order;

    TFlowNanoEnum(String value, String tag, double order) {
        this.value = value;
        this.tag = tag;
        this.order = order;
    }

    public String getValue() {
        return value;
    }

    public String getTag() {
        return tag;
    }

    public double getOrder() {
        return order;
    }
}
