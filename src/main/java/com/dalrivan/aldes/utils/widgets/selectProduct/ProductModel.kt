/*
 * Enumerates each selectable product model with its display title, description string resource,
 * server reference and serial-number illustration. It maps models both ways: type groups a model
 * under a ProductType family, and fromReference turns a reference string back into a model. SOWEE
 * and BREEZOMETER carry -1 instead of resource ids and have no type, so code that loads their
 * resources or groups them by family must skip them.
 */
package com.dalrivan.aldes.utils.widgets.selectProduct

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes

import com.dalrivan.aldes.R

/**
 * hasModem defaults to true, and only EASY_HOME_PREMIUM sets it to false.
 */
enum class ProductModel(val title: String, @StringRes val description: Int, val reference: String, @DrawableRes val serialNumberDrawable: Int, val hasModem: Boolean = true) {
    TFLOW("T.Flow® Hygro+", R.string.product_model_description_tflow, "TFLOW_HOUSE", R.drawable.serial_number_tflow),
    TFLOW_NANO("T.Flow® Nano", R.string.product_model_description_tflow_nano, "TFLOW_NANO_HOUSE", R.drawable.serial_number_tflow_nano),
    INSPIR_AIR("InspirAIR® Home S", R.string.product_model_description_inspir_air, "INSPIRAIR_HOME_S", R.drawable.serial_number_inspirair),
    DEE_FLY_CUBE("Dee Fly Cube®", R.string.product_model_description_dee_fly, "DEE_FLY_CUBE", R.drawable.serial_number_dfcube300),
    EASY_HOME_CONNECT("EasyHOME® PureAIR Compact Connect", R.string.product_model_description_easy_home_connect, "EASY_HOME_CONNECT", R.drawable.serial_number_easy_home_connect),
    EASY_HOME_PREMIUM("EasyHOME® PureAIR Compact Premium", R.string.product_model_description_easy_home_premium, "EASY_HOME_PREMIUM", R.drawable.serial_number_easy_home_premium, hasModem = false),
    TONE_AQUA_AIR("T.One® AquaAIR", R.string.product_model_description_tone, "TONE_AQUA_AIR", R.drawable.serial_number_tone),
    WALTER("Walter®", R.string.product_model_description_walter, "OQAI", R.drawable.serial_number_empty),
    SOWEE("Sowee Station", -1, reference= "SOWEE", serialNumberDrawable = -1),
    BREEZOMETER("Breezometer", -1, reference= "BREEZO_REF", serialNumberDrawable = -1);

    /**
     * This grouping must stay in step with each ProductType's models array. For example,
     * TFLOW_NANO maps to TFLOW and is listed in TFLOW.models. SOWEE and BREEZOMETER give null.
     */
    val type: ProductType?
        get() = when (this) {
            TFLOW -> ProductType.TFLOW
            TFLOW_NANO -> ProductType.TFLOW
            INSPIR_AIR -> ProductType.INSPIR_AIR
            DEE_FLY_CUBE -> ProductType.INSPIR_AIR
            EASY_HOME_PREMIUM -> ProductType.EASY_HOME
            EASY_HOME_CONNECT -> ProductType.EASY_HOME
            TONE_AQUA_AIR -> ProductType.T_ONE
            WALTER -> ProductType.CONNECTED_OBJECT
            SOWEE -> null
            BREEZOMETER -> null
        }

    companion object {
        /**
         * A null or unknown reference gives null. Every model's own reference maps back to that
         * model. Apartment variants fold into the house model, so "TFLOW_APARTMENT" gives TFLOW,
         * whose reference is "TFLOW_HOUSE"; the apartment string is not kept.
         */
        fun fromReference(reference: String?): ProductModel? = when (reference) {
            "TFLOW_HOUSE" -> TFLOW
            "TFLOW_APARTMENT" -> TFLOW
            "TFLOW_NANO_HOUSE" -> TFLOW_NANO
            "TFLOW_NANO_APARTMENT" -> TFLOW_NANO
            "INSPIRAIR_HOME_S" -> INSPIR_AIR
            "DEE_FLY_CUBE" -> DEE_FLY_CUBE
            "EASY_HOME_PREMIUM" -> EASY_HOME_PREMIUM
            "EASY_HOME_CONNECT" -> EASY_HOME_CONNECT
            "TONE_AQUA_AIR" -> TONE_AQUA_AIR
            "OQAI" -> WALTER
            "SOWEE" -> SOWEE
            "BREEZO_REF" -> BREEZOMETER
            else -> null
        }
    }
}
