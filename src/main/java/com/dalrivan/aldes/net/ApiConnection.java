package com.dalrivan.aldes.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalrivan.aldes.BuildConfig;
import com.dalrivan.aldes.data.models.product.indicators.WalterIndicator;
import com.dalrivan.aldes.net.model.indicator.AirIndicator;
import com.dalrivan.aldes.net.model.indicator.AquaAirIndicator;
import com.dalrivan.aldes.net.model.indicator.EasyHIndicator;
import com.dalrivan.aldes.net.model.indicator.Indicator;
import com.dalrivan.aldes.net.model.indicator.WaterIndicator;
import com.dalrivan.aldes.net.model.statistic.AirStatistic;
import com.dalrivan.aldes.net.model.statistic.EasyHomeStatistic;
import com.dalrivan.aldes.net.model.statistic.Statistic;
import com.dalrivan.aldes.net.model.statistic.TOneStatistic;
import com.dalrivan.aldes.net.model.statistic.WalterStatistic;
import com.dalrivan.aldes.net.model.statistic.WaterStatistic;
import com.dalrivan.aldes.utils.PostProcessingEnabler;

import java.util.Date;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Static util class providing api connection information including the api url,
 * the access token and the rest adapter builder itself
 *
 */
public final class ApiConnection {

    /**
     * System property that points both APIs at one base URL for a run or a test (the stand-in
     * server in stubs/server serves both); unset, BuildConfig's URLs are used.
     */
    public static final String SERVER_URL_PROPERTY = "aldes.server.url";

    private ApiConnection() {
    }

    /**
     * Constructs the api rest adapter builder object
     * @return api rest adapter builder
     */
    public static RestAdapter.Builder getApiConnection() {
        return new RestAdapter.Builder().setEndpoint(System.getProperty(SERVER_URL_PROPERTY, BuildConfig.WEBSERVICE_URL))
                .setRequestInterceptor(new OAuthTokenInterceptor())
                .setConverter(new GsonConverter(new GsonBuilder()
                        .registerTypeAdapterFactory(new PostProcessingEnabler())
                        .registerTypeAdapter(Date.class, new GsonUTCDateAdapter())
                        .create()))
                // BASIC keeps the authorization header and bodies out of the logs
                .setLogLevel(RestAdapter.LogLevel.BASIC);
    }

    /**
     * Constructs the Breezometer rest adapter builder object
     * @return Breezometer rest adapter builder
     */
    public static RestAdapter.Builder getBreezometerConnection() {
        return new RestAdapter.Builder()
                .setEndpoint(System.getProperty(SERVER_URL_PROPERTY, BuildConfig.BREEZOMETER_URL))
                .setRequestInterceptor(new LocaleInterceptor())
                .setLogLevel(RestAdapter.LogLevel.FULL);
    }

    /**
     * Return generic type adapter for (de)serialize indicator
     * @return Gson object
     */
    public static Gson getIndicatorGenericGson() {
        RuntimeTypeAdapterFactory<Indicator> runtimeTypeAdapterFactory = RuntimeTypeAdapterFactory
                .of(Indicator.class, "indicatorType");
        runtimeTypeAdapterFactory.registerSubtype(AirIndicator.class, "AIR_Indicator");
        runtimeTypeAdapterFactory.registerSubtype(WaterIndicator.class, "WATER_Indicator");
        runtimeTypeAdapterFactory.registerSubtype(EasyHIndicator.class, "EASYH_Indicator");
        runtimeTypeAdapterFactory.registerSubtype(AquaAirIndicator.class, "TONE_Indicator");
        runtimeTypeAdapterFactory.registerSubtype(WalterIndicator.class, "OQAI_Indicator");

        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new GsonUTCDateAdapter())
                .registerTypeAdapterFactory(runtimeTypeAdapterFactory)
                .registerTypeAdapterFactory(new PostProcessingEnabler())
                .create();
    }

    /**
     * Return generic type adapter for (de)serialize statistic
     * @return Gson object
     */
    public static Gson getStatisticGenericGson() {
        RuntimeTypeAdapterFactory<Statistic> runtimeTypeAdapterFactory = RuntimeTypeAdapterFactory
                .of(Statistic.class, "type");
        runtimeTypeAdapterFactory.registerSubtype(AirStatistic.class, "AirStatistic");
        runtimeTypeAdapterFactory.registerSubtype(WaterStatistic.class, "WaterStatistic");
        runtimeTypeAdapterFactory.registerSubtype(EasyHomeStatistic.class, "EasyHomeStatistic");
        runtimeTypeAdapterFactory.registerSubtype(TOneStatistic.class, "AquaAirStatistic");
        runtimeTypeAdapterFactory.registerSubtype(WalterStatistic.class, "OQaiStatistic");

        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new GsonUTCDateAdapter())
                .registerTypeAdapterFactory(runtimeTypeAdapterFactory)
                .create();
    }
}
