package com.dalrivan.aldes.utils

import android.support.annotation.StringRes

import com.dalrivan.aldes.R
import com.dalrivan.aldes.data.daos.NewProductDao
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductModel

import io.realm.RealmList

/**
 * Finds which product controls a product (its masters, by MAC address) and the text that tells
 * the user its indoor air data comes from there.
 */
object MasterFactory {

    /**
     * The master is the first of the MAC addresses found among the stored products, a Walter
     * before any other; null when none is stored.
     */
    fun getMaster(masters: RealmList<String>): MasterFactoryObject {
        // Realm's `in` needs at least one value.
        val products = if (masters.isEmpty()) emptyList() else NewProductDao().getProducts(masters.toTypedArray())
        val master = products.firstOrNull { it.model == ProductModel.WALTER } ?: products.firstOrNull()

        val errorRes = when (master?.model) {
            ProductModel.WALTER -> R.string.master_controlled_by_walter
            null -> R.string.master_controlled_by_unknown_product
            else -> R.string.master_controlled_by_product
        }
        return MasterFactoryObject(errorRes, master)
    }

    class MasterFactoryObject(@StringRes val errorRes: Int, val master: NewProduct?)
}
