package com.dalrivan.aldes.utils

import android.support.annotation.StringRes

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.daos.NewProductDao
import com.dalrivan.aldes.data.models.product.NewProduct

import io.realm.RealmList

/**
 * Finds which product controls a product (its masters, by MAC address) and the text that tells
 * the user its indoor air data comes from there.
 */
object MasterFactory {

    /**
     * The master is the first of the MAC addresses found among the stored products; null when
     * none is stored.
     */
    fun getMaster(masters: RealmList<String>): MasterFactoryObject {
        // Realm's `in` needs at least one value.
        val master = if (masters.isEmpty()) null else NewProductDao().getProducts(masters.toTypedArray()).firstOrNull()
        return MasterFactoryObject(R.string.master_controlled_by_product, master)
    }

    class MasterFactoryObject(@StringRes val errorRes: Int, val master: NewProduct?)
}
