/*
 * Reads and edits NewProduct records in Realm, most of them looked up by their macAddress field.
 * The current product is found by the address that SharedPrefUtils returns for the context,
 * queried against either NewProduct or the older Product model. Each method that changes data runs
 * the model's own change inside realm.executeTransaction, so callers pass an instance the Realm
 * manages.
 */
package com.dalrivan.aldes.data.daos

import android.content.Context

import com.dalrivan.aldes.data.models.product.Indicator
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.data.models.product.Product
import com.dalrivan.aldes.data.models.product.Setting
import com.dalrivan.aldes.utils.SharedPrefUtils

import io.realm.RealmResults

class NewProductDao : BaseDao<NewProduct>() {

    fun getCurrentProduct(context: Context): NewProduct? {
        return realm.where(NewProduct::class.java).equalTo("macAddress",
                SharedPrefUtils.getCurrentProduct(context)).findFirst()
    }

    fun getCurrentOldProduct(context: Context): Product? {
        return realm.where(Product::class.java).equalTo("macAddress",
                SharedPrefUtils.getCurrentProduct(context)).findFirst()
    }

    /**
     * With a null product the transaction still opens and commits, changing nothing.
     */
    fun clearProductIndicator(product: NewProduct?) {
        return realm.executeTransaction {
            product?.clearIndicators()
        }
    }

    fun clearProductSettings(product: NewProduct?) {
        return realm.executeTransaction {
            product?.clearSettings()
        }
    }

    /**
     * A null address returns null without building a query.
     */
    fun getProduct(macAddress: String?): NewProduct? {
        if (macAddress == null) {
            return null
        }
        return realm.where(NewProduct::class.java).equalTo("macAddress", macAddress).findFirst()
    }

    /**
     * Returns a live result set holding every NewProduct whose macAddress is one of the given
     * addresses.
     */
    fun getProducts(macAddresses : Array<String>) : RealmResults<NewProduct> {
        return realm.where(NewProduct::class.java).`in`("macAddress", macAddresses)
                .findAll()
    }

    /**
     * copyFromRealm returns a detached copy, so edits to it are not written back; when no record
     * matches, null is returned instead.
     */
    fun getProductCopy(macAddress: String): NewProduct? {
        return realm.where(NewProduct::class.java).equalTo("macAddress", macAddress).findFirst().let {
            if (it != null) {
                realm.copyFromRealm(it)
            } else {
                null
            }
        }
    }

    fun addProductIndicator(product: NewProduct?, indicator: Indicator) {
        realm.executeTransaction {
            product?.addIndicator(indicator)
        }
    }

    fun addSettings(product: NewProduct?, settings: Array<Setting>) {
        realm.executeTransaction {
            product?.addSettings(settings)
        }
    }

    /**
     * Deletes every NewProduct whose productRef is not BREEZO_REF, as one transaction.
     */
    fun deleteAllButBreezo() {
        realm.executeTransaction {
            realm.where(NewProduct::class.java).notEqualTo("productRef", "BREEZO_REF")
                    .findAll()
                    .deleteAllFromRealm()
        }
    }
}
