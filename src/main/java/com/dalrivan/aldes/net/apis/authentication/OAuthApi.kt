/*
 * Describes two form-encoded Retrofit calls against the OAuth2 endpoints: a token request with
 * credentials answered through a callback, and a blocking authorize request that returns the raw
 * response.
 */
package com.dalrivan.aldes.net.apis.authentication

import com.dalrivan.aldes.data.models.Token

import retrofit.Callback
import retrofit.client.Response
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.POST

interface OAuthApi {

    /**
     * Email and password travel as form fields; grantType is supplied by the caller, and the Token
     * arrives on the callback.
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    fun authentication(@Field("username") email: String,
                       @Field("password") password: String,
                       @Field("grant_type") grantType: String,
                       callback: Callback<Token>)

    /**
     * Blocks and returns the raw Response; the response and grant types default to the
     * authorization code values only when Kotlin callers omit them.
     */
    @FormUrlEncoded
    @POST("/oauth2/authorize")
    fun authorization(@Field("client_id") clientId: String,
                      @Field("client_secret") clientSecret: String,
                      @Field("product_mac_address") productMacAddress: String,
                      @Field("redirect_uri") redirectUri: String,
                      @Field("response_type") responseType: String = "code",
                      @Field("grant_type") grantType: String = "authorization_code"): Response

}
