/*
 * Offers one blocking statistics call whose granularity path segment replaces ProductApi's
 * separate day, week, month and hour endpoints.
 */
package com.dalrivan.aldes.net.apis.product

import com.dalrivan.aldes.net.model.product.ProductModelStatistic

import retrofit.http.GET
import retrofit.http.Path

interface StatsApi {

    /**
     * granularity is free text and is not checked here, so only values the server accepts will
     * work.
     */
    @GET("/aldesoc/v3/users/me/products/{macAddress}/statistics/{startDate}/{endDate}/{granularity}")
    fun getProductStats(@Path("macAddress") macAddress: String,
                                  @Path("startDate") startDate: String,
                                  @Path("endDate") endDate: String,
                                  @Path("granularity") granularity: String): ProductModelStatistic

}
