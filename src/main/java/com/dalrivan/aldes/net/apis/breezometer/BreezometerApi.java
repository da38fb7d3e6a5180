package com.dalrivan.aldes.net.apis.breezometer;

import com.dalrivan.aldes.net.model.breezometer.Breezometer;
import com.dalrivan.aldes.net.model.breezometer.BreezometerForecast;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Breezometer endpoints Api interface
 */
public interface BreezometerApi {

    /**
     * Gets back real time global air quality for one geographic coordinate.
     *
     * @param lon - The longitude of the coordinate to get air quality data for, example: -72.51723
     * @param lat - The latitude coordinate to get air quality data for, example: 42.38115
     * @param apiKey - Your Breezometer unique API key, example: A_BREEZOMETER_API_KEY
     * @return BAQI and individual pollutants values.
     */
    @GET("/baqi")
    Breezometer getRealTimeAirQuality(@Query("lon") Double lon,
                                                  @Query("lat") Double lat,
                                                  @Query("key") String apiKey);

    /**
     * Synchronous Retrofit call. With no Callback parameter it runs on the calling thread and
     * blocks until the response is parsed, so keep it off the main thread. Coordinates are sent as
     * strings exactly as given, while getRealTimeAirQuality takes Double values. The body is
     * parsed as a list of Breezometer entries for the start_datetime to end_datetime range.
     */
    @GET("/baqi")
    ArrayList<Breezometer> getAirQualityIndicator(
            @Query("lon") String lon,
            @Query("lat") String lat,
            @Query("start_datetime") String startDate,
            @Query("end_datetime") String endDate,
            @Query("key") String apiKey);

    /**
     * Async method
     *
     * @see #getAirQualityIndicator(String, String, String, String, String)
     */
    @GET("/baqi")
    void getAsyncAirQualityIndicator(
            @Query("lon") String lon,
            @Query("lat") String lat,
            @Query("start_datetime") String startDate,
            @Query("end_datetime") String endDate,
            @Query("key") String key,
            Callback<ArrayList<Breezometer>> callback);

    /**
     * Gets Forecast of BAQI and individual pollutants values.
     *
     * @param lon - The longitude of the coordinate to get air quality forecast data for, example: -72.51723
     * @param lat - The latitude coordinate to get air quality forecast data for, example: 42.38115
     * @param hours - How many hours of forecast to return, example: 24
     * @param apiKey - Your Breezometer unique API key, example: A_BREEZOMETER_API_KEY
     * @param callback - Retrofit async callback
     */
    @GET("/forecast")
    void getAirQualityForecast(
            @Query("lon") String lon,
            @Query("lat") String lat,
            @Query("hours") int hours,
            @Query("key") String apiKey,
            Callback<BreezometerForecast> callback);

}
