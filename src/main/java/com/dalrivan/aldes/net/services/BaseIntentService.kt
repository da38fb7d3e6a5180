/*
 * Shared base for the app's IntentServices, giving them one way to report failure to an
 * AldesResultReceiver.
 */
package com.dalrivan.aldes.net.services

import android.app.IntentService
import android.os.Bundle
import android.os.ResultReceiver
import com.dalrivan.aldes.net.receivers.AldesResultReceiver

abstract class BaseIntentService : IntentService(TAG) {

    companion object {
        private val TAG = BaseIntentService::class.java.simpleName
    }

    /**
     * Sends ERROR with only the status code in the bundle; with a null receiver nothing is sent.
     */
    protected fun handleError(statusCode: Int, message: String, resultReceiver: ResultReceiver?) {
        val returnData = Bundle()
        returnData.putInt(AldesResultReceiver.Param.STATUS_CODE.name, statusCode)
        resultReceiver?.send(AldesResultReceiver.ResultCode.ERROR.code, returnData)
    }

}
