/*
 * Runs user-profile requests on a background worker thread: it fetches the profile, uploads it,
 * and fetches a hash key. The public methods run on the caller's side. Each one wraps the callback
 * in an AldesResultReceiver tied to the caller's main looper, puts it in an Intent with an ACTION
 * name, and starts the service. onHandleIntent reads the receiver back and sends the action name
 * to the private method of the same name. That method calls UserProfileApi synchronously, then
 * reports SUCCESS or passes a RetrofitError status to handleError.
 */
package com.dalrivan.aldes.net.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

import com.dalrivan.aldes.AldesApplication
import com.dalrivan.aldes.data.daos.UserDao
import com.dalrivan.aldes.data.models.HashKey
import com.dalrivan.aldes.net.apis.profile.UserProfileApi
import com.dalrivan.aldes.net.mapper.ProfileMapper
import com.dalrivan.aldes.net.receivers.AldesResultReceiver
import com.dalrivan.aldes.net.receivers.AldesResultReceiver.ResultReceiverCallBack

import org.parceler.Parcels

import retrofit.RetrofitError

class ProfileService : BaseIntentService() {

    fun getProfile(context: Context, resultReceiverCallBack: ResultReceiverCallBack<Any>?) {
        // The Handler on the caller's main looper makes results arrive on the main thread,
        // whatever thread sends them.
        val resultReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        resultReceiver.receiver = resultReceiverCallBack

        val intent = Intent(context, ProfileService::class.java)
        intent.action = ACTION.GET.name
        // The receiver is Parcelable, so it travels inside the Intent and is the only way back to
        // the callback.
        intent.putExtra(PARAM.RECEIVER.name, resultReceiver)

        context.startService(intent)
    }

    fun updateProfile(context: Context, resultReceiverCallBack: ResultReceiverCallBack<Any>?) {
        val resultReceiver = AldesResultReceiver<Any>(Handler(context.mainLooper))
        resultReceiver.receiver = resultReceiverCallBack

        val intent = Intent(context, ProfileService::class.java)
        intent.action = ACTION.UPDATE.name
        intent.putExtra(PARAM.RECEIVER.name, resultReceiver)

        context.startService(intent)
    }

    fun getHashKey(context: Context, resultReceiverCallBack: ResultReceiverCallBack<HashKey>?) {
        val resultReceiver = AldesResultReceiver<HashKey>(Handler(context.mainLooper))
        resultReceiver.receiver = resultReceiverCallBack

        val intent = Intent(context, ProfileService::class.java)
        intent.action = ACTION.HASH_KEY.name
        intent.putExtra(PARAM.RECEIVER.name, resultReceiver)

        context.startService(intent)
    }

    override fun onHandleIntent(intent: Intent?) {
        // With a null intent the action is null and no branch runs. With no receiver extra, the
        // chosen method still calls the API but reports nothing.
        val resultReceiver = intent?.getParcelableExtra(PARAM.RECEIVER.name) as ResultReceiver?

        val action = intent?.action
        // Unknown action names match no branch and do nothing.
        when (action) {
            ACTION.GET.name -> getProfile(resultReceiver)
            ACTION.UPDATE.name -> updateProfile(resultReceiver)
            ACTION.HASH_KEY.name -> getHashKey(resultReceiver)
        }
    }

    private fun getProfile(resultReceiver: ResultReceiver?) {
        try {
            // IntentService runs this on its worker thread, so this blocking call does not hold
            // the main thread.
            val profile = profileApi().getUserProfile()
            val products = profile!!.products
            val userDao = UserDao()
            // The user is stored first, then its products through a second UserDao. The !!
            // operators throw a NullPointerException if the profile or its products are null, and
            // only RetrofitError is caught here.
            userDao.createUser(profile, resources)
            val newProductDao = UserDao()
            newProductDao.setProducts(products!!.toTypedArray())
            resultReceiver?.send(AldesResultReceiver.ResultCode.SUCCESS.code, Bundle())
        } catch (e: RetrofitError) {
            // A failure with no HTTP response is reported as -1; otherwise the HTTP status is
            // passed, e.g. 404.
            val status = e.response?.status ?: -1
            handleError(status, e.localizedMessage, resultReceiver)
        }

    }

    private fun updateProfile(resultReceiver: ResultReceiver?) {

        try {
            // Sends the stored local user, mapped by ProfileMapper to a builder, as the request
            // body. The server's reply is not read; only success is signalled.
            val user = UserDao().appUser
            val profileMapper = ProfileMapper(resources)
            val profileBuilder = profileMapper.transform(user)
            profileApi().updateUserProfile(profileBuilder.build())
            resultReceiver?.send(AldesResultReceiver.ResultCode.SUCCESS.code, Bundle())
        } catch (e: RetrofitError) {
            val status = e.response?.status ?: -1
            handleError(status, e.localizedMessage, resultReceiver)
        }

    }

    private fun getHashKey(resultReceiver: ResultReceiver?) {
        try {
            val hasKey = profileApi().getHashKey()
            val bundle = Bundle()
            // Parceler wraps the HashKey so it fits in the Bundle under the RESULT key.
            bundle.putParcelable(AldesResultReceiver.Param.RESULT.name, Parcels.wrap(hasKey))
            resultReceiver?.send(AldesResultReceiver.ResultCode.SUCCESS.code, bundle)
        } catch (e: RetrofitError) {
            val status = e.response?.status ?: -1
            handleError(status, e.localizedMessage, resultReceiver)
        }

    }

    //region helpers
    private fun profileApi(): UserProfileApi {
        // Every call builds a fresh RestAdapter and API proxy from the application's builder.
        val aldesApplication = AldesApplication[this]
        return aldesApplication.retrofitAldesBuilder.build().create<UserProfileApi>(UserProfileApi::class.java)
    }
    //endregion

    enum class ACTION {
        GET,
        UPDATE,
        HASH_KEY
    }

    enum class PARAM {
        PROFILE,
        RECEIVER
    }
}
