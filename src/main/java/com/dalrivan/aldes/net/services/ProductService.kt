/*
 * Runs product requests on the service's worker thread. Each public method puts an action name,
 * optional extras and an AldesResultReceiver bound to the caller's main looper into an Intent,
 * then starts this service. onHandleIntent matches the action and calls a private worker. The
 * workers call ProductApi through Retrofit, store results through the DAOs and reply by sending a
 * result code and a Bundle to the receiver. Detail fetches map the response with
 * ProductDataMapper, attach the indicator for the response's type, rebuild four programs and save
 * the product to Realm, while a RetrofitError goes to handleError with the HTTP status, or -1 when
 * no response came back.
 */
package com.dalrivan.aldes.net.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

import com.dalrivan.aldes.AldesApplication
import com.dalrivan.aldes.data.daos.NewProductDao
import com.dalrivan.aldes.data.daos.ProductDao
import com.dalrivan.aldes.data.daos.TOneSettingsDao
import com.dalrivan.aldes.data.daos.UserDao
import com.dalrivan.aldes.data.enummodel.product.GeneralType
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.data.models.product.Product
import com.dalrivan.aldes.data.models.product.indicators.EasyHomeIndicator
import com.dalrivan.aldes.data.models.product.indicators.InspirAirIndicator
import com.dalrivan.aldes.data.models.product.indicators.TFlowIndicator
import com.dalrivan.aldes.data.models.product.indicators.TOneIndicator
import com.dalrivan.aldes.data.models.product.indicators.WalterIndicator
import com.dalrivan.aldes.data.models.product.program.Program
import com.dalrivan.aldes.data.models.product.program.ProgramCommand
import com.dalrivan.aldes.data.models.product.program.ProgramMode
import com.dalrivan.aldes.net.ApiConnection
import com.dalrivan.aldes.net.apis.product.ProductApi
import com.dalrivan.aldes.net.mapper.ProductDataMapper
import com.dalrivan.aldes.net.model.indicator.AirIndicator
import com.dalrivan.aldes.net.model.indicator.AquaAirIndicator
import com.dalrivan.aldes.net.model.indicator.EasyHIndicator
import com.dalrivan.aldes.net.model.indicator.WaterIndicator
import com.dalrivan.aldes.net.model.product.ProductCommand
import com.dalrivan.aldes.net.model.product.ProductModelIndicator
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType
import com.dalrivan.keyrnel.net.retrofit.MockRetrofitClient

import io.realm.RealmList
import io.realm.RealmObject

import org.parceler.Parcels

import retrofit.RestAdapter
import retrofit.RetrofitError
import retrofit.converter.GsonConverter

@Suppress("MemberVisibilityCanBePrivate")
class ProductService : BaseIntentService() {

    /**
     * Each read builds a new ProductApi from the application's retrofitAldesBuilder, using
     * whatever converter that builder holds at the time.
     */
    private val productApi: ProductApi
        get() {
            val application = AldesApplication.get(this)
            return application.retrofitAldesBuilder.build().create(ProductApi::class.java)
        }

    /**
     * Sets the indicator Gson converter on the builder before building, so detail responses can be
     * parsed into ProductModelIndicator and its indicator subtypes.
     */
    private val productIndicatorApi: ProductApi
        get() {
            val application = AldesApplication.get(this)
            return application.retrofitAldesBuilder.setConverter(GsonConverter(ApiConnection.getIndicatorGenericGson())).build().create(ProductApi::class.java)
        }

    //call this to use a particular json mock file
    private val demoFileName: String?
        get() {
            // Picks the mock JSON asset from the current product's model type; no current product,
            // no model or any type not listed gives null.
            val currentProduct = NewProductDao().getCurrentProduct(this)
            return when (currentProduct?.model?.type) {
                ProductType.INSPIR_AIR -> "indicators/inspir_air_demo"
                ProductType.TFLOW -> "indicators/tflow_demo"
                ProductType.EASY_HOME -> "indicators/easy_home_demo"
                ProductType.T_ONE -> "indicators/tone_demo"
                ProductType.CONNECTED_OBJECT -> "indicators/walter_demo"
                else -> null
            }
        }

    /**
     * Each action's name travels as Intent.action and is compared by string in onHandleIntent.
     */
    private enum class ACTION {
        GET_PRODUCTS, GET_DETAILS, CREATE, DELETE, UPDATE
    }

    /**
     * The enum names are used as the Intent extra keys on both the sending and the handling side.
     */
    private enum class PARAM {
        IS_DEMO, MAC_ADDRESS, RECEIVER
    }

    /**
     * Wrapping the callback in a receiver whose Handler uses context.mainLooper sends results back
     * through the main thread, while the request itself runs in onHandleIntent.
     */
    fun getProducts(context: Context,
                    resultReceiverCallBack: AldesResultReceiver.ResultReceiverCallBack<*>?) {
        val receiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        receiver.receiver = resultReceiverCallBack

        val serviceIntent = Intent(context, ProductService::class.java)
        serviceIntent.action = ACTION.GET_PRODUCTS.name
        serviceIntent.putExtra(PARAM.RECEIVER.name, receiver)
        context.startService(serviceIntent)
    }

    /**
     * isDemo is read back in onHandleIntent, defaulting to false, and decides in getRemoteProduct
     * whether the mock client is used.
     */
    fun getProductDetails(context: Context,
                          isDemo: Boolean,
                          resultReceiverCallBack: AldesResultReceiver.ResultReceiverCallBack<*>?) {
        val receiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        receiver.receiver = resultReceiverCallBack

        val serviceIntent = Intent(context, ProductService::class.java)
        serviceIntent.action = ACTION.GET_DETAILS.name
        serviceIntent.putExtra(PARAM.IS_DEMO.name, isDemo)
        serviceIntent.putExtra(PARAM.RECEIVER.name, receiver)
        context.startService(serviceIntent)
    }

    /**
     * Only the MAC address is put in the Intent; the service looks the product up again with
     * NewProductDao.getProductCopy when it handles the request.
     */
    fun createProduct(context: Context,
                      macAddress: String?,
                      resultReceiverCallBack: AldesResultReceiver.ResultReceiverCallBack<*>?) {
        val receiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        receiver.receiver = resultReceiverCallBack

        val serviceIntent = Intent(context, ProductService::class.java)
        serviceIntent.action = ACTION.CREATE.name
        serviceIntent.putExtra(PARAM.MAC_ADDRESS.name, macAddress)
        serviceIntent.putExtra(PARAM.RECEIVER.name, receiver)
        context.startService(serviceIntent)
    }

    /**
     * No product is passed; the service deletes whatever NewProductDao reports as the current
     * product when the intent is handled.
     */
    fun deleteProduct(context: Context,
                      resultReceiverCallBack: AldesResultReceiver.ResultReceiverCallBack<Any>?) {
        val receiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        receiver.receiver = resultReceiverCallBack

        val serviceIntent = Intent(context, ProductService::class.java)
        serviceIntent.action = ACTION.DELETE.name
        serviceIntent.putExtra(PARAM.RECEIVER.name, receiver)
        context.startService(serviceIntent)
    }

    /**
     * As with delete, the current product is read only when the intent is handled, so changes made
     * before that point are the ones sent.
     */
    fun updateProduct(context: Context,
                      resultReceiverCallBack: AldesResultReceiver.ResultReceiverCallBack<Any>?) {
        val receiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        receiver.receiver = resultReceiverCallBack

        val serviceIntent = Intent(context, ProductService::class.java)
        serviceIntent.action = ACTION.UPDATE.name
        serviceIntent.putExtra(PARAM.RECEIVER.name, receiver)
        context.startService(serviceIntent)
    }

    /**
     * A null intent, a null action or an unknown action does nothing and sends no result, so the
     * caller's callback is not invoked.
     */
    override fun onHandleIntent(intent: Intent?) {
        intent?.run {
            // The receiver can be null; every worker sends to it with a safe call.
            val receiver = getParcelableExtra<ResultReceiver>(PARAM.RECEIVER.name)
            if (action != null) {
                when (action) {
                    ACTION.GET_PRODUCTS.name -> {
                        getProducts(receiver)
                    }
                    ACTION.GET_DETAILS.name -> {
                        getDetails(getBooleanExtra(PARAM.IS_DEMO.name, false), receiver)
                    }
                    ACTION.CREATE.name -> {
                        val macAddress = getStringExtra(PARAM.MAC_ADDRESS.name)
                        // getProductCopy may return null; create turns that into an error result
                        // instead of calling the API.
                        NewProductDao().getProductCopy(macAddress).run {
                            create(this, receiver)
                        }
                    }
                    ACTION.DELETE.name -> {
                        // Inside run the receiver object is the Intent, so the label is needed to
                        // pass the service as the Context.
                        delete(NewProductDao().getCurrentProduct(this@ProductService), receiver)
                    }
                    ACTION.UPDATE.name -> {
                        update(NewProductDao().getCurrentProduct(this@ProductService), receiver)
                    }
                }
            }
        }
    }

    /**
     * The fetched list is stored through UserDao and success carries an empty Bundle, so callers
     * read the products from storage, not from the result.
     */
    private fun getProducts(resultReceiver: ResultReceiver?) {
        try {
            val products = productApi.getProducts()
            UserDao().setProducts(products)
            resultReceiver?.send(AldesResultReceiver.ResultCode.SUCCESS.code, Bundle())
        } catch (error: RetrofitError) {
            // When the error has no response, such as a network failure, the status reported is
            // -1.
            handleError(error.response?.status ?: -1, error.localizedMessage, resultReceiver)
        }
    }

    private fun getDetails(isDemo: Boolean, resultReceiver: ResultReceiver?) {
        try {
            // saveProduct returns the Bundle holding the wrapped indicator, which becomes the
            // success payload.
            val bundle = getRemoteProduct(isDemo).run {
                saveProduct(this)
            }
            resultReceiver?.send(AldesResultReceiver.ResultCode.SUCCESS.code, bundle)
        } catch (error: RetrofitError) {
            handleError(error.response?.status ?: -1, error.localizedMessage, resultReceiver)
        }
    }

    private fun getRemoteProduct(isDemo: Boolean): ProductModelIndicator {
        //depending on the mode, return a mocked or real product
        val productApi: ProductApi
        // Demo mode builds its own adapter with a MockRetrofitClient given demoFileName, but keeps
        // the indicator converter so both paths return ProductModelIndicator.
        if (isDemo) {
            val builder = RestAdapter.Builder()
            builder.setLogLevel(RestAdapter.LogLevel.FULL)
            builder.setEndpoint("https://demo-api.example/")
            builder.setConverter(GsonConverter(ApiConnection.getIndicatorGenericGson()))
            builder.setClient(MockRetrofitClient(baseContext, demoFileName, 1000))
            productApi = builder.build().create(ProductApi::class.java)
        } else {
            productApi = productIndicatorApi
        }

        return if (isDemo) {
            val product = NewProductDao().getCurrentProduct(this)
            // Demo requests use the model type's demoJsonName as the id, while real requests use
            // the product's MAC address.
            val demoId = product?.model?.type?.demoJsonName ?: ""
            productApi.getProductDetails(demoId)

        } else {
            val product = NewProductDao().getCurrentProduct(this)
            val id = product?.macAddress ?: ""
            productApi.getProductDetails(id)
        }
    }

    /**
     * The steps run in order: T-One settings are cleared, one indicator branch fills the bundle,
     * programs are rebuilt, the product's indicator list is replaced and the Product is saved
     * last. An indicator of none of the listed types leaves the bundle empty.
     */
    private fun saveProduct(productModel: ProductModelIndicator): Bundle {
        val bundle = Bundle()

        //map and save it in realm
        val productDataMapper = ProductDataMapper(resources)
        val indicator = productModel.indicator
        val product = productDataMapper.transform(productModel)
        // Cleared on every detail fetch, so only a T-One response leaves settings saved through
        // TOneSettingsDao.
        TOneSettingsDao().deleteAll()
        if (indicator is WaterIndicator) {
            val tFlowIndicator = TFlowIndicator(indicator)
            product!!.tFlowIndicator = tFlowIndicator
            bundle.putParcelable(AldesResultReceiver.Param.RESULT.name, Parcels.wrap(tFlowIndicator))

        } else if (indicator is AirIndicator) {
            val inspirAirIndicator = InspirAirIndicator(indicator)
            product!!.inspirAirIndicator = inspirAirIndicator
            bundle.putParcelable(AldesResultReceiver.Param.RESULT.name, Parcels.wrap(inspirAirIndicator))

        } else if (indicator is EasyHIndicator) {
            val easyHomeIndicator = EasyHomeIndicator(indicator)
            product!!.easyHomeIndicator = easyHomeIndicator
            bundle.putParcelable(AldesResultReceiver.Param.RESULT.name, Parcels.wrap(easyHomeIndicator))

        } else if (indicator is AquaAirIndicator) {
            val tOneIndicator = TOneIndicator(indicator)
            product!!.tOneIndicator = tOneIndicator
            TOneSettingsDao().save(tOneIndicator.settings)
            bundle.putParcelable(AldesResultReceiver.Param.RESULT.name, Parcels.wrap(tOneIndicator))

        } else if (indicator is WalterIndicator) {
            // This branch clears and writes settings on the current NewProduct, not on the mapped
            // Product, and it wraps the network indicator itself in the bundle.
            NewProductDao().clearProductSettings(NewProductDao().getCurrentProduct(this))
            val qaiSettings = indicator.qaiData.settings
            val settings = qaiSettings.toSettings()
            val newProduct = NewProductDao().getCurrentProduct(this)
            NewProductDao().addSettings(newProduct, settings)
            bundle.putParcelable(AldesResultReceiver.Param.RESULT.name, Parcels.wrap(indicator))

        }

        //handlePrograms
        handlePrograms(product!!, productModel)

        //handle indicators
        val indicators = productModel.indicators
        // A null list leaves the stored indicators alone, while an empty list clears them and adds
        // none.
        if (indicators != null) {
            val newProduct = NewProductDao().getCurrentProduct(this)
            NewProductDao().clearProductIndicator(newProduct)
            indicators.forEach {
                // The current product is read again through NewProductDao for each indicator
                // added.
                NewProductDao().addProductIndicator(NewProductDao().getCurrentProduct(this@ProductService), it)
            }
        }

        val productDao = ProductDao()
        // Saved only after the indicator field and the four programs have been set on the mapped
        // product.
        productDao.save(product as RealmObject)
        return bundle
    }

    /**
     * For AIR or EASY_HOME products the first program falls back to OFF; for other types, and for
     * programs 2 to 4, the fallback is ECO.
     */
    private fun handlePrograms(product: Product,
                               productModel: ProductModelIndicator) {
        // Handle program
        val type = if (product.productType.generalType === GeneralType.AIR || product.productType.generalType === GeneralType.EASY_HOME) ProgramMode.Type.AIR else ProgramMode.Type.HEATING
        product.program1 = Program(getProgram(productModel.commands, if (type === ProgramMode.Type.AIR) ProgramMode.OFF else ProgramMode.ECO))
        product.program2 = Program(getProgram(productModel.commands2, ProgramMode.ECO))
        product.program3 = Program(getProgram(productModel.commands3, ProgramMode.ECO))
        product.program4 = Program(getProgram(productModel.commands4, ProgramMode.ECO))
    }

    private fun getProgram(commands: List<ProductCommand>?, defaultMode: ProgramMode): RealmList<ProgramCommand> {
        // Only a list of exactly 168 commands is used; for example, 167 entries or a null list
        // both give Program.resetProgram(defaultMode).
        if (commands == null || commands.isEmpty() || commands.size != 168) {
            return Program.resetProgram(defaultMode)
        }

        val programCommands = RealmList<ProgramCommand>()
        try {
            for (command in commands) {
                // If any ProgramCommand throws IllegalArgumentException, the partly built list is
                // dropped and the whole program falls back to the default.
                programCommands.add(ProgramCommand(command.command))
            }
        } catch (e: IllegalArgumentException) {
            return Program.resetProgram(defaultMode)
        }

        return programCommands
    }

    /**
     * A null product is reported through handleError with status 500 and a message, and no network
     * call is made.
     */
    private fun create(product: NewProduct?,
                       resultReceiver: ResultReceiver?) {
        try {
            if (product != null) {
                productApi.createProduct(product)
                resultReceiver?.send(AldesResultReceiver.ResultCode.SUCCESS.code, Bundle())
            } else
                handleError(500, "Product is null", resultReceiver)
        } catch (error: RetrofitError) {
            handleError(error.response?.status ?: -1, error.localizedMessage, resultReceiver)
        }
    }

    private fun delete(product: NewProduct?,
                       resultReceiver: ResultReceiver?) {
        try {
            val id = product?.macAddress ?: ""
            // The local record is removed only after the API call returns, so a RetrofitError
            // leaves the stored product in place.
            productApi.deleteProduct(id)
            NewProductDao().delete(product)
            resultReceiver?.send(AldesResultReceiver.ResultCode.SUCCESS.code, Bundle())
        } catch (error: RetrofitError) {
            handleError(error.response?.status ?: -1, error.localizedMessage, resultReceiver)
        }
    }

    private fun update(product: NewProduct?,
                       resultReceiver: ResultReceiver?) {
        try {
            if (product != null) {
                // The stored product is converted with toProduct and then modelize before being
                // sent with putProduct.
                productApi.putProduct(product.toProduct().modelize())
                resultReceiver?.send(AldesResultReceiver.ResultCode.SUCCESS.code, Bundle())
            } else
                handleError(500, "Product is null", resultReceiver)
        } catch (error: RetrofitError) {
            handleError(error.response?.status ?: -1, error.localizedMessage, resultReceiver)
        }

    }
}
