/*
 * Two dashboard views, each carrying a fixed numeric index.
 */
package com.dalrivan.aldes.base;

public enum DashboardView
{
    INDOOR_VIEW(0),
    OUTDOOR_VIEW(1);

    public int index;

    DashboardView(int index)
    {
        this.index = index;
    }
}
