/*
 * Maps the one-letter mode keys sent for a product to display modes with dashboard icons. Some
 * keys are shared by several modes, so getFromKey also takes the ProductType to choose between
 * them.
 */
package com.dalrivan.aldes.data.enummodel.product

import com.dalrivan.aldes.R
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType

/**
 * ProductMode
 *
 * Modes that may appear on product views
 */
enum class ProductMode(val key: String, val iconId: Int) {
    AUTO("Z", R.drawable.dashboard_button_prog),
    HOLIDAYS("W", R.drawable.dashboard_button_holidays),
    DAILY("V", R.drawable.dashboard_button_daily),
    /**
     * Shares key "V" with DAILY, so a key alone cannot identify this mode.
     */
    WATER_AUTO("V", R.drawable.dashboard_button_auto),
    BOOST("Y", R.drawable.dashboard_button_boost),
    AIR_BOOST("Y", R.drawable.dashboard_button_air_boost),
    GUEST("X", R.drawable.dashboard_button_guest),
    ;

    companion object {
        /**
         * A null key yields AUTO, and an unknown key yields null. For example, "Y" with EASY_HOME
         * gives AIR_BOOST, while "Y" with any other type gives BOOST.
         */
        fun getFromKey(key: String?, type: ProductType): ProductMode?{
            if(key == null){
                return AUTO
            }
            return when(key){
                "V" -> when(type){
                    ProductType.TFLOW -> WATER_AUTO
                    else -> DAILY
                }
                "W" -> HOLIDAYS
                "X" -> GUEST
                "Y" -> when(type){
                    ProductType.INSPIR_AIR -> AIR_BOOST
                    ProductType.EASY_HOME -> AIR_BOOST
                    else -> BOOST
                }
                "Z" -> AUTO
                else -> null
            }
        }
    }
}
