/*
 * Lists the household-size choices offered in settings, each tied to a string resource for its
 * label, and getItems returns those labels resolved through the given Context.
 */
package com.dalrivan.aldes.data.models.product.indicators.settings;

import android.content.Context;

import com.dalrivan.aldes.R;

import java.util.ArrayList;
import java.util.List;

public enum HomeComposition {

    TWO(R.string.tone_settings_sub_item_home_composition_item_two),
    THREE(R.string.tone_settings_sub_item_home_composition_item_three),
    FOUR(R.string.tone_settings_sub_item_home_composition_item_four),
    FIVE(R.string.tone_settings_sub_item_home_composition_item_five),
    SIX_AND_MORE(R.string.tone_settings_sub_item_home_composition_item_six_and_more);

    int nameId;

    HomeComposition(int nameId) {
        this.nameId = nameId;
    }

    public int getNameId() {
        return nameId;
    }

    /**
     * Labels come back in ordinal order, so list position 0 is TWO; TOneSettings reads its stored
     * integer as this same ordinal.
     */
    public static List<String> getItems(Context context) {
        List<String> items = new ArrayList<>();
        for (HomeComposition value : values()) items.add(context.getString(value.getNameId()));
        return items;
    }
}
