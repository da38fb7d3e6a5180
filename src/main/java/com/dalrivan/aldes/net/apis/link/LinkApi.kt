/*
 * Declares blocking Retrofit calls that switch a product's cloud-controller role on or off and
 * create or remove links between a master and a slave product, each product named in the path by
 * its MAC address.
 */
package com.dalrivan.aldes.net.apis.link

import com.dalrivan.aldes.data.models.product.NewProduct

import org.json.JSONObject

import retrofit.client.Response
import retrofit.http.Body
import retrofit.http.DELETE
import retrofit.http.POST
import retrofit.http.Path

interface LinkApi {

    /**
     * Shares its path with activateMaster; DELETE removes the cloud controller and POST adds it,
     * and both return the resulting product list.
     */
    @DELETE("/aldesoc/v3/users/me/products/{slaveMacAddress}/cloudcontrollers")
    fun deactivateMaster(@Path("slaveMacAddress") slaveMacAddress: String): List<NewProduct>

    /**
     * emptyBody defaults to an empty JSONObject, so Kotlin callers pass only the MAC address.
     */
    @POST("/aldesoc/v3/users/me/products/{slaveMacAddress}/cloudcontrollers")
    fun activateMaster(@Path("slaveMacAddress") slaveMacAddress: String, @Body emptyBody: JSONObject = JSONObject()): List<NewProduct>


    /**
     * The master MAC comes first in the path and the slave MAC second; swapping them addresses a
     * different link.
     */
    @POST("/aldesoc/v3/users/me/products/{masterMacAddress}/links/{slaveMacAddress}")
    fun createLink(@Path("masterMacAddress") masterMacAddress: String,
                   @Path("slaveMacAddress") slaveMacAddress: String, @Body emptyBody: JSONObject = JSONObject()): Response

    @DELETE("/aldesoc/v3/users/me/products/{masterMacAddress}/links/{slaveMacAddress}")
    fun deleteLink(@Path("masterMacAddress") masterMacAddress: String,
                   @Path("slaveMacAddress") slaveMacAddress: String): Response
}
