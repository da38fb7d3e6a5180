/*
 * Copies a product's fields into the default shared preferences, and reads the editable ones back
 * into the same product inside a Realm write transaction. Both directions do nothing for a null
 * product, and the read side then returns null. The read reuses the product given to the
 * constructor, so it must be a Realm object that can be changed in that transaction.
 */
package com.dalrivan.aldes.utils.service

import android.content.Context
import android.preference.PreferenceManager

import com.dalrivan.aldes.data.daos.NewProductDao
import com.dalrivan.aldes.data.models.product.NewProduct

class ProductPreferenceService(private val product: NewProduct?) {

    fun transformProductIntoPref(context: Context) {
        if (product == null) return

        val sharedPreference = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPreference.edit()

        editor.putString("product_name", product.name)
        editor.putString("product_model", product.model.title)
        editor.putString("product_serial_number", product.serialNumber)
        editor.putString("product_mac_address", product.macAddress)
        editor.putString("product_address", product.address)
        editor.putString("product_address_postal_code", product.postalCode)
        editor.putString("product_address_city", product.city)
        editor.putString("product_address_country", product.country)
        // Only whether any masters exist is stored, as a boolean, not the masters themselves.
        val idMaster = product.masters.size > 0
        editor.putBoolean("product_masters", idMaster)

        // apply writes to disk in the background; readers in this process see the new values at
        // once.
        editor.apply()
    }

    fun transformPrefIntoProduct(context: Context): NewProduct? {
        if (product == null) return null

        val sharedPreference = PreferenceManager.getDefaultSharedPreferences(context)
        val dao = NewProductDao()
        // Only name and address fields come back; model, serial number, MAC address and the
        // masters flag are written but never read here.
        dao.realm.executeTransaction {
            // A key that was never written gives null, which overwrites the field.
            product.name = sharedPreference.getString("product_name", null)
            product.address = sharedPreference.getString("product_address", null)
            product.postalCode = sharedPreference.getString("product_address_postal_code", null)
            product.city = sharedPreference.getString("product_address_city", null)
            product.country = sharedPreference.getString("product_address_country", null)
        }
        return product
    }
}
