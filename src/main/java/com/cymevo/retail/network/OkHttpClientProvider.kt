/*
 * Builds one lazily created OkHttpClient with fixed timeouts and an application interceptor that
 * adds headers to every request. Requests whose path lacks "/auth/" get an Authorization header
 * from stored preferences. Every request gets deviceid and server headers, and the interceptor
 * throws when no device id is stored. Network traffic also passes through a Stetho interceptor,
 * and authentication challenges go to TokenAuthenticator.
 */
package com.cymevo.retail.network

import com.cymevo.retail.App
import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

object OkHttpClientProvider {
    const val HEADER_AUTHORIZATION: String = "Authorization"

    private val client: OkHttpClient by lazy {
        val logging = HttpLoggingInterceptor()
        // Level NONE means this interceptor logs nothing.
        logging.level = HttpLoggingInterceptor.Level.NONE
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addNetworkInterceptor(StethoInterceptor())
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()
                    // The check matches anywhere in the path: /v1/auth/login skips the token,
                    // while /v1/orders gets it.
                    if (!original.url.toUrl().path.contains("/auth/")) {
                        // Read on each request, so a token saved after login applies to the next
                        // call without rebuilding the client.
                        val accessToken = App.prefs.accessToken
                        // A missing token still adds the header, with an empty value.
                        val authorizedRequest = original.newBuilder().addHeader(HEADER_AUTHORIZATION, accessToken ?: "")
                            .url(original.url)
                            .build()
                        val deviceId = App.prefs.deviceId
                        if (deviceId != null) {
                            return chain.proceed(
                                authorizedRequest.newBuilder().addHeader("deviceid", deviceId)
                                    .url(authorizedRequest.url)
                                    .build().newBuilder().addHeader("server", "cowboy")
                                    .url(authorizedRequest.url).build()
                            )
                        }
                        // Thrown inside the interceptor, so the request is never sent without a
                        // device id.
                        throw RuntimeException("DeviceId must not be null")
                    }
                    val deviceId = App.prefs.deviceId
                    if (deviceId != null) {
                        return chain.proceed(
                            original.newBuilder().addHeader("deviceid", deviceId)
                                .url(original.url).build().newBuilder().addHeader("server", "cowboy")
                                .url(original.url).build()
                        )
                    }
                    throw RuntimeException("DeviceId must not be null")
                }
            }).addInterceptor(logging)
            .authenticator(TokenAuthenticator())
            .build()
    }

    fun get(): OkHttpClient {
        return client
    }
}
