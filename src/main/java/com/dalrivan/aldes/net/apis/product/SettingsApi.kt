/*
 * Holds blocking Retrofit calls that change a product's settings: resetting its filter, setting a
 * per-kWh price for a tflow product and posting Walter settings.
 */
package com.dalrivan.aldes.net.apis.product

import com.dalrivan.aldes.net.model.product.ProductModel
import com.dalrivan.aldes.net.model.product.walter.WalterSettingsModel

import org.json.JSONObject

import retrofit.http.Body
import retrofit.http.PATCH
import retrofit.http.POST
import retrofit.http.Path

interface SettingsApi {

    /**
     * Unlike in LinkApi, emptyBody has no default here, so every caller must pass one.
     */
    @PATCH("/aldesoc/v3/users/me/products/{macAddress}/resetFilter")
    fun resetFilter(@Path("macAddress") macAddress: String, @Body emptyBody: JSONObject): ProductModel

    /**
     * The price travels as the bare request body.
     */
    @PATCH("/aldesoc/v3/users/me/products/tflow/{macAddress}/resetPriceKwh")
    fun updateTFlowKWhPrice(@Path("macAddress") macAddress: String, @Body price: Double): JSONObject

    @POST("/aldesoc/v3/users/me/products/{macAddress}/settings")
    fun setWalterSettings(@Path("macAddress") macAddress: String, @Body settings: WalterSettingsModel): JSONObject
}
