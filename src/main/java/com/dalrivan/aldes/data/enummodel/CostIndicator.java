/*
 * Maps a value against a maximum to one of four coin drawables.
 */
package com.dalrivan.aldes.data.enummodel;

import com.dalrivan.aldes.R;

public enum CostIndicator
{
    FULL(R.drawable.ic_coin_full),
    GOOD(R.drawable.ic_coin_good),
    MEDIUM(R.drawable.ic_coin_medium),
    LOW(R.drawable.ic_coin_low);

    private int imageRes;

    CostIndicator(int imageRes)
    {
        this.imageRes = imageRes;
    }

    public int getImageRes()
    {
        return imageRes;
    }

    public static CostIndicator getFromValue(int value, int maxValue)
    {
        // Compares against quarters of maxValue using integer division. For maxValue 100, values
        // below 25 give LOW, below 50 MEDIUM, below about 75.19 GOOD, and anything else FULL.
        if (value < maxValue / 4) return LOW;
        else if (value < maxValue / 2) return MEDIUM;
        else if (value < (double) maxValue / 1.33) return GOOD;

        return FULL;
    }
}
