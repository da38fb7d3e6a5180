package com.dalrivan.aldes

import android.app.Application
import android.content.Context
import com.dalrivan.aldes.injection.modules.AppModule
import com.dalrivan.aldes.net.ApiConnection
import com.dalrivan.aldes.net.EncryptionConverter
import io.realm.Realm
import retrofit.RestAdapter
import uk.co.chrisjenx.calligraphy.CalligraphyConfig

/**
 * Sets up Realm (AppModule's configuration) and the default font, and hands out the REST adapter builders.
 */
class AldesApplication : Application() {

    companion object {
        @JvmStatic
        operator fun get(context: Context): AldesApplication = context.applicationContext as AldesApplication
    }

    /**
     * A new builder on every read, because callers change its converter and interceptor.
     */
    val retrofitAldesBuilder: RestAdapter.Builder
        get() = ApiConnection.getApiConnection()

    /**
     * Same as retrofitAldesBuilder, with bodies encrypted both ways.
     */
    val retrofitAldesBuilderEncrypted: RestAdapter.Builder
        get() = ApiConnection.getApiConnection().setConverter(EncryptionConverter())

    val breezometerBuilder: RestAdapter.Builder
        get() = ApiConnection.getBreezometerConnection()

    override fun onCreate() {
        super.onCreate()
        Realm.init(this)
        Realm.setDefaultConfiguration(AppModule.provideRealmConfiguration())

        CalligraphyConfig.initDefault(CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/HelveticaNeueLTStd-LtCn.otf")
                .build())
    }
}
