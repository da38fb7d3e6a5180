/*
 * Sends three settings commands for the current product: a filter reset, the TFlow kWh price, and
 * the Walter settings. The public methods wrap the callback in an AldesResultReceiver on the
 * caller's main looper and start the service with an ACTION name. The kWh update also carries the
 * price as an extra. onHandleIntent drops a null intent or action, then dispatches to a private
 * method. That method uses the current product's MAC address from NewProductDao as the target,
 * calls SettingsApi synchronously, and reports SUCCESS or passes a RetrofitError status to
 * handleError.
 */
package com.dalrivan.aldes.net.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

import com.dalrivan.aldes.AldesApplication
import com.dalrivan.aldes.data.daos.NewProductDao
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.net.apis.product.SettingsApi
import com.dalrivan.aldes.net.model.product.walter.WalterSettingsModel
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.aldes.net.receivers.AldesResultReceiver.ResultReceiverCallBack

import org.json.JSONObject

import retrofit.RetrofitError

class SettingsService : BaseIntentService() {

    /**
     * This is a getter, not a stored field: each read builds a new RestAdapter and SettingsApi
     * proxy from the application's builder.
     */
    private val settingsApi: SettingsApi
        get() {
            val aldesApplication = AldesApplication[this]
            return aldesApplication.retrofitAldesBuilder.build().create<SettingsApi>(SettingsApi::class.java)
        }

    /**
     * Shared by the three starter methods, so each Intent targets this service and uses the enum
     * name as its action.
     */
    private fun getIntentWithAction(context: Context, action: ACTION): Intent {
        val intent = Intent(context, SettingsService::class.java)
        intent.action = action.name
        return intent
    }

    fun resetFilter(context: Context, resultReceiverCallBack: ResultReceiverCallBack<Any>?) {
        val resultReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        resultReceiver.receiver = resultReceiverCallBack

        val intent = getIntentWithAction(context, ACTION.RESET_FILTER)
        intent.putExtra(PARAM.RECEIVER.name, resultReceiver)

        context.startService(intent)
    }

    /**
     * The star-projected callback type accepts any result type and attaches it to an
     * AldesResultReceiver<Any>.
     */
    fun updateTFlowKWhPrice(context: Context, price: Double, resultReceiverCallback: ResultReceiverCallBack<*>?) {
        val resultReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        resultReceiver.receiver = resultReceiverCallback

        val intent = getIntentWithAction(context, ACTION.UPDATE_TFLOW_KWH_PRICE)
        // The price travels as a Double extra, which onHandleIntent reads back under the same
        // FULL_PRICE key.
        intent.putExtra(PARAM.FULL_PRICE.name, price)
        intent.putExtra(PARAM.RECEIVER.name, resultReceiver)

        context.startService(intent)
    }

    fun setWalterSettings(context: Context, resultReceiverCallBack: ResultReceiverCallBack<*>?) {
        val resultReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        resultReceiver.receiver = resultReceiverCallBack

        val intent = getIntentWithAction(context, ACTION.WALTER_SETTINGS)
        intent.putExtra(PARAM.RECEIVER.name, resultReceiver)

        context.startService(intent)
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val resultReceiver = intent.getParcelableExtra(PARAM.RECEIVER.name) as ResultReceiver?
        val action = intent.action
        if (action == null) {
            return
        }

        when (action) {
            // For a reset the product is looked up here and passed in. The other two actions look
            // it up inside their own methods.
            ACTION.RESET_FILTER.name -> resetFilter(NewProductDao().getCurrentProduct(this), resultReceiver)
            ACTION.UPDATE_TFLOW_KWH_PRICE.name -> {
                // A missing extra yields 0.0, and that value is then sent as the price.
                val price = intent.getDoubleExtra(PARAM.FULL_PRICE.name, 0.0)
                updateTFlowKWhPrice(price, resultReceiver)
            }
            ACTION.WALTER_SETTINGS.name -> setWalterSettings(resultReceiver)
        }
    }

    private fun resetFilter(product: NewProduct?, resultReceiver: ResultReceiver?) {
        try {
            val settingsApi = settingsApi
            // A null product or MAC address does not stop the call; the fallback value is sent as
            // the address.
            val macAddress = product?.macAddress ?: ""
            // The request body is an empty JSONObject.
            settingsApi.resetFilter(macAddress, JSONObject())
            resultReceiver?.send(AldesResultReceiver.ResultCode.SUCCESS.code, Bundle())
        } catch (error: RetrofitError) {
            // A failure with no HTTP response, such as a lost connection, gives -1; otherwise the
            // HTTP status is used, e.g. 401.
            val status = if (error.response == null) -1 else error.response.status
            handleError(status, error.localizedMessage, resultReceiver)
        }

    }

    private fun updateTFlowKWhPrice(price: Double, resultReceiver: ResultReceiver?) {
        try {
            val product = NewProductDao().getCurrentProduct(this)
            val settingsApi = settingsApi
            val macAddress = product?.macAddress ?: ""
            // The server's answer is ignored; success means only that no RetrofitError was thrown.
            settingsApi.updateTFlowKWhPrice(macAddress, price)
            resultReceiver?.send(AldesResultReceiver.ResultCode.SUCCESS.code, Bundle())
        } catch (error: RetrofitError) {
            val status = if (error.response == null) -1 else error.response.status
            handleError(status, error.localizedMessage, resultReceiver)
        }

    }

    private fun setWalterSettings(resultReceiver: ResultReceiver?) {
        try {
            val product = NewProductDao().getCurrentProduct(this)
            val settingsApi = settingsApi
            val macAddress = product?.macAddress ?: ""
            // The request body is built from the product, which can be null at this point.
            settingsApi.setWalterSettings(macAddress, WalterSettingsModel(product))
            resultReceiver?.send(AldesResultReceiver.ResultCode.SUCCESS.code, Bundle())
        } catch (error: RetrofitError) {
            val status = if (error.response == null) -1 else error.response.status
            handleError(status, error.localizedMessage, resultReceiver)
        }

    }


    /**
     * Both the sending and reading sides of the Intent live in this class, so the action and extra
     * names stay private.
     */
    private enum class ACTION {
        RESET_FILTER,
        UPDATE_TFLOW_KWH_PRICE,
        WALTER_SETTINGS
    }

    private enum class PARAM {
        FULL_PRICE,
        RECEIVER
    }
}
