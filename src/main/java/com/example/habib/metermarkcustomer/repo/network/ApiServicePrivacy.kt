/*
 * Requests the privacy policy as HTML text; Response stops non-2xx statuses throwing.
 */
package com.example.habib.metermarkcustomer.repo.network

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface ApiServicePrivacy {

    @Headers("Accept: text/html")
    @GET("privacyPolicy/155")
    suspend fun getPrivacyPolicy(): Response<String>
}
