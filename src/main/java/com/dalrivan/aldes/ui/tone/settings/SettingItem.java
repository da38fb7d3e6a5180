package com.dalrivan.aldes.ui.tone.settings;

import com.dalrivan.aldes.R;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * This class contains the data structure for the Tone settings' items.
 */

@Parcel
public enum SettingItem {

    /**
     * Item settings for system menu.
     */
    SYSTEM(R.drawable.ic_settings, R.string.tone_settings_item_system, SettingSubItem.DATE,
            SettingSubItem.TIME, SettingSubItem.CURRENCY, SettingSubItem.KWH_PRICE),

    /**
     * Item settings for water sub menu.
     */
    WATER(R.drawable.ic_settings_water, R.string.tone_settings_item_water, SettingSubItem
            .HOME_COMPOSITION, SettingSubItem.LEGIONELLA_CYCLE),

    /**
     * Item settings for air sub menu.
     */
    AIR(R.drawable.ic_settings_heating, R.string.tone_settings_item_air, SettingSubItem.DELTA_T,
            SettingSubItem.THERMOSTATS);

    /**
     * Drawable resource shown as the row icon in TOneSettingsAdapter.
     */
    int iconId;
    int titleId;
    /**
     * Sub-items listed in declaration order when this item is opened; set once by the constructor.
     */
    SettingSubItem[] subItems;

    /**
     * Values carried in a parcel are written and read by constant name only, so these fields never
     * travel in it.
     */
    @ParcelConstructor
    SettingItem(int iconId, int titleId, SettingSubItem... subItems) {
        this.iconId = iconId;
        this.titleId = titleId;
        this.subItems = subItems;
    }

}
