/*
 * Realm-persisted product record that Gson also fills, keyed by its MAC address. The constructor
 * takes a ProductModel and derives productRef, type and, for the Breezometer or demo cases, a
 * fixed key. model is read back from productRef. Indicators and settings are found by type through
 * linear scans, slaves are resolved through NewProductDao on each read, and the Breezometer
 * address comes from the saved address id.
 */
package com.dalrivan.aldes.data.models.product

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.dalrivan.aldes.data.daos.AddressDao
import com.dalrivan.aldes.data.daos.NewProductDao
import com.dalrivan.aldes.data.models.Address
import com.dalrivan.aldes.utils.SharedPrefUtils
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductModel
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey

import kotlin.ReplaceWith

open class NewProduct(model: ProductModel = ProductModel.WALTER, isDemo: Boolean = false) : RealmObject() {
    //====== Persisted attributes
    @SerializedName("modem")
    @PrimaryKey
    var macAddress: String = ""
    @SerializedName("serial_number")
    var serialNumber: String = ""
    @SerializedName("reference")
    var productRef: String = ""
    var type: String = ""

    var name: String? = null
    var address: String? = null
    var postalCode: String? = null
    var city: String? = null
    var country: String? = null
    var masters: RealmList<String> = RealmList()
    var slaves: RealmList<String> = RealmList()
    /**
     * Private, so callers go through indicator, setIndicator, addIndicator and clearIndicators.
     */
    private var indicators: RealmList<Indicator> = RealmList()

    internal var settings: RealmList<Setting> = RealmList()

    var gpsLatitude: Double? = null
    var gpsLongitude: Double? = null


    //====== Public properties
    @Transient
    var model: ProductModel = ProductModel.WALTER
        get() = ProductModel.fromReference(this.productRef) ?: ProductModel.WALTER
        set(value) {
            field = value
        }


    //====== Construction
    init {
        this.macAddress = ""
        this.serialNumber = ""
        this.productRef = ""
        this.type = ""
        this.indicators = RealmList()
        this.masters = RealmList()
        this.slaves = RealmList()
        this.settings = RealmList()

        this.model = model
        // The model getter reads productRef, not the field set just above, so this line is what
        // fixes model.
        this.productRef = model.reference

        val _type: String = model.type?.reference ?: ""

        this.type = _type
        // Breezometer gets a fixed key, but a true isDemo below overwrites it in every case.
        if (model===ProductModel.BREEZOMETER) {
            this.macAddress = "BreezometerProduct"
        }
        if (isDemo) {
            // Demo records get one fixed key per product type, and any other type gets an empty
            // key.
            this.macAddress = when (model.type) {
                ProductType.INSPIR_AIR -> "DEMO_AIR"
                ProductType.TFLOW -> "DEMO_WATER"
                ProductType.CONNECTED_OBJECT -> "DEMO_WALTER"
                ProductType.EASY_HOME -> "DEMO_EASY_HOME"
                ProductType.T_ONE -> "DEMO_TONE"
                else -> ""
            }
        }
    }


    //====== Methods
    fun shortName(): String {
        // Falls back to the model title when name is null or empty.
        if ((this.name == null) || (this.name!!.isEmpty()))  {
            return this.model.title
        }

        return this.name ?: ""
    }

    @Deprecated(message = "Do not use Product anymore",
        replaceWith = ReplaceWith(expression = "NewProduct"))
    fun toProduct(): Product {
        return Product(this.macAddress, this.serialNumber, this.productRef, this.name,
            this.address, this.postalCode, this.city, this.country, 0)
    }

    fun getSlaves():RealmResults<NewProduct> {
        if (this.slaves.size > 0) {
            return NewProductDao().getProducts(this.slaves.toTypedArray())
        } else {
            // we need this call to return a non null <RealmResults>
            return NewProductDao().getProducts(arrayOf(""))
        }
    }
    /**
     * Runs a new query on every access and caches nothing.
     */
    val slaveProducts: RealmResults<NewProduct> get() = getSlaves()

    fun indicator(indicatorType: Indicator.IndicatorType) : Indicator? {
        for (i in this.indicators) {
            // Compares the derived type, so an unknown typeName only matches UNKNOWN. The first
            // match wins.
            if (i.type === indicatorType) {
                return i
            }
        }
        return null
    }

    fun getHomeIndicators() : List<Indicator> {
        // CLOUD_CONTROLLED, SELF_CONTROLLED and UNKNOWN are left out, and the result keeps the
        // stored order.
        val homeIndicators = listOf(
            Indicator.IndicatorType.MODE, Indicator.IndicatorType.TEMPERATURE, Indicator.IndicatorType.WATER_QUANTITY,
            Indicator.IndicatorType.QAI_INDEX, Indicator.IndicatorType.BREEZOMETER
        )
        val indicators=ArrayList<Indicator>()
        for (i in this.indicators) {
            if (homeIndicators.contains(i.type))
            indicators.add(i)
        }
        return indicators
    }

    fun clearIndicators() {
        this.indicators.clear()
    }

    fun addIndicator(indicator: Indicator) {
        this.indicators.add(indicator)
    }

    fun setIndicator(indicator: Indicator) {
        // update existing indicator
        val _indicator = this.indicator(indicator.type)
        _indicator?.let {
            // Goes through the value setter, so the typed fields are refreshed. The passed
            // indicator itself is not stored.
            it.value = indicator.value
            return
        }

        // or add new one
        this.addIndicator(indicator)
    }

    fun setting(type: Setting.SettingType) : Setting? {
        for (i in this.settings) {
            if (i.type === type) {
                return i;
            }
        }

        return null
    }


    /**
     * Appends without dropping duplicates, so call clearSettings first to replace the list.
     */
    fun addSettings(settings: Array<Setting>) {
        this.settings.addAll(settings)
    }

    fun clearSettings() {
        this.settings.clear()
    }

    fun breezometerAddress(context: Context): Address? {
        if (this.model != ProductModel.BREEZOMETER) {
            return null
        }

        // Looks up the saved address id first. If no address has that id, the first stored address
        // is used.
        val addressId = SharedPrefUtils.getAddressId(context)
        val addressDAO = AddressDao()

        // Return selected address
        val address = addressDAO.findById(addressId)

        return if (address != null) address else addressDAO.findFirst()
    }

    //====== equals & hashcode

    override fun equals(other: Any?): Boolean {
        // Any NewProduct is compared by MAC address alone. Other types fall back to RealmObject's
        // equals.
        val product = other as? NewProduct
        product?.let {
            return it.macAddress == this.macAddress
        }

        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Only macAddress, the one field equals compares.
        return macAddress.hashCode()
    }
}
