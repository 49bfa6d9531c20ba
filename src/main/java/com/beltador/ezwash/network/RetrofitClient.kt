/*
 * Builds the ApiInterface implementation from Retrofit on an OkHttpClient, with Gson parsing and
 * RxJava2 Single call adapters.
 */
package com.beltador.ezwash.network

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * Read once when the object is first used; the ezwash.api.url system property overrides the
     * default, and Retrofit rejects a base URL without a trailing slash.
     */
    private val baseUrl = System.getProperty("ezwash.api.url", "https://crm.laundry-service.example/api/v2/customer/")
    /**
     * Lenient parsing accepts slightly malformed JSON instead of failing the Single.
     */
    private val gson = GsonBuilder().setLenient().create()

    /**
     * Each call builds a new Retrofit and a new OkHttpClient, so sharing one returned service
     * avoids duplicate connection pools.
     */
    fun makeApiService(): ApiInterface {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(provideOkHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiInterface::class.java)
    }

    private fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            HttpLoggingInterceptor().apply {
                // BASIC logs only the request line plus the response status, size and time, with
                // no headers or bodies.
                level = HttpLoggingInterceptor.Level.BASIC
            }.also { addInterceptor(it) }
        }.build()
    }
}
