package com.dalrivan.aldes.ui.product

import android.os.Bundle

import com.dalrivan.aldes.R
import com.dalrivan.aldes.base.BaseActivity

/**
 * Shows the current product's information and lets the user edit its name and address
 * (ProductPreferenceFragment). Home sends the changes when this screen is left.
 */
class ProductPreferenceActivity : BaseActivity() {

    override fun getLayoutRes(): Int = R.layout.activity_product_preference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.productPreferenceContainer, ProductPreferenceFragment())
                    .commit()
        }
    }
}
