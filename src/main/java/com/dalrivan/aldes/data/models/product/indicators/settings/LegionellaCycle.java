/*
 * Lists the legionella-cycle choices, an off state plus one per weekday, each tied to a string
 * resource, and getItems returns the resolved labels in declaration order.
 */
package com.dalrivan.aldes.data.models.product.indicators.settings;

import android.content.Context;

import com.dalrivan.aldes.R;

import java.util.ArrayList;
import java.util.List;

public enum LegionellaCycle {

    /**
     * OFF is ordinal 0 and MONDAY through SUNDAY are 1 to 7; TOneSettings indexes values() with
     * its stored integer, so reordering these changes what saved values mean.
     */
    OFF(R.string.tone_settings_sub_item_legionella_cycle_item_off),
    MONDAY(R.string.tone_settings_sub_item_legionella_cycle_item_monday),
    TUESDAY(R.string.tone_settings_sub_item_legionella_cycle_item_tuesday),
    WEDNESDAY(R.string.tone_settings_sub_item_legionella_cycle_item_wednesday),
    THURSDAY(R.string.tone_settings_sub_item_legionella_cycle_item_thursday),
    FRIDAY(R.string.tone_settings_sub_item_legionella_cycle_item_friday),
    SATURDAY(R.string.tone_settings_sub_item_legionella_cycle_item_saturday),
    SUNDAY(R.string.tone_settings_sub_item_legionella_cycle_item_sunday);

    int nameId;

    LegionellaCycle(int nameId) {
        this.nameId = nameId;
    }

    public int getNameId() {
        return nameId;
    }

    public static List<String> getItems(Context context) {
        List<String> items = new ArrayList<>();
        for (LegionellaCycle value : values()) items.add(context.getString(value.getNameId()));
        return items;
    }
}
