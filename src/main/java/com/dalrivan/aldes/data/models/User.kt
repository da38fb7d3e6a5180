/*
 * Describes a Realm-stored user, identified by email, with profile fields, two product lists, an
 * optional survey and an optional token. The helpers all scan newProducts. The has-checks stop at
 * the first match and return false on an empty list. The list getters rebuild a filtered list on
 * every call. Each property form simply calls its getter, and @JvmName keeps the property's JVM
 * getter from clashing with the get function of the same name.
 */
package com.dalrivan.aldes.data.models

import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.data.models.product.Product
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductModel
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class User : RealmObject() {
    /**
     * The email is the primary key, so Realm keeps at most one User per email.
     */
    @PrimaryKey
    var email: String = ""
    var password: String = ""
    var name: String? = null
    var lastName: String? = null
    var address: String? = null
    var city: String? = null
    var postalCode: String? = null
    var products: RealmList<Product> = RealmList()
    var newProducts: RealmList<NewProduct> = RealmList()
    var survey: Survey? = Survey()
    var token: Token? = null

    // helper functions
    fun setPersonalData(user: User) {
        name = user.name
        lastName = user.lastName
        address = user.address
        city = user.city
        postalCode = user.postalCode
    }

    fun hasWalter(): Boolean {
        newProducts.forEach {
            if (it.model == ProductModel.WALTER)
                return true
        }
        return false
    }

    /**
     * A product whose model has no type also counts as compatible. For example, a single product
     * with a null type makes this return true.
     */
    fun hasCompatibleProductWithWalter(): Boolean{
        newProducts.forEach {
            val type = it.model.type
            if (type == null || type.isCompatibleWithWalter) {
                return true
            }
        }
        return false
    }

    fun hasBreezometerProduct(): Boolean {
        newProducts.forEach {
            if (it.model == ProductModel.BREEZOMETER)
                return true
        }
        return false
    }

    fun hasSoweeProduct(): Boolean {
        newProducts.forEach {
            if (it.model == ProductModel.SOWEE)
                return true
        }
        return false
    }

    /**
     * Keeps every product except Sowee models.
     */
    fun getHomeProduct(): List<NewProduct> {
        return newProducts.filter {
            it.model != ProductModel.SOWEE
        }
    }
    val homeProduct: List<NewProduct> @JvmName("homeProductProperty") get() = getHomeProduct()

    fun getWalters(): List<NewProduct> {
        return newProducts.filter {
            it.model == ProductModel.WALTER
        }
    }
    val walters: List<NewProduct> @JvmName("waltersProperty") get() = getWalters()

    /**
     * Matches on a fixed type list holding only INSPIR_AIR, not the isCompatibleWithWalter flag,
     * and a null type never matches.
     */
    fun getWalterCompatibleProducts(): List<NewProduct> {
        return newProducts.filter {
            listOf(ProductType.INSPIR_AIR).contains(it.model.type)
        }

    }
    val walterCompatibleProducts: List<NewProduct> @JvmName("walterCompatibleProductsProperty") get() = getWalterCompatibleProducts()

    /**
     * Keeps products whose model type is INSPIR_AIR or EASY_HOME, and a null type never matches.
     */
    fun getSoweeCompatibleProducts(): List<NewProduct> {
        return newProducts.filter {
            listOf(ProductType.INSPIR_AIR, ProductType.EASY_HOME).contains(it.model.type)
        }
    }
    val soweeCompatibleProducts: List<NewProduct> @JvmName("soweeCompatibleProductsProperty") get() = getSoweeCompatibleProducts()

}
