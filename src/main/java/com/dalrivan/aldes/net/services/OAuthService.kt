/*
 * Fetches an OAuth authorization code for a partner and a product in the background. The public
 * getAuthorizationCode packs the partner data (wrapped with Parceler), the product MAC address and
 * a result receiver into an intent, then starts this service. onHandleIntent unwraps them and
 * calls the private worker, which requests authorization through OAuthApi and reads the code from
 * a response header. The code goes back to the receiver under the RESULT key, while a missing
 * header or a RetrofitError goes to handleError.
 */
package com.dalrivan.aldes.net.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.util.Log

import com.dalrivan.aldes.AldesApplication
import com.dalrivan.aldes.net.apis.authentication.OAuthApi
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.aldes.net.receivers.AldesResultReceiver.ResultCode
import com.dalrivan.aldes.net.receivers.AldesResultReceiver.ResultReceiverCallBack
import com.dalrivan.aldes.ui.partner.PartnerData

import org.parceler.Parcels

import retrofit.RetrofitError
import retrofit.client.Header

class OAuthService : BaseIntentService() {

    fun getAuthorizationCode(context: Context,
                             partnerData: PartnerData?,
                             productMacAddress: String,
                             resultReceiverCallBack: ResultReceiverCallBack<String>? = null) {
        // Prepare parameters and start API call to get authorization code
        val resultReceiver = AldesResultReceiver<String>(Handler(context.mainLooper))
        resultReceiver.receiver = resultReceiverCallBack
        val intent = Intent(context, OAuthService::class.java)
        intent.action = ACTION.GET_AUTHORIZATION.name
        // Parcels.wrap makes PartnerData parcelable, and onHandleIntent reverses it with
        // Parcels.unwrap.
        intent.putExtra(PARAM.PARTNER_DATA.name, Parcels.wrap(partnerData))
        intent.putExtra(PARAM.PRODUCT_MAC_ADDRESS.name, productMacAddress)
        intent.putExtra(PARAM.RECEIVER.name, resultReceiver)
        context.startService(intent)
    }

    override fun onHandleIntent(intent: Intent?) {
        // Extract task-related data from the intent
        val receiver = intent?.getParcelableExtra<ResultReceiver>(PARAM.RECEIVER.name)
        val action = intent?.action
        // Forward it to the right method
        if (action == ACTION.GET_AUTHORIZATION.name)
            // The !! requires the product MAC extra to be present and throws if it is absent. Any
            // action other than GET_AUTHORIZATION does nothing.
            getAuthorizationCode(Parcels.unwrap(intent?.getParcelableExtra<android.os.Parcelable>(PARAM.PARTNER_DATA.name)),
                    intent?.getStringExtra(PARAM.PRODUCT_MAC_ADDRESS.name)!!, receiver)
    }

    private fun getAuthorizationCode(partnerData: PartnerData?, productMacAddress: String, resultReceiver: ResultReceiver?) {
        try {
            // Missing partner data, or a missing client id or secret, is sent as an empty string.
            val response = oauthApi().authorization(partnerData?.clientId ?: "",
                    partnerData?.clientSecret ?: "",
                    productMacAddress, "https://webapi.example/oauth2/callback/v3/partner")
            // The authorization code is returned in a response header
            var authorizationCode: String? = null
            // Every header is checked and a later match overwrites an earlier one, so with two
            // authorization_code headers the last value wins.
            for (header: Header in response.headers) {
                if (header.name == "authorization_code")
                    authorizationCode = header.value
            }
            // The log records only whether a code arrived, not the code itself.
            Log.i("OAuth Service", "Authorization_code received = " + (authorizationCode != null))
            // A response without the header is reported through handleError with status 500, even
            // though the call itself succeeded.
            if (authorizationCode != null) {
                val bundle = Bundle()
                // The string is wrapped by Parceler so that it can be stored with putParcelable.
                bundle.putParcelable(AldesResultReceiver.Param.RESULT.name, Parcels.wrap(authorizationCode))
                resultReceiver?.send(ResultCode.SUCCESS.code, bundle)
            }
            else
                handleError(500, "No header for authorization_code", resultReceiver)
        } catch (error: RetrofitError) {
            // Without an HTTP response there is no status, so -1 is passed on.
            val statusCode = error.response?.status ?: -1
            handleError(statusCode, error.localizedMessage, resultReceiver)
        }
    }

    /**
     * A new Retrofit adapter and OAuthApi proxy are built on each call.
     */
    private fun oauthApi(): OAuthApi {
        // Build API oauth
        val application = AldesApplication.get(this)
        return application.retrofitAldesBuilder.build().create(OAuthApi::class.java)
    }

    enum class ACTION {
        GET_AUTHORIZATION
    }

    enum class PARAM {
        PARTNER_DATA,
        PRODUCT_MAC_ADDRESS,
        RECEIVER
    }

}
