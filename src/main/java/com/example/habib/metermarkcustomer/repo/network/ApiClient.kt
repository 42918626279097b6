/*
 * Builds a new Retrofit for the given base URL on every call and creates the ApiService or
 * ApiServicePrivacy proxy from it. Nothing is cached. Retrofit requires the base URL to end in a
 * slash, and every service path resolves under it.
 */
package com.example.habib.metermarkcustomer.repo.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiClient {

    // Scalars first, so the privacy page stays a raw String.
    fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun apiService(baseUrl: String): ApiService = retrofit(baseUrl).create(ApiService::class.java)

    fun apiServicePrivacy(baseUrl: String): ApiServicePrivacy = retrofit(baseUrl).create(ApiServicePrivacy::class.java)
}
