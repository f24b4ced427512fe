/*
 * OkHttp interceptors and a converter factory for the API client. Only HeaderInterceptor changes a
 * request, rebuilding it with the headers ApiClient adds. The other three objects forward the
 * chain untouched.
 */
package com.lx.bluecollar.net

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Converter

/** Adds the app's common headers (token, device, location) to every request. */
class HeaderInterceptor(private val client: ApiClient) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // The headers go onto a copy and the original request is left unchanged; the full URL is
        // passed as text.
        client.addCommonHeader(builder, request.url().toString())
        return chain.proceed(builder.build())
    }
}

/** Passes each request and answer on unchanged. */
object RewriteRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

object RewriteResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

object RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

/** Converts nothing itself, so Retrofit uses the Gson converter. */
object ConverterFactory {
    /**
     * Every Converter.Factory method returns null by default, which makes Retrofit try the next
     * factory.
     */
    fun create(): Converter.Factory = object : Converter.Factory() {}
}
