package com.dalrivan.aldes.ui.tone.settings;

import com.dalrivan.aldes.R;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * This class contains the data structure for the Tone settings' sub items.
 */

@Parcel
public enum SettingSubItem {

    /**
     * Sub-item displaying tone's date.
     */
    DATE(R.string.tone_settings_sub_item_date, "settime"),

    /**
     * Sub-item displaying tone's time.
     */
    TIME(R.string.tone_settings_sub_item_hour, "settime"),

    /**
     * Sub-item displaying tone's currency.
     */
    CURRENCY(R.string.tone_settings_sub_item_currency, "devise"),

    /**
     * Sub-item displaying kWh price.
     */
    KWH_PRICE(R.string.tone_settings_sub_item_price, "prixkwh"),

    /**
     * Sub-item displaying tone's home composition.
     */
    HOME_COMPOSITION(R.string.tone_settings_sub_item_home_composition, "changePeople"),

    /**
     * Sub-item displaying tone's legionella cycle.
     */
    LEGIONELLA_CYCLE(R.string.tone_settings_sub_item_legionella_cycle, "antilegio"),

    /**
     * Sub-item displaying air mode temp delta.
     */
    DELTA_T(R.string.tone_settings_sub_item_delta_t, null),

    /**
     * Sub-item allowing access to thermostats control interface.
     */
    THERMOSTATS(R.string.tone_settings_sub_item_thermostats, null);

    /**
     * String resource used as the row title.
     */
    int nameId;
    /**
     * DATE and TIME share "settime"; DELTA_T and THERMOSTATS hold null, so anything reading this
     * has to handle null.
     */
    String methodName;

    /**
     * Values carried in a parcel are written and read by constant name only, so these fields never
     * travel in it.
     */
    @ParcelConstructor
    SettingSubItem(int nameId, String methodName) {
        this.nameId = nameId;
        this.methodName = methodName;
    }
}
