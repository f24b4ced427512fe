/*
 * Builds Retrofit clients for services other than the app's backend. withBaseUrl picks the base
 * URL, and each create call builds a new Retrofit that parses JSON with Gson and returns RxJava
 * Observables.
 */
package com.lx.bluecollar.net

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Clients of other services than the app's own server, each on its base URL. */
class ApiClientFactory private constructor(private val baseUrl: String) {

    /**
     * A new Retrofit is built on every call and none is cached. Retrofit's builder rejects a base
     * URL whose path does not end in "/".
     */
    private fun retrofit(): Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()

    fun createFaceIdApi(): FaceIdApi = retrofit().create(FaceIdApi::class.java)

    companion object {
        /** The bluecollar.server setting (tries and tests) points these clients at the stand-in server too. */
        @JvmStatic
        fun withBaseUrl(baseUrl: String) =
                ApiClientFactory(System.getProperty("bluecollar.server")?.let { it + "faceid/" } ?: baseUrl)
    }
}
