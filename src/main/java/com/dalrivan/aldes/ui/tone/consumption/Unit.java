/*
 * Enumerates the two display units for consumption, each with a pager position and a symbol; the
 * price symbol comes from the stored settings' currency when a settings record exists.
 */
package com.dalrivan.aldes.ui.tone.consumption;

import com.dalrivan.aldes.data.daos.TOneSettingsDao;
import com.dalrivan.aldes.data.models.product.indicators.settings.Currency;

public enum Unit {
    KWH(0, "kWh"),
    PRICE(1, "\u20ac");

    String symbol;
    int position;

    Unit(int position, String symbol) {
        this.position = position;
        this.symbol = symbol;
    }

    public int getPosition() {
        return position;
    }

    public String getSymbol() {
        // Only PRICE consults the settings; KWH, and PRICE when no settings record exists, return
        // the symbol given to the constructor.
        if (this == PRICE) {
            TOneSettingsDao dao = new TOneSettingsDao();
            if (dao.findFirst() != null) {
                return Currency.getCurrency(dao.findFirst().getCurrency()).getSymbol();
            }
        }
        return symbol;
    }

    /**
     * Any position other than 0, including negative ones, maps to PRICE.
     */
    public static Unit getWithPosition(int position) {
        if (position == 0) {
            return KWH;
        }
        return PRICE;
    }
}
