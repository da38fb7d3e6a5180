/*
 * A fixed set of filter states, each pairing a title string resource with an icon resource, plus a
 * mapping from a capacity number to one of them.
 */
package com.dalrivan.aldes.ui.footer;

import com.dalrivan.aldes.R;

public enum FooterListItem {

    FILTER_EMPTY(R.string.dashboard_list_filter_ok, R.drawable.ic_filter_empty),
    FILTER_LOW(R.string.dashboard_list_filter_ok, R.drawable.ic_filter_low),
    FILTER_HIGH(R.string.dashboard_list_filter_ok, R.drawable.ic_filter_hight),
    FILTER_FULL(R.string.dashboard_list_filter_not_ok, R.drawable.ic_filter_full);

    private int titleRes;
    private int iconRes;

    FooterListItem(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * Bands are checked from the bottom: 39 gives FILTER_EMPTY, 40 to 59 FILTER_LOW, 60 to 79
     * FILTER_HIGH, and 80 or more FILTER_FULL; negative values fall into FILTER_EMPTY.
     */
    public static FooterListItem getFilterItem(int capacity) {
        if (capacity < 40)
            return FILTER_EMPTY;
        else if (capacity < 60)
            return FILTER_LOW;
        else if (capacity < 80)
            return FILTER_HIGH;
        else
            return FILTER_FULL;
    }
}
