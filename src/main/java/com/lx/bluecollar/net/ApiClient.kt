/*
 * Builds one shared OkHttp client and three ApiService proxies, one each for the API, H5 and
 * assets base addresses, after a companion step picks those addresses from the app's environment
 * code or a system property. initialize stores the App, sets the companion's URLs, then constructs
 * the single instance; the constructor reads those URLs, so the environment has to be chosen
 * first. Helpers that take a Request.Builder fill in device, token and location headers from the
 * App, and signRequest turns query, form or body content into "name=value" strings for
 * packageParams. GzipRequestBody compresses a body while it is written out.
 */
package com.lx.bluecollar.net

import android.app.Application
import android.text.TextUtils

import com.channey.utils.StringUtils
import com.lx.bluecollar.App

import okhttp3.Cache
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.GzipSink
import okio.Okio

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Only initialize can create this class, so the companion's URL fields are always set before the
 * constructor reads them.
 */
class ApiClient private constructor(application: Application) {

    /**
     * Each proxy is bound to the base URL its Retrofit saw at construction: currentBaseUrl,
     * h5BaseUrl and assetsBaseUrl respectively.
     */
    val apiManager: ApiService
    val staticApiManager: ApiService
    val staticApiManagerNew: ApiService
    private val rewriteRequestInterceptor: Interceptor
    private val rewriteResponseInterceptor: Interceptor
    private val headerInterceptor: Interceptor

    init {
        rewriteRequestInterceptor = RewriteRequestInterceptor
        rewriteResponseInterceptor = RewriteResponseInterceptor
        // The header interceptor gets this instance, so it can reach this class's header helpers.
        headerInterceptor = HeaderInterceptor(this)
        val builder = OkHttpClient().newBuilder()
        val cacheDir = File(application.cacheDir, "dxdCache")
        // The response cache lives in cacheDir/dxdCache and is capped at 10 * 1024 * 1024 =
        // 10,485,760 bytes.
        val cache = Cache(cacheDir, 10 * 1024 * 1024.toLong())

        // With timeoutMillis at 3,000,000 ms, connect, read and write each wait up to 50 minutes.
        builder.retryOnConnectionFailure(true)
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
        // OkHttp runs application interceptors in the order they are added (header, response
        // rewrite, RequestInterceptor) and runs them before the cache is consulted.
        builder.addInterceptor(headerInterceptor)
        // As a network interceptor, this one only sees requests that actually go to the network,
        // after the cache layer.
        builder.addNetworkInterceptor(rewriteRequestInterceptor)
        builder.addInterceptor(rewriteResponseInterceptor)
        builder.cache(cache)
        val requestInterceptor = RequestInterceptor
        builder.addInterceptor(requestInterceptor)

        // All three Retrofit instances share this client, and with it the connection pool, the
        // cache and every interceptor.
        val okHttpClient = builder.build()
        // currentBaseUrl!! throws if no environment was chosen. Retrofit asks converter factories
        // in the order they were added, so Gson is asked first.
        val apiRetrofit = Retrofit.Builder()
                .baseUrl(currentBaseUrl!!)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build()
        val staticRetrofit = Retrofit.Builder()
                .baseUrl(h5BaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build()
        val newStaticRetrofit = Retrofit.Builder()
                .baseUrl(assetsBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build()
        apiManager = apiRetrofit.create(ApiService::class.java)
        staticApiManager = staticRetrofit.create(ApiService::class.java)
        staticApiManagerNew = newStaticRetrofit.create(ApiService::class.java)
    }

    /**
     * Reads the companion field, which a later initialize call can change while apiManager keeps
     * the URL it was built with.
     */
    fun getBaseUrl(): String? {
        return currentBaseUrl
    }

    //---------------------------------静态参数区---------------------------------//

    companion object {
        private var instance: ApiClient? = null
        /**
         * Stays null until configureEnvironment runs.
         */
        private var currentBaseUrl: String? = null
        private var apiDevUrl = "http://10.100.10.98:8081/"
        private var apiTestUrl = "http://10.100.10.98:8080/"
        private var apiProdUrl = "https://mapi.jobportal.example/"

        private var h5TestUrl = "http://h5-test.stagingsite.example/"
        private var h5ActivityTestUrl = "http://h5activity-test.stagingsite.example/"
        private var h5DevUrl = "http://h5-dev.stagingsite.example/"
        private var h5ActivityDevUrl = "http://h5activity-dev.stagingsite.example/"
        private var h5ProdUrl = "https://h5.jobportal.example/"
        private var h5ActivityProdUrl = "https://h5activity.jobportal.example/"
        var assetsUrl = "https://assets.jobportal.example/app/"

        private var analyticsTestUrl = "http://analytics.dev.statshost.example/"
        private var analyticsTestUrl2 = "http://analytics.test.statshost.example/"
        private var analyticsProdUrl = "https://analytics.jobportal.example/"

        /**
         * Defaults to production and is overwritten by configureEnvironment.
         */
        var h5BaseUrl: String = h5ProdUrl
        var h5ActivityBaseUrl: String = h5ActivityProdUrl
        /**
         * Changes only when the bluecollar.server property is set; the environment code does not
         * touch it.
         */
        var assetsBaseUrl: String = assetsUrl
        var analyticsBaseUrl: String = analyticsProdUrl
        /**
         * 3,000,000 ms is 50 minutes.
         */
        private var timeoutMillis = 3000000L //超时时间毫秒
        private var cacheMaxAge = 3 * 24 * 60 * 60 * 1000 //文件缓存时间，默认3天
        private var clientType = "1"
        private var app: App? = null
        private val trustedHosts = ArrayList<String>() //可信任的Host主机白名单

        /** The production API host (ImageUtil builds the product-type badge images on it). */
        fun getApiProdUrl(): String = apiProdUrl

        /** The development API host, which also serves the app's icons (the red-bag ticker's, the home menu's). */
        fun getApiDevUrl(): String = apiDevUrl

        /**
         * The cast throws ClassCastException for an Application that is not App.
         * configureEnvironment reruns on every call and resets the static URLs, but the
         * double-checked lock builds the instance only once, using the first call's URLs.
         */
        fun initialize(app: Application): ApiClient {
            Companion.app = app as App?
            configureEnvironment(Companion.app!!)
            if (instance == null) {
                synchronized(ApiClient::class.java) {
                    if (instance == null) {
                        instance = ApiClient(app)
                    }
                }
            }
            return instance!!
        }

        private fun configureEnvironment(app: App) {
            // Reads the code from the stored Companion.app, not from the parameter; both come from
            // the same initialize call.
            when (Companion.app!!.getEnvironment()) {
                // Code 2 pairs the development API host with the test H5 and analytics hosts.
                2 -> {
                    currentBaseUrl = apiDevUrl
                    h5BaseUrl = h5TestUrl
                    h5ActivityBaseUrl = h5ActivityTestUrl
                    analyticsBaseUrl = analyticsTestUrl2
                }
                // Code 1 pairs the test API host with the development H5 hosts and the first
                // analytics test host.
                1 -> {
                    currentBaseUrl = apiTestUrl
                    h5BaseUrl = h5DevUrl
                    h5ActivityBaseUrl = h5ActivityDevUrl
                    analyticsBaseUrl = analyticsTestUrl
                }
                3 -> {
                    currentBaseUrl = apiProdUrl
                    h5BaseUrl = h5ProdUrl
                    h5ActivityBaseUrl = h5ActivityProdUrl
                    analyticsBaseUrl = analyticsProdUrl
                }
                else -> {
                    currentBaseUrl = apiProdUrl
                    h5BaseUrl = h5ProdUrl
                    h5ActivityBaseUrl = h5ActivityProdUrl
                    analyticsBaseUrl = analyticsProdUrl
                }
            }
            // One setting points the app at another server (the stand-in for tries and tests):
            // -Dbluecollar.server=http://127.0.0.1:PORT/
            System.getProperty("bluecollar.server")?.let { server ->
                currentBaseUrl = server + "api/"
                // Overwriting these makes getApiProdUrl and getApiDevUrl return the override too.
                // The property value must end in "/", since the suffixes are appended directly and
                // Retrofit requires base URLs to end with a slash.
                apiProdUrl = server + "api/"
                apiDevUrl = server + "api/"
                h5BaseUrl = server + "h5/"
                h5ActivityBaseUrl = server + "h5/"
                assetsBaseUrl = server + "assets/"
                analyticsBaseUrl = server
            }
            // Appended on each configureEnvironment call; the hosts are the production hostnames,
            // not the override's.
            trustedHosts.add("mapi.jobportal.example")
            trustedHosts.add("h5.jobportal.example")
            trustedHosts.add("analytics.jobportal.example")
            trustedHosts.add("assets.jobportal.example")
        }
    }

    //---------------------------------定义HEADER常量---------------------------------//

    interface HeaderName {

        /**
         * Header keys shared by the header helpers; several are custom names that the server side
         * has to expect.
         */
        companion object {
            val listHeader = "list"
            val apiKeyHeader = "api_key"
            val channelHeader = "channel"
            val contentTypeHeader = "Content-Type"
            val longitudeHeader = "longitude"
            val latitudeHeader = "latitude"
            val longitudeGdHeader = "s-longitudeGd"   //高德坐标系
            val latitudeGdHeader = "s-latitudeGd"   //高德坐标系
            val browserHeader = "browser"
            val deviceIdHeader = "device-id"
            val deviceModelHeader = "device-model"
            val deviceOsVersionHeader = "device-os-version"
            val provinceHeader = "province"         //当前定位省份
            val cityHeader = "city"                 //当前定位城市
            val sourceHeader = "source"
            val deviceOsTypeHeader = "device-os-type"   //手机运行类型
            val networkTypeHeader = "network-type"    //网络环境
            val macListHeader = "mac-list"
            val authorizationHeader = "Authorization"   //Token头部
            val timestampHeader = "timestamp"
            val nonceHeader = "nonce"
            val signHeader = "sign"
            val deviceTokenHeader = "device-token"
            val appNameHeader = "app-name"
            val appVersionHeader = "app-version"
            val versionCodeHeader = "version-code"
        }
    }

    /**
     * Appends headers with addHeader, which adds rather than replaces, so calling this twice on
     * one builder duplicates them.
     */
    fun addCommonHeader(builder: Request.Builder, url: String) {
        //添加通用的请求头
        //应用名称
        val appName = StringUtils.encode("\u5de5\u4f5c\u52a9\u624b")
        builder.addHeader(HeaderName.appNameHeader, appName)
        //应用版本号
        builder.addHeader(HeaderName.appVersionHeader, "1.5.8")
        builder.addHeader(HeaderName.versionCodeHeader, 36.toString())

        builder.addHeader(HeaderName.channelHeader, app!!.getChannel())
        builder.addHeader(HeaderName.sourceHeader, app!!.getSource())

        // Each device field is sent only when the device info exists and that field is non-empty.
        if (app!!.getDeviceInfo() != null) {
            if (!StringUtils.isEmpty(app!!.getDeviceInfo().osType)) {
                builder.addHeader(HeaderName.deviceOsTypeHeader, app!!.getDeviceInfo().osType)
            }
            if (!StringUtils.isEmpty(app!!.getDeviceInfo().netWorkType)) {
                builder.addHeader(HeaderName.networkTypeHeader, app!!.getDeviceInfo().netWorkType)
            }
            if (!StringUtils.isEmpty(app!!.getDeviceInfo().deviceModel)) {
                builder.addHeader(HeaderName.deviceModelHeader, app!!.getDeviceInfo().deviceModel)
            }
            if (!StringUtils.isEmpty(app!!.getDeviceInfo().deviceOSVersion)) {
                builder.addHeader(HeaderName.deviceOsVersionHeader, app!!.getDeviceInfo().deviceOSVersion)
            }
            // An empty device id falls back to the MAC address, so device-id is always sent while
            // the device info exists.
            val mId: String? = app!!.getDeviceInfo().id
            if (StringUtils.isEmpty(app!!.getDeviceInfo().id)) {
                builder.addHeader(HeaderName.deviceIdHeader, app!!.getMacAddress())
            } else {
                builder.addHeader(HeaderName.deviceIdHeader, mId)
            }
        }
        // mac-list is sent even when there is no device info.
        builder.addHeader(HeaderName.macListHeader, app!!.getMacAddress())
        //Token头部
        if (!StringUtils.isEmpty(app!!.getToken())) {
            // The token is sent as it is, with no scheme prefix.
            builder.addHeader(HeaderName.authorizationHeader, app!!.getToken())
        }
        if (!StringUtils.isEmpty(app!!.getDeviceToken())) {
            builder.addHeader(HeaderName.deviceTokenHeader, app!!.getDeviceToken())
        }
        //添加坐标和地址
        val currentLocation = app!!.getBdLocation()
        if (currentLocation != null) {
            // Only positive coordinates are sent, so zero and negative values are omitted.
            if (currentLocation.longitude > 0) {
                builder.addHeader(HeaderName.longitudeHeader, currentLocation.longitude.toString())
            }
            if (currentLocation.longitudeGd > 0) {
                builder.addHeader(HeaderName.longitudeGdHeader, currentLocation.longitudeGd.toString())
            }
            if (currentLocation.latitude > 0) {
                builder.addHeader(HeaderName.latitudeHeader, currentLocation.latitude.toString())
            }
            if (currentLocation.latitudeGd > 0) {
                builder.addHeader(HeaderName.latitudeGdHeader, currentLocation.latitudeGd.toString())
            }
            val city = currentLocation.city
            if (!StringUtils.isEmpty(city)) {
                // The city is URL-encoded because OkHttp rejects header values outside printable
                // ASCII.
                builder.addHeader(HeaderName.cityHeader, StringUtils.urlEncode(city))
            }
        }
    }

    /**
     * Wraps the body so it is compressed as it streams; the Content-Encoding header is not set
     * here.
     */
    private fun gzip(body: RequestBody): RequestBody {
        return GzipRequestBody(body)
    }

    /**
     * Matches path segments against the "/"-split template by index and records the ones that
     * differ as "piece=value". For example, path user/42/info with template "user/{id}/info" adds
     * "{id}=42". The template needs no leading slash and at least as many pieces as the path has
     * segments.
     */
    fun getPathPlaceHolder(url: HttpUrl, template: String, names: ArrayList<String>) {
        val plist = url.pathSegments()
        val temarr = template.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in 0 until plist.size) {
            val phs = plist[i]
            val pht = temarr[i]
            //若使用了Retrofit2的路径占位符，则加入签名，否则不加
            if (phs != pht) {
                names.add("$pht=$phs")
            }
        }
    }

    /**
     * 收集请求参数后交由packageParams处理
     */
    @Synchronized
    fun signRequest(request: Request, b: Request.Builder, timeMillis: Long): String {
        // Dispatches on the HTTP method. GET collects query pairs plus filled template
        // placeholders; POST and PATCH collect form pairs or the raw body. Both hand the list to
        // packageParams.
        val method = request.method()
        val url = request.url()
        val paths = url.encodedPath()
        if (method == "GET") {
            //GET方式的请求
            val params = ArrayList<String>()
            for (i in 0 until url.querySize()) {
                // Values are decoded before use, and a pair whose decoded value is empty is
                // skipped.
                val valu = url.queryParameterValue(i)
                val kValue = StringUtils.decode(valu)
                if (!TextUtils.isEmpty(kValue)) {
                    params.add(url.queryParameterName(i) + "=" + kValue)
                }
            }
            var stemplate = ""
            val headers = request.headers()
            for (i in 0 until headers.size()) {
                // If several "template" headers exist, the last one wins.
                if ("template" == headers.name(i)) {
                    stemplate = headers.value(i)
                }
            }
            if (!StringUtils.isEmpty(stemplate)) {
                getPathPlaceHolder(url, stemplate, params)
            }
            return packageParams(params, b, timeMillis, paths)
        } else if (method == "POST" || method == "PATCH") {
            val params = ArrayList<String>()
            val reqBody = request.body()
            //判断请求体的类型
            if (reqBody is FormBody) {
                for (i in 0 until reqBody.size()) {
                    // Names stay in their encoded form while values are decoded.
                    val sv = reqBody.encodedValue(i)
                    val kValue = StringUtils.decode(sv)
                    if (!TextUtils.isEmpty(kValue)) {
                        params.add(reqBody.encodedName(i) + "=" + kValue)
                    }
                }
            } else {
                // Any non-form body, multipart or JSON, is serialized in full and added as a
                // single "body=..." entry read as UTF-8.
                val buffer = Buffer()
                try {
                    reqBody?.writeTo(buffer)
                    buffer.flush()
                    val bodystr = buffer.readUtf8()
                    if (!TextUtils.isEmpty(bodystr)) {
                        params.add("body=$bodystr")
                    }
                } catch (e: IOException) {
                    // A write failure is only logged, and signing goes on with whatever params
                    // were gathered.
                    e.printStackTrace()
                }
            }
            return packageParams(params, b, timeMillis, paths)
        }
        // PUT, DELETE and every other method skip parameter collection and return an empty string.
        return ""
    }

    /**
     * Receives the "name=value" list, the builder, the timestamp and the encoded path, and uses
     * none of them.
     */
    @Synchronized
    fun packageParams(names: ArrayList<String>, b: Request.Builder, timeMillis: Long, path: String): String {
        //目前不生成签名，直接返回空串
        return ""
    }

    /**
     * Forwards the content type and writes the delegate's bytes through gzip.
     */
    private class GzipRequestBody internal constructor(private val mDelegate: RequestBody) : RequestBody() {

        override fun contentType(): MediaType? {
            return mDelegate.contentType()
        }

        override fun contentLength(): Long {
            // Returning -1 makes OkHttp send the body chunked instead of with a Content-Length.
            return -1 // We don't know the compressed length in advance!
        }

        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            // The gzip stream is written into the caller's sink.
            val gzipSink = Okio.buffer(GzipSink(sink))
            mDelegate.writeTo(gzipSink)
            // Closing is what writes the gzip trailer; without it the compressed body would be
            // incomplete.
            gzipSink.close()
        }
    }
}
