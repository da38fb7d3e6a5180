/*
 * Defines the Retrofit calls for a user's products: listing, creating, reading, replacing and
 * deleting them, patching thermostats, sending commands and fetching statistics. Most calls are
 * synchronous and return the parsed body directly, so they block the calling thread. The four
 * statistics calls instead deliver ProductModelStatistic to a Callback and are marked deprecated
 * in favour of StatsApi, whose single endpoint takes the granularity as a path segment.
 */
package com.dalrivan.aldes.net.apis.product

import com.dalrivan.aldes.data.models.product.NewProduct
import com.dalrivan.aldes.data.models.product.thermostats.Thermostat
import com.dalrivan.aldes.net.model.command.BaseCommand
import com.dalrivan.aldes.net.model.command.CommandResponse
import com.dalrivan.aldes.net.model.product.ProductModel
import com.dalrivan.aldes.net.model.product.ProductModelIndicator
import com.dalrivan.aldes.net.model.product.ProductModelStatistic

import retrofit.Callback
import retrofit.http.Body
import retrofit.http.DELETE
import retrofit.http.GET
import retrofit.http.PATCH
import retrofit.http.POST
import retrofit.http.PUT
import retrofit.http.Path

interface ProductApi {

    /**
     * Returns the products as an array, while the LinkApi calls return a List of the same type.
     */
    @GET("/aldesoc/v3/users/me/products")
    fun getProducts(): Array<NewProduct>

    /**
     * Posts a NewProduct and returns the product as the server sends it back.
     */
    @POST("/aldesoc/v3/users/me/products")
    fun createProduct(@Body product: NewProduct): NewProduct

    /**
     * The detail lookup yields a ProductModelIndicator, not the NewProduct type used by the
     * listing.
     */
    @GET("/aldesoc/v3/users/me/products/{macAddress}")
    fun getProductDetails(@Path("macAddress") macAddress: String): ProductModelIndicator

    /**
     * Sends the whole thermostat list in the body and returns the updated ProductModel.
     */
    @PATCH("/aldesoc/v3/users/me/products/{macAddress}/updateThermostats")
    fun updateThermostats(@Path("macAddress") macAddress: String, @Body thermostats: List<Thermostat>): ProductModel

    /**
     * PUT goes to the collection path with no MAC address, so the product is identified only by
     * the body.
     */
    @PUT("/aldesoc/v3/users/me/products")
    fun putProduct(@Body productModel: ProductModel): ProductModel

    /**
     * The response body is read as a plain String.
     */
    @DELETE("/aldesoc/v3/users/me/products/{macAddress}")
    fun deleteProduct(@Path("macAddress") macAddress: String): String

    /**
     * The day, week, month and hour variants differ only in the last path segment; the caller
     * formats startDate and endDate, which go into the path as given.
     */
    @GET("/aldesoc/v3/users/me/products/{macAddress}/statistics/{startDate}/{endDate}/day")
    @Deprecated("Use StatsApi")
    fun getProductStatsByDay(@Path("macAddress") macAddress: String,
                             @Path("startDate") startDate: String,
                             @Path("endDate") endDate: String,
                             callback: Callback<ProductModelStatistic>)

    @GET("/aldesoc/v3/users/me/products/{macAddress}/statistics/{startDate}/{endDate}/week")
    @Deprecated("Use StatsApi")
    fun getProductStatsByWeek(@Path("macAddress") macAddress: String,
                              @Path("startDate") startDate: String,
                              @Path("endDate") endDate: String,
                              callback: Callback<ProductModelStatistic>)

    @GET("/aldesoc/v3/users/me/products/{macAddress}/statistics/{startDate}/{endDate}/month")
    @Deprecated("Use StatsApi")
    fun getProductStatsByMonth(@Path("macAddress") macAddress: String,
                               @Path("startDate") startDate: String,
                               @Path("endDate") endDate: String,
                               callback: Callback<ProductModelStatistic>)


    @GET("/aldesoc/v3/users/me/products/{macAddress}/statistics/{startDate}/{endDate}/hour")
    @Deprecated("Use StatsApi")
    fun getProductStatsByHour(@Path("macAddress") macAddress: String,
                              @Path("startDate") startDate: String,
                              @Path("endDate") endDate: String,
                              callback: Callback<ProductModelStatistic>)


    /**
     * BaseCommand<*> accepts a command with any payload type; the server's reply comes back as
     * CommandResponse.
     */
    @POST("/aldesoc/v3/users/me/products/{macAddress}/commands")
    fun sendCommand(@Path("macAddress") macAddress: String,
                    @Body command: BaseCommand<*>): CommandResponse
}
