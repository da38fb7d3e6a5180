/*
 * Delivers a service's result Bundle to a registered callback on the Handler's thread: code 200
 * unwraps the Parceler-wrapped RESULT for onSuccess, and any other code passes the STATUS_CODE int
 * to onFailure.
 */
package com.dalrivan.aldes.net.receivers

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import org.parceler.Parcels
import java.net.HttpURLConnection

/**
 * Implementation of @{ResultReceiver} for aldes project.
 */
class AldesResultReceiver<T>(handler: Handler) : ResultReceiver(handler) {

    /**
     * When null, results still arrive but are dropped.
     */
    var receiver: ResultReceiverCallBack<*>? = null

    enum class ResultCode constructor(val code: Int) {
        SUCCESS(HttpURLConnection.HTTP_OK),
        ERROR(666)
    }

    interface ResultReceiverCallBack<T> {
        fun onSuccess(data: T?)
        fun onFailure(statusCode: Int)
    }

    enum class Param {
        STATUS_CODE,
        RESULT
    }

    override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        if (resultCode == ResultCode.SUCCESS.code) {
            receiver?.onSuccess(Parcels.unwrap(resultData.getParcelable(Param.RESULT.name)))
        } else {
            // Any code other than 200, not only ERROR, lands here.
            receiver?.onFailure(resultData.getInt(Param.STATUS_CODE.name))
        }
    }
}
