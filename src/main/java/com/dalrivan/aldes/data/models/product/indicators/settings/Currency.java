/*
 * Lists the supported currencies, each tying a display-name string resource to a symbol and a
 * price format pattern. getItems returns the localized names in declaration order, and getCurrency
 * turns a stored integer back into a constant.
 */
package com.dalrivan.aldes.data.models.product.indicators.settings;

import android.content.Context;

import com.dalrivan.aldes.R;

import java.util.ArrayList;
import java.util.List;

public enum Currency {

    EURO(R.string.tone_settings_sub_item_currency_item_euro, "€", "%.2f€"),
    DOLLAR(R.string.tone_settings_sub_item_currency_item_dollar, "$", "$%.2f"),
    POUND_STERLING(R.string.tone_settings_sub_item_currency_item_pound_sterling, "£", "£%.2f");

    int nameId;
    String symbol;
    String format;

    Currency(int nameId, String symbol, String format) {
        this.nameId = nameId;
        this.symbol = symbol;
        this.format = format;
    }

    public int getNameId() {
        return nameId;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getFormat() {
        return format;
    }

    public static List<String> getItems(Context context) {
        List<String> items = new ArrayList<>();
        for (Currency value : values()) items.add(context.getString(value.getNameId()));
        return items;
    }

    /**
     * Matches the ordinals: 1 gives DOLLAR, 2 gives POUND_STERLING, and 0 or any other value,
     * including negatives, falls back to EURO.
     */
    public static Currency getCurrency(int value) {
        switch (value) {
            case 1:
                return DOLLAR;
            case 2:
                return POUND_STERLING;
            default:
                return Currency.EURO;
        }
    }
}
