/*
 * Extends ProductModel with fields that Gson fills: four week-planning command lists and both a
 * single indicator and a list of indicators. Each field is set only during deserialization, and
 * each stays null when its JSON key is absent.
 */
package com.dalrivan.aldes.net.model.product

import com.google.gson.annotations.SerializedName
import com.dalrivan.aldes.net.model.indicator.Indicator

class ProductModelIndicator: ProductModel() {

    @SerializedName("week_planning")
    var commands: List<ProductCommand>? = null
        private set

    @SerializedName("week_planning2")
    var commands2: List<ProductCommand>? = null
        private set

    @SerializedName("week_planning3")
    var commands3: List<ProductCommand>? = null
        private set

    @SerializedName("week_planning4")
    var commands4: List<ProductCommand>? = null
        private set

    @SerializedName("indicator")
    var indicator: Indicator? = null
        private set

    /**
     * Elements use the data-layer Indicator type, not the net-model Indicator imported for the
     * single indicator field.
     */
    @SerializedName("indicators")
    var indicators: MutableList<com.dalrivan.aldes.data.models.product.Indicator>? = null
        private set
}
