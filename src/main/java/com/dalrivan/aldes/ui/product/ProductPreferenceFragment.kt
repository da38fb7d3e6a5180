package com.dalrivan.aldes.ui.product

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceFragment
import android.preference.PreferenceManager
import android.support.v4.content.LocalBroadcastManager

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.daos.NewProductDao
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.utils.service.ProductPreferenceService

/**
 * The current product as preferences: model, serial number and MAC address to read; name and
 * address to edit. The product is copied into the default SharedPreferences on creation and the
 * edits are copied back on destruction, which is then broadcast as ACTION.DESTROY.
 */
class ProductPreferenceFragment : PreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    enum class ACTION {
        DESTROY
    }

    private var product: NewProduct? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        product = NewProductDao().getCurrentProduct(activity)
        ProductPreferenceService(product).transformProductIntoPref(activity)

        addPreferencesFromResource(R.xml.product_preferences)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        for (key in TEXT_KEYS) {
            showValue(sharedPreferences, key)
        }
    }

    override fun onResume() {
        super.onResume()
        PreferenceManager.getDefaultSharedPreferences(activity).registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        PreferenceManager.getDefaultSharedPreferences(activity).unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key in TEXT_KEYS) {
            showValue(sharedPreferences, key!!)
        }
    }

    /**
     * The edits go back into the stored product before Home is told to send it.
     */
    override fun onDestroy() {
        super.onDestroy()
        ProductPreferenceService(product).transformPrefIntoProduct(activity)
        LocalBroadcastManager.getInstance(activity.applicationContext)
                .sendBroadcast(Intent(ACTION.DESTROY.name))
    }

    private fun showValue(sharedPreferences: SharedPreferences, key: String) {
        findPreference(key)?.summary = sharedPreferences.getString(key, null)
    }

    companion object {
        private val TEXT_KEYS = arrayOf("product_name", "product_model", "product_serial_number",
                "product_mac_address", "product_address", "product_address_postal_code",
                "product_address_city", "product_address_country")
    }
}
