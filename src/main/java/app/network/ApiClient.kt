/*
 * Builds Retrofit service proxies for the app's REST backends. All of them share one OkHttpClient,
 * which the init block configures on first access to the object according to the build type. Each
 * create method gets its scheme and host from host(), which uses the "api.base.url" system
 * property in place of the https host when it is set. It then appends the request's resource path
 * and, for apiDomain, the environment name. Every Retrofit instance runs callbacks through
 * mainThread and converts bodies with Gson; the methods differ only in domain and Gson options.
 */
package app.network

import android.os.Handler
import android.os.Looper
import app.support.request.ApiRequest
import com.app.sugarcosmetics.constants.Constants
import com.google.gson.GsonBuilder
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.URL
import java.util.Arrays
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

object ApiClient {

    private val environment = Environment.prod.toString()
    private val protocol = "https://"
    private val apiDomain = "api.ixvino.com"
    private val vellvetteDomain = "api.vellvette.com"

    /**
     * Set in init only when the build type matches the release or debug constant. Every Retrofit
     * instance built here uses this one client, so they share its interceptors, timeouts and
     * connection pool.
     */
    private var client: OkHttpClient? = null

    /**
     * The one setting that points every service at an API server replacement: the system property
     * "api.base.url", e.g. "http://127.0.0.1:8080/". When set, it takes the place of the scheme and
     * host (the paths stay as below) and plain http is allowed; when unset the https hosts stay.
     */
    private val apiBaseUrl: String?
        get() = System.getProperty("api.base.url")?.trimEnd('/')

    /**
     * Callbacks of enqueued calls run on the main thread, as Retrofit does on a device, also where
     * Retrofit does not detect Android (a JVM test run), so callbacks may set LiveData values.
     */
    private val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }

    private fun host(domain: String): String = apiBaseUrl ?: "$protocol$environment.$domain"

    /**
     * Cleartext is allowed only alongside an override URL, so a plain-http local server can be
     * reached; otherwise only the given TLS spec is accepted.
     */
    private fun connectionSpecs(spec: ConnectionSpec): List<ConnectionSpec> =
        if (apiBaseUrl != null) Arrays.asList(spec, ConnectionSpec.CLEARTEXT) else Arrays.asList(spec)


    enum class Environment {
        dev,
        prod,
        qa
    }

    fun getEnvironment(): String = environment

    init {

        // The two build types differ only in logger class and log level: BASIC logs request and
        // response lines, while BODY also logs headers and bodies.
        if (com.app.sugarcosmetics.BuildConfig.BUILD_TYPE.equals(Constants.BUILD_TYPE.RELEASE)) {

            val logger: HttpLoggingInterceptor.Logger = ReleaseLogger()
            val headerInterceptor = ReleaseHeaderInterceptor()
            val logging = HttpLoggingInterceptor(logger)
            logging.level = HttpLoggingInterceptor.Level.BASIC

            val spec = ConnectionSpec.COMPATIBLE_TLS
            // The header interceptor is added before logging, so the logged request already
            // carries the added headers. Connect and write time out after 10 seconds, reads after
            // 30.
            client = OkHttpClient.Builder()
                    .connectionSpecs(connectionSpecs(spec))
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(logging)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build()

        } else if (com.app.sugarcosmetics.BuildConfig.BUILD_TYPE.equals(Constants.BUILD_TYPE.DEBUG)) {

            val logger: HttpLoggingInterceptor.Logger = DebugLogger()
            val headerInterceptor = DebugHeaderInterceptor()
            val logging = HttpLoggingInterceptor(logger)
            logging.level = HttpLoggingInterceptor.Level.BODY

            val spec = ConnectionSpec.COMPATIBLE_TLS

            client = OkHttpClient.Builder()
                    .connectionSpecs(connectionSpecs(spec))
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(logging)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build()

        }
    }


    fun <T> createService(networkRepository: ApiRequest<*, *>, service: Class<T>): T {

        val resourcePath = networkRepository.resourcePath()
                ?: throw Exception("Please override resource path method and provide non null resource path")
        val baseUrl = "${host(apiDomain)}/$resourcePath/$environment/"

        val gson = GsonBuilder()
            .setLenient()
            .create()

        val retrofitInstance = Retrofit.Builder().baseUrl(baseUrl).client(client).callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        return retrofitInstance.create(service)
    }


    /**
     * Uses the same base URL as createService, but its Gson is not lenient and serializeNulls
     * writes null fields into request bodies instead of dropping them.
     */
    fun <T> createStrictService(networkRepository: ApiRequest<*, *>, service: Class<T>): T {

        val resourcePath = networkRepository.resourcePath()
                ?: throw Exception("Please override resource path method and provide non null resource path")
        val baseUrl = "${host(apiDomain)}/$resourcePath/$environment/"

        val gson = GsonBuilder()
                .serializeNulls()
                .create()

        val retrofitInstance = Retrofit.Builder().baseUrl(baseUrl).client(client).callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        return retrofitInstance.create(service)
    }


    fun <T> createVellvetteService(networkRepository: ApiRequest<*, *>, service: Class<T>): T {

        val resourcePath = networkRepository.resourcePath()
                ?: throw Exception("Please override resource path method and provide non null resource path")
        val baseUrl = "${host(vellvetteDomain)}/$resourcePath/"

        val gson = GsonBuilder()
                .setLenient()
                .create()

        val retrofitInstance = Retrofit.Builder().baseUrl(baseUrl).client(client).callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        return retrofitInstance.create(service)
    }

    fun <T> createServiceForUrl(baseUrl: String, service: Class<T>): T {

        // With the setting, only the scheme and host are replaced: the given path stays.
        val url = apiBaseUrl?.let { it + URL(baseUrl).path } ?: baseUrl
        val retrofitInstance = Retrofit.Builder().baseUrl(url).client(client).callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        return retrofitInstance.create(service)
    }
}
