package com.dalrivan.aldes.utils

import android.app.Activity
import android.content.Intent

import com.dalrivan.aldes.base.BaseProductActivity
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.ui.easyhome.EasyHomeActivity
import com.dalrivan.aldes.ui.inspirair.InspirAirActivity
import com.dalrivan.aldes.ui.tflow.TFlowActivity
import com.dalrivan.aldes.ui.tone.TOneActivity
import com.dalrivan.aldes.ui.walter.WalterActivity
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType

/**
 * Opens one product's screen from another product's screen.
 */
object Navigation {

    /**
     * BaseProductActivity finishes when this request comes back cancelled.
     */
    private const val PRODUCT_REQUEST = 1001

    /**
     * The product becomes the current one; the one current before goes along as
     * EXTRA_PREVIOUS_PRODUCT so that Back makes it current again. A null activity (a detached
     * fragment) or a product without a screen opens nothing.
     */
    fun launchProductActivity(activity: Activity?, product: NewProduct) {
        if (activity == null) return
        val activityClass = when (product.model.type) {
            ProductType.TFLOW -> TFlowActivity::class.java
            ProductType.INSPIR_AIR -> InspirAirActivity::class.java
            ProductType.EASY_HOME -> EasyHomeActivity::class.java
            ProductType.T_ONE -> TOneActivity::class.java
            ProductType.CONNECTED_OBJECT -> WalterActivity::class.java
            null -> return
        }

        val previousProduct = SharedPrefUtils.getCurrentProduct(activity)
        SharedPrefUtils.setCurrentProduct(activity, product.macAddress)

        val intent = Intent(activity, activityClass)
        intent.putExtra(BaseProductActivity.EXTRA_PREVIOUS_PRODUCT, previousProduct)
        activity.startActivityForResult(intent, PRODUCT_REQUEST)
    }
}
