/*
 * Declares calls that read and replace the signed-in user's profile, fetch its HashKey and request
 * a password reset.
 */
package com.dalrivan.aldes.net.apis.profile

import com.dalrivan.aldes.data.models.HashKey
import com.dalrivan.aldes.net.model.Profile

import retrofit.Callback
import retrofit.http.Body
import retrofit.http.GET
import retrofit.http.POST
import retrofit.http.PUT

interface UserProfileApi {

    @GET("/aldesoc/v3/users/me")
    fun getUserProfile(): Profile

    @PUT("/aldesoc/v3/users/me")
    fun updateUserProfile(@Body profile: Profile?): Profile

    @GET("/aldesoc/v3/users/me/HashKey")
    fun getHashKey(): HashKey

    /**
     * The only asynchronous call here; the email is sent as the raw body.
     */
    @POST("/aldesoc/v3/users/password-reset")
    fun resetPassword(@Body userEmail: String, callback: Callback<String>)

}
