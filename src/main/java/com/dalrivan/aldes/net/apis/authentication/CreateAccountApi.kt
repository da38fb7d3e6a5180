/*
 * Declares the Retrofit endpoint that creates a user account by posting a PostCreateUser body and
 * delivering the resulting Profile asynchronously.
 */
package com.dalrivan.aldes.net.apis.authentication

import com.dalrivan.aldes.net.model.PostCreateUser
import com.dalrivan.aldes.net.model.Profile

import retrofit.Callback
import retrofit.http.Body
import retrofit.http.POST

interface CreateAccountApi {

    @POST("/aldesoc/v3/users")
    fun createAccount(@Body input: PostCreateUser, callback: Callback<Profile>)
}
