/*
 * Fetches product statistics for a date range and granularity, either from the live API or from a
 * local demo file. getStats turns the dates into API strings and the granularity into its apiName
 * before filling the Intent, so the worker side handles only strings. getDemoStats sends just a
 * file name. onHandleIntent chooses the API by action, and both paths end in performApiCall. That
 * method wraps the result with Parceler under the RESULT key and sends SUCCESS, or passes the
 * RetrofitError status to handleError.
 */
package com.dalrivan.aldes.net.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

import com.dalrivan.aldes.AldesApplication
import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.net.ApiConnection
import com.dalrivan.aldes.net.OAuthTokenInterceptor
import com.dalrivan.aldes.net.apis.product.StatsApi
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.aldes.net.receivers.AldesResultReceiver.ResultReceiverCallBack
import com.dalrivan.aldes.utils.CalendarHelper
import com.dalrivan.keyrnel.net.retrofit.MockRetrofitClient

import java.util.Date

import org.parceler.Parcels

import retrofit.RestAdapter
import retrofit.RetrofitError
import retrofit.converter.GsonConverter

class StatsService : BaseIntentService() {

    //region inner types
    private enum class PARAM {
        MAC_ADDRESS,
        START_DATE,
        END_DATE,
        GRANULARITY,
        FILE_NAME,
        RECEIVER
    }

    private enum class ACTION {
        GET,
        GET_DEMO
    }

    /**
     * apiName is the value sent to the API; for example, DAY sends "day".
     */
    enum class Granularity private constructor(val apiName: String) {
        HOUR("hour"),
        DAY("day"),
        WEEK("week"),
        MONTH("month")
    }
    //endregion

    private val statsApi: StatsApi
        get() {
            // Unlike the other services, this API adds the OAuth token interceptor and the
            // statistics Gson converter, and it is rebuilt on each read.
            val aldesApplication = AldesApplication[this]
            return aldesApplication.retrofitAldesBuilder
                    .setRequestInterceptor(OAuthTokenInterceptor())
                    .setConverter(GsonConverter(ApiConnection.getStatisticGenericGson()))
                    .build().create<StatsApi>(StatsApi::class.java)
        }

    fun getStats(context: Context,
                 product: NewProduct?,
                 startDate: Date,
                 endDate: Date,
                 granularity: Granularity,
                 resultReceiverCallback: ResultReceiverCallBack<*>?) {
        val resultReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        resultReceiver.receiver = resultReceiverCallback

        val intent = Intent(context, StatsService::class.java)
        intent.action = ACTION.GET.name
        // A null product puts a null MAC address into the Intent.
        intent.putExtra(PARAM.MAC_ADDRESS.name, product?.macAddress)
        // CalendarHelper formats the dates on the caller's thread, so the Intent carries only
        // strings.
        intent.putExtra(PARAM.START_DATE.name, CalendarHelper.getFormattedStringForAPI(startDate))
        intent.putExtra(PARAM.END_DATE.name, CalendarHelper.getFormattedStringForAPI(endDate))
        intent.putExtra(PARAM.GRANULARITY.name, granularity.apiName)
        intent.putExtra(PARAM.RECEIVER.name, resultReceiver)

        context.startService(intent)
    }

    fun getDemoStats(context: Context,
                     fileName: String,
                     resultReceiverCallback: ResultReceiverCallBack<*>?) {
        val resultReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        resultReceiver.receiver = resultReceiverCallback

        val intent = Intent(context, StatsService::class.java)
        intent.action = ACTION.GET_DEMO.name
        intent.putExtra(PARAM.FILE_NAME.name, fileName)
        intent.putExtra(PARAM.RECEIVER.name, resultReceiver)

        context.startService(intent)
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val resultReceiver = intent.getParcelableExtra<ResultReceiver>(PARAM.RECEIVER.name)
        val action = intent.action

        // The action is compared by name; any other action does nothing.
        if (ACTION.GET.name == action) {
            val macAddress = intent.getStringExtra(PARAM.MAC_ADDRESS.name)
            val startDate = intent.getStringExtra(PARAM.START_DATE.name)
            val endDate = intent.getStringExtra(PARAM.END_DATE.name)
            val granularity = intent.getStringExtra(PARAM.GRANULARITY.name)
            getProductStats(macAddress, startDate, endDate, granularity, resultReceiver)
        } else if (ACTION.GET_DEMO.name == action) {
            val fileName = intent.getStringExtra(PARAM.FILE_NAME.name)
            getDemoStats(fileName, resultReceiver)
        }
    }

    /**
     * Uses the authenticated live API and passes the Intent's strings through unchanged.
     */
    private fun getProductStats(macAddress: String, startDate: String, endDate: String, granularity: String, resultReceiver: ResultReceiver) {
        performApiCall(statsApi, macAddress, startDate, endDate, granularity, resultReceiver)
    }

    private fun getDemoStats(fileName: String, resultReceiver: ResultReceiver) {
        // The demo path passes fixed literal strings for the four query values. Its response comes
        // through a client built from fileName.
        performApiCall(getDemoStatsApi(fileName), "macAddress", "startDate", "endDate", "granularity", resultReceiver)
    }

    /**
     * Taking the StatsApi as a parameter lets the live and demo paths share one request, result
     * and error flow.
     */
    private fun performApiCall(statsApi: StatsApi, macAddress: String, startDate: String, endDate: String, granularity: String, resultReceiver: ResultReceiver?) {
        try {
            val productStats = statsApi.getProductStats(macAddress, startDate, endDate, granularity)
            // With a null receiver the stats are still fetched but never delivered.
            if (resultReceiver != null) {
                val bundle = Bundle()
                // Parceler wraps the stats so they fit in the Bundle.
                bundle.putParcelable(AldesResultReceiver.Param.RESULT.name, Parcels.wrap(productStats))
                resultReceiver.send(AldesResultReceiver.ResultCode.SUCCESS.code, bundle)
            }
        } catch (error: RetrofitError) {
            // -1 marks a failure with no HTTP response; otherwise the HTTP status is passed, e.g.
            // 500.
            val status = if (error.response == null) -1 else error.response.status
            handleError(status, error.localizedMessage, resultReceiver)
        }

    }

    //region helpers
    private fun getDemoStatsApi(fileName: String): StatsApi {
        // A new adapter is built per call, with full logging, the statistics Gson converter, and
        // MockRetrofitClient given this context, the file name and 500.
        return RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint("https://demo-api.example/")
                .setConverter(GsonConverter(ApiConnection.getStatisticGenericGson()))
                .setClient(MockRetrofitClient(this, fileName, 500))
                .build().create<StatsApi>(StatsApi::class.java)
    }
    //endregion
}
