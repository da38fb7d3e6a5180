/*
 * Process-wide lazily created singleton that holds the consumption unit (kWh by default) and a
 * float x, so the consumption screens read and write the same values.
 */
package com.dalrivan.aldes.ui.tone.consumption;

public class DataHolder {
    private static DataHolder instance;
    private Unit unit = Unit.KWH;
    private float x = 0;

    public static DataHolder getInstance() {
        if (instance == null) {
            instance = new DataHolder();
        }
        return instance;
    }

    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }
}
