/*
 * Fetches real-time air quality for a product through the Breezometer API and returns it to a
 * callback. The calling side packs the product MAC address and a main-looper AldesResultReceiver
 * into a GET intent and starts the service. onHandleIntent, on the IntentService worker thread,
 * looks the product up, queries the API with its address coordinates, and sends the wrapped
 * response or the error status back through the receiver.
 */
package com.dalrivan.aldes.net.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.util.Log
import com.dalrivan.aldes.AldesApplication
import com.dalrivan.aldes.data.daos.NewProductDao
import com.dalrivan.aldes.data.models.Address
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.net.apis.breezometer.BreezometerApi
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import org.parceler.Parcels
import retrofit.RetrofitError

class BreezometerService : BaseIntentService() {

    companion object {
        const val API_KEY = "YOUR_BREEZOMETER_API_KEY"
    }

    enum class ACTION {
        GET
    }

    enum class PARAM {
        PRODUCT_MAC_ADDRESS,
        RECEIVER
    }

    /**
     * Requests the real-time air quality for the product with the given MAC address.
     */
    fun getRealTimeAirQuality(context: Context,
                              productMacAddress: String,
                              resultReceiverCallBack: AldesResultReceiver.ResultReceiverCallBack<Any>?) {
        // Binding the Handler to the main looper makes the callback run on the main thread.
        val receiver : AldesResultReceiver<Any> = AldesResultReceiver(Handler(context.mainLooper))
        receiver.receiver = resultReceiverCallBack

        val intent = Intent(context, BreezometerService::class.java)
        intent.action = ACTION.GET.name
        intent.putExtra(PARAM.PRODUCT_MAC_ADDRESS.name, productMacAddress)
        intent.putExtra(PARAM.RECEIVER.name, receiver)

        context.startService(intent)
    }

    override fun onHandleIntent(intent: Intent?) {
        // The receiver is read before the action check; an intent with any other action gets no
        // reply at all.
        val receiver = intent?.getParcelableExtra<ResultReceiver>(PARAM.RECEIVER.name)
        if (intent?.action == ACTION.GET.name) {
            val macAddress : String? = intent.getStringExtra(PARAM.PRODUCT_MAC_ADDRESS.name)
            val NewProductDao : NewProductDao = NewProductDao()
            val product : NewProduct? = NewProductDao.getProduct(macAddress)
            Log.i("BREEZO SERVICE", "Product Ref : " + product?.productRef)
            getRealTimeAirQuality(product, receiver)
        }
    }

    private fun getRealTimeAirQuality(product : NewProduct?, resultReceiver: ResultReceiver?) {
        try {
            // A null product or address passes null coordinates to the API call rather than
            // stopping here.
            val address : Address? = product?.breezometerAddress(this)
            val constantData = breezometerApi().getRealTimeAirQuality(address?.longitude,
                    address?.latitude,
                    API_KEY)
            val returnData = Bundle()
            returnData.putParcelable(AldesResultReceiver.Param.RESULT.name, Parcels.wrap(constantData))

            resultReceiver?.send(AldesResultReceiver.ResultCode.SUCCESS.code, returnData)
        } catch (retrofitError: RetrofitError) {
            // A RetrofitError without a response reports status -1; other exception types are not
            // caught here.
            handleError(retrofitError.response?.status ?: -1, retrofitError.localizedMessage, resultReceiver)
        }
    }

    private fun breezometerApi(): BreezometerApi {
        // A new API proxy is built from the application's builder on every request.
        val application = AldesApplication.get(this)
        val breezometerApiBuilder = application.breezometerBuilder
        return breezometerApiBuilder.build().create(BreezometerApi::class.java)
    }
}
