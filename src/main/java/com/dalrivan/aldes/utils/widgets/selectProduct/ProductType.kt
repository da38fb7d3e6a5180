/*
 * Groups product models into families. Each family carries its server reference, demo JSON name,
 * onboarding channel, home icon, title, description, picture and serial key format. serialKeyHint
 * shows the key's shape with X placeholders, and serialKeyRegex gives the characters accepted at
 * each X: upper-case letters or digits.
 */
package com.dalrivan.aldes.utils.widgets.selectProduct

import android.support.annotation.StringRes

import com.dalrivan.aldes.R
import com.dalrivan.aldes.ui.onboarding.OnboardingType

/**
 * models lists the family's members and must agree with ProductModel.type for those models.
 * isCompatibleWithWalter is true only for INSPIR_AIR.
 */
enum class ProductType(val reference: String, val demoJsonName: String, val onboardingType: OnboardingType, val homeIcon: Int,
                       val title: String, @StringRes val description: Int, val image: Int,
                       val serialKeyHint: String, val serialKeyRegex: String, val isCompatibleWithWalter: Boolean,
                       val models: Array<ProductModel>) {
    /**
     * A key such as "AB-12-CD345" fits this pattern: two, two and then five characters, separated
     * by hyphens.
     */
    TFLOW("WATER", "tflow_demo", OnboardingType.WIFI, R.drawable.home_product_icon_tflow, "T.FLow®", R.string.product_type_description_tflow, R.drawable.model_tflow, "XX-XX-XXXXX", "[A-Z0-9]{2}-[A-Z0-9]{2}-[A-Z0-9]{5}", false, arrayOf(ProductModel.TFLOW, ProductModel.TFLOW_NANO)),
    INSPIR_AIR("AIR", "inspir_air_demo", OnboardingType.WIFI, R.drawable.home_product_icon_inspirair, "InspirAIR® & Dee Fly Cube®", R.string.product_type_description_inspir_air, R.drawable.model_inspir_air_dee_fly, "XX-XX-XXXX", "[A-Z0-9]{2}-[A-Z0-9]{2}-[A-Z0-9]{4}", true, arrayOf(ProductModel.INSPIR_AIR, ProductModel.DEE_FLY_CUBE)),
    /**
     * This family reuses the InspirAIR home icon, and it uses the same serial key hint and regex
     * as INSPIR_AIR.
     */
    EASY_HOME("EASYH", "easy_home_demo", OnboardingType.WIFI, R.drawable.home_product_icon_inspirair, "EasyHOME®", R.string.product_type_description_easy_home, R.drawable.model_easy_home, "XX-XX-XXXX", "[A-Z0-9]{2}-[A-Z0-9]{2}-[A-Z0-9]{4}", false, arrayOf(ProductModel.EASY_HOME_CONNECT, ProductModel.EASY_HOME_PREMIUM)),
    T_ONE("TONE", "tone_demo", OnboardingType.WIFI, R.drawable.home_product_icon_tone, "T.One® AquaAIR", R.string.product_type_description_tone, R.drawable.model_tone, "XXXXXXXXXXXXXXXX", "[A-Z0-9]{16}", false, arrayOf(ProductModel.TONE_AQUA_AIR)),
    /**
     * This is the only family onboarded over Bluetooth. Its reference "OQAI" matches the WALTER
     * model's reference.
     */
    CONNECTED_OBJECT("OQAI", "walter_demo", OnboardingType.BLUETOOTH, R.drawable.home_product_icon_walter, "Walter®", R.string.product_type_description_connected_object, R.drawable.model_walter, "XX", "[A-Z0-9]{2}", false, arrayOf(ProductModel.WALTER));
}
