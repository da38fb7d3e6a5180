/*
 * Manages the app's User record and the product lists it holds in Realm. getAppUser returns the
 * first stored User, creating and storing a new one when none exists, and the other methods reach
 * the user through it. setProducts reconciles the stored NewProduct list with an incoming array,
 * while createUser replaces the current user with one built from a Profile and keeps the old
 * token.
 */
package com.dalrivan.aldes.data.daos

import android.content.res.Resources

import com.dalrivan.aldes.data.models.User
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.net.mapper.PersonalDataMapper
import com.dalrivan.aldes.net.mapper.SurveyDataMapper
import com.dalrivan.aldes.net.model.Profile
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductModel

class UserDao : BaseDao<User>() {

    fun getAppUser(): User {
        // Inside an open transaction the new User is copied in directly, because Realm does not
        // allow executeTransaction to be nested.
        if (realm.isInTransaction) return findFirst() ?: realm.copyToRealmOrUpdate(User())
        return findFirst() ?: User().also { user ->
            realm.executeTransaction {
                realm.copyToRealmOrUpdate(user)
            }
        }
    }
    /**
     * The JvmName stops this getter from clashing with the getAppUser method on the JVM.
     */
    val appUser: User @JvmName("appUserProperty") get() = getAppUser()

    fun resetAppUser() {
        realm.executeTransaction {
            getAppUser().deleteFromRealm()
        }
    }

    fun setProducts(products: Array<NewProduct>) {
        val realmProducts = realm.where(NewProduct::class.java)

        // The stale set is every NewProduct whose address is absent from the array, or every
        // NewProduct when the array is empty; BREEZO_REF products are left out either way.
        val productsToRemove = if (products.isNotEmpty()) {
            realmProducts
                    .not()
                    .`in`("macAddress", products.map { it.macAddress }.toTypedArray())
        } else {
            realmProducts
        }.notEqualTo("productRef", "BREEZO_REF")
                .findAll()

        realm.executeTransaction {
            // Stale products are unlinked from the user before deletion, then the legacy products
            // list is rebuilt from scratch.
            getAppUser().newProducts.removeAll(productsToRemove)
            productsToRemove.deleteAllFromRealm()
            getAppUser().products.clear()
            for (product in products) {
                // A product already linked is written through copyToRealmOrUpdate; a new one is
                // appended to the list.
                if (getAppUser().newProducts.contains(product)) {
                    realm.copyToRealmOrUpdate(product)
                } else {
                    getAppUser().newProducts.add(product)
                }
                getAppUser().products.add(product.toProduct())
            }
        }
    }

    fun addBreezometerProduct() {
        realm.executeTransaction {
            getAppUser().newProducts.add(NewProduct(ProductModel.BREEZOMETER))
        }
    }

    fun createUser(profile: Profile, resources: Resources) {
        val surveyDataMapper = SurveyDataMapper(resources)
        val personalDataMapper = PersonalDataMapper(resources)

        val emptyUser = User().apply {
            survey = surveyDataMapper.transform(profile)
            setPersonalData(personalDataMapper.transform(profile))
            email = profile.email
            // Carries the token of the user about to be reset over to the new one.
            token = getAppUser().token
        }

        //Will always add breezometer
        emptyUser.newProducts.add(NewProduct(ProductModel.BREEZOMETER))

        // The old user is deleted first, since getAppUser returns whichever User is stored first.
        resetAppUser()

        save(emptyUser)
    }
}
