/*
 * Runs link operations between a master product and a slave product in the background. The public
 * methods pack MAC addresses and a result receiver into an intent and start this service.
 * onHandleIntent then routes the intent by its action to one of two private workers. Each worker
 * calls the link API, then sends success with an empty bundle, or passes the HTTP status and
 * message to handleError. Activating or deactivating also rewrites the stored slave's list of
 * masters from the API reply, and the ACTION and PARAM names are the intent keys both sides share.
 */
package com.dalrivan.aldes.net.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

import com.dalrivan.aldes.AldesApplication
import com.dalrivan.aldes.data.daos.NewProductDao
import com.dalrivan.aldes.net.apis.link.LinkApi
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.aldes.net.receivers.AldesResultReceiver.ResultCode
import com.dalrivan.aldes.net.receivers.AldesResultReceiver.ResultReceiverCallBack

import retrofit.RetrofitError

class LinkService : BaseIntentService() {

    /**
     * This is called on a LinkService instance, and the work itself runs later in onHandleIntent.
     * The callback is wrapped in an AldesResultReceiver built with a Handler on the context's main
     * looper.
     */
    fun createLink(context: Context,
                   masterMacAddress: String?,
                   slaveMacAddress: String?,
                   resultReceiverCallBack: ResultReceiverCallBack<Any>? = null) {
        // Prepare parameters and start API call to create link
        val resultReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        // A null callback is allowed and is the default, and the receiver is still put in the
        // intent, so the worker always has something to send to.
        resultReceiver.receiver = resultReceiverCallBack
        val intent = Intent(context, LinkService::class.java)
        intent.action = ACTION.CREATE_LINK.name
        intent.putExtra(PARAM.MASTER_MAC_ADDRESS.name, masterMacAddress)
        intent.putExtra(PARAM.SLAVE_MAC_ADDRESS.name, slaveMacAddress)
        intent.putExtra(PARAM.RECEIVER.name, resultReceiver)
        context.startService(intent)
    }

    /**
     * Uses the same intent layout as createLink, and only the action differs; onHandleIntent maps
     * it to the private createLink with create set to false.
     */
    fun deleteLink(context: Context,
                   masterMacAddress: String?,
                   slaveMacAddress: String?,
                   resultReceiverCallBack: ResultReceiverCallBack<Any>? = null) {
        // Prepare parameters and start API call to delete link
        val resultReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        resultReceiver.receiver = resultReceiverCallBack
        val intent = Intent(context, LinkService::class.java)
        intent.action = ACTION.DELETE_LINK.name
        intent.putExtra(PARAM.MASTER_MAC_ADDRESS.name, masterMacAddress)
        intent.putExtra(PARAM.SLAVE_MAC_ADDRESS.name, slaveMacAddress)
        intent.putExtra(PARAM.RECEIVER.name, resultReceiver)
        context.startService(intent)
    }

    /**
     * Only the slave address is sent, because onHandleIntent reads no master address for the
     * activate and deactivate actions.
     */
    fun activateMasters(context: Context,
                        slaveMacAddress: String?,
                        resultReceiverCallBack: ResultReceiverCallBack<Any>? = null) {
        // Prepare parameters and start API call to activate masters
        val resultReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        resultReceiver.receiver = resultReceiverCallBack
        val intent = Intent(context, LinkService::class.java)
        intent.action = ACTION.ACTIVATE_MASTER.name
        intent.putExtra(PARAM.SLAVE_MAC_ADDRESS.name, slaveMacAddress)
        intent.putExtra(PARAM.RECEIVER.name, resultReceiver)
        context.startService(intent)
    }

    /**
     * Mirrors activateMasters, and the action name selects the deactivate call in the shared
     * worker.
     */
    fun deactivateMasters(context: Context,
                          slaveMacAddress: String?,
                          resultReceiverCallBack: ResultReceiverCallBack<Any>? = null) {
        // Prepare parameters and start API call to deactivate masters
        val resultReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        resultReceiver.receiver = resultReceiverCallBack
        val intent = Intent(context, LinkService::class.java)
        intent.action = ACTION.DEACTIVATE_MASTER.name
        intent.putExtra(PARAM.SLAVE_MAC_ADDRESS.name, slaveMacAddress)
        intent.putExtra(PARAM.RECEIVER.name, resultReceiver)
        context.startService(intent)
    }

    /**
     * The receiver and action are read before dispatch. A null intent, or an action matching none
     * of the four ACTION names, does nothing and sends no result.
     */
    override fun onHandleIntent(intent: Intent?) {
        // Extract task-related data from the intent
        val receiver = intent?.getParcelableExtra<ResultReceiver>(PARAM.RECEIVER.name)
        val action = intent?.action
        // Forward it to the right method
        if (action == ACTION.CREATE_LINK.name)
            createLink(true, intent?.getStringExtra(PARAM.MASTER_MAC_ADDRESS.name), intent?.getStringExtra(PARAM.SLAVE_MAC_ADDRESS.name), receiver)
        else if (action == ACTION.DELETE_LINK.name)
            // Delete shares the create worker, and the false flag makes it call deleteLink instead
            // of createLink.
            createLink(false, intent?.getStringExtra(PARAM.MASTER_MAC_ADDRESS.name), intent?.getStringExtra(PARAM.SLAVE_MAC_ADDRESS.name), receiver)
        else if (action == ACTION.ACTIVATE_MASTER.name)
            activateMaster(true, intent?.getStringExtra(PARAM.SLAVE_MAC_ADDRESS.name), receiver)
        else if (action == ACTION.DEACTIVATE_MASTER.name)
            activateMaster(false, intent?.getStringExtra(PARAM.SLAVE_MAC_ADDRESS.name), receiver)
    }

    /**
     * Null addresses are sent to the API as empty strings, and only RetrofitError is caught here,
     * so any other exception escapes this method.
     */
    private fun createLink(create: Boolean, masterMacAddress: String?, slaveMacAddress: String?, resultReceiver: ResultReceiver?) {
        try {
            // Call API create or delete link and send success back to receiver
            // Send error if failed
            if (create)
                linkApi().createLink(masterMacAddress ?: "", slaveMacAddress ?: "")
            else
                linkApi().deleteLink(masterMacAddress ?: "", slaveMacAddress ?: "")
            // This is reached only if the API call returned without throwing, and the bundle
            // carries no data.
            resultReceiver?.send(ResultCode.SUCCESS.code, Bundle())
        } catch (error: RetrofitError) {
            // A RetrofitError with no response, such as a network failure, has no status, so -1 is
            // passed to handleError.
            val statusCode = error.response?.status ?: -1
            handleError(statusCode, error.localizedMessage, resultReceiver)
        }
    }

    private fun activateMaster(activate: Boolean, slaveMacAddress: String?, resultReceiver: ResultReceiver?) {
        try {
            // Call API activate or deactivate masters, store the returned masters on the slave
            // and send success back to receiver
            // Send error if failed
            val listMaster = if (activate) linkApi().activateMaster(slaveMacAddress ?: "") else linkApi().deactivateMaster(slaveMacAddress ?: "")
            // The slave is looked up by the same address, with null read as an empty string. If no
            // product matches, the transaction changes nothing but success is still sent.
            val slave = NewProductDao().getProduct(slaveMacAddress ?: "")
            NewProductDao().realm.executeTransaction {
                // Clearing and then adding replaces the stored masters with exactly the MAC
                // addresses from the reply. For example, stored [A, B] and reply [B, C] leave [B,
                // C].
                slave?.masters?.clear()
                slave?.masters?.addAll(listMaster.map { master -> master.macAddress })
            }
            resultReceiver?.send(ResultCode.SUCCESS.code, Bundle())
        } catch (error: RetrofitError) {
            val statusCode = error.response?.status ?: -1
            handleError(statusCode, error.localizedMessage, resultReceiver)
        }
    }

    /**
     * A new Retrofit adapter and LinkApi proxy are built on every call from the application's
     * shared builder.
     */
    private fun linkApi(): LinkApi {
        // Build API link
        val application = AldesApplication.get(this)
        return application.retrofitAldesBuilder.build().create(LinkApi::class.java)
    }

    /**
     * Each name is used as an intent action and compared in onHandleIntent.
     */
    enum class ACTION {
        CREATE_LINK,
        DELETE_LINK,
        ACTIVATE_MASTER,
        DEACTIVATE_MASTER
    }

    /**
     * Each name is used as an intent extra key by both the senders and onHandleIntent.
     */
    enum class PARAM {
        MASTER_MAC_ADDRESS,
        SLAVE_MAC_ADDRESS,
        RECEIVER
    }

}
