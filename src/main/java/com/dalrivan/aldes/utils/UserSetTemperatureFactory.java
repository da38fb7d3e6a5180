package com.dalrivan.aldes.utils;

import com.dalrivan.aldes.data.enummodel.product.ProductType;
import com.dalrivan.aldes.ui.tflow.production.TFlowHygroEnum;
import com.dalrivan.aldes.ui.tflow.production.TFlowNanoEnum;

/**
 * Maps a T.Flow production order (the temperature set by the user) back to its page in the
 * production pager, whose pages follow TFlowNanoEnum for nano products and TFlowHygroEnum for the
 * others.
 */
public final class UserSetTemperatureFactory {

    /**
     * Page shown when no temperature is stored.
     */
    private static final int DEFAULT_POSITION = 2;

    private UserSetTemperatureFactory() {

    }

    /**
     * Returns the page whose order is nearest to the temperature, e.g. 53.5 gives 2 for a Hygro
     * product and 53 gives 1 for a nano one.
     */
    public static int getPosition(Double temperature, ProductType type) {
        if (temperature == null) {
            return DEFAULT_POSITION;
        }

        double[] orders;
        if (type == ProductType.TFLOW_NANO_APARTMENT || type == ProductType.TFLOW_NANO_HOUSE) {
            TFlowNanoEnum[] values = TFlowNanoEnum.values();
            orders = new double[values.length];
            for (int i = 0; i < values.length; i++) {
                orders[i] = values[i].getOrder();
            }
        } else {
            TFlowHygroEnum[] values = TFlowHygroEnum.values();
            orders = new double[values.length];
            for (int i = 0; i < values.length; i++) {
                orders[i] = values[i].getOrder();
            }
        }

        int position = 0;
        for (int i = 1; i < orders.length; i++) {
            if (Math.abs(orders[i] - temperature) < Math.abs(orders[position] - temperature)) {
                position = i;
            }
        }
        return position;
    }
}
