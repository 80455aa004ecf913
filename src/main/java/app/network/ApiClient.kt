package app.network

import app.repository.ApiRequest
import com.app.sugarcosmetics.constants.Constants
import com.google.gson.GsonBuilder
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Arrays
import java.util.concurrent.TimeUnit

/**
 * One shared OkHttpClient backs every service; the environment is fixed to prod and becomes the
 * host prefix and, for the main API, a path segment too.
 */
object ApiClient {

    private val environment = Environment.prod.toString()
    private val protocol = "https://"
    private val apiDomain = "api.ixvino.com"
    private val vellvetteDomain = "api.vellvette.com"

    private var client: OkHttpClient? = null


    /**
     * Names stay lowercase because toString() is spliced straight into the host and path.
     */
    enum class Environment {
        dev,
        prod,
        qa
    }

    fun getEnvironment(): String = environment

    /**
     * client stays null when BUILD_TYPE is neither the release nor the debug value.
     */
    init {

        if (com.app.sugarcosmetics.BuildConfig.BUILD_TYPE.equals(Constants.BUILD_TYPE.RELEASE)) {

            val logger: HttpLoggingInterceptor.Logger = ReleaseLogger()
            val headerInterceptor = ReleaseHeaderInterceptor()
            val logging = HttpLoggingInterceptor(logger)
            // BASIC logs only request and response lines, so release builds never print headers or
            // bodies.
            logging.level = HttpLoggingInterceptor.Level.BASIC

            val spec = ConnectionSpec.COMPATIBLE_TLS
            // The header interceptor runs before logging, so the logged request already carries
            // the added headers. Connect and write give up after 10 s, reads after 30 s.
            client = OkHttpClient.Builder()
                    .connectionSpecs(Arrays.asList(spec))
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
            // BODY logs headers and full bodies of every call.
            logging.level = HttpLoggingInterceptor.Level.BODY

            val spec = ConnectionSpec.COMPATIBLE_TLS

            client = OkHttpClient.Builder()
                    .connectionSpecs(Arrays.asList(spec))
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(logging)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build()

        }
    }


    fun <T> createService(networkRepository: ApiRequest<*, *>, service: Class<T>): T {

        // A null resource path fails here, before any URL is built.
        val resourcePath = networkRepository.resourcePath()
                ?: throw Exception("Please override resource path method and provide non null resource path")
        val baseUrl = "$protocol$environment.$apiDomain/$resourcePath/$environment/"

        val gson = GsonBuilder()
            .setLenient()
            .create()

        val retrofitInstance = Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        return retrofitInstance.create(service)
    }


    /**
     * Same URL as createService, but Gson writes null fields and parses strictly.
     */
    fun <T> createStrictService(networkRepository: ApiRequest<*, *>, service: Class<T>): T {

        val resourcePath = networkRepository.resourcePath()
                ?: throw Exception("Please override resource path method and provide non null resource path")
        val baseUrl = "$protocol$environment.$apiDomain/$resourcePath/$environment/"

        val gson = GsonBuilder()
                .serializeNulls()
                .create()

        val retrofitInstance = Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        return retrofitInstance.create(service)
    }


    fun <T> createVellvetteService(networkRepository: ApiRequest<*, *>, service: Class<T>): T {

        val resourcePath = networkRepository.resourcePath()
                ?: throw Exception("Please override resource path method and provide non null resource path")
        val baseUrl = "$protocol$environment.$vellvetteDomain/$resourcePath/"

        val gson = GsonBuilder()
                .setLenient()
                .create()

        val retrofitInstance = Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        return retrofitInstance.create(service)
    }

    /**
     * baseUrl is used as given, so it must end in "/"; default Gson is not lenient.
     */
    fun <T> createServiceForUrl(baseUrl: String, service: Class<T>): T {

        val retrofitInstance = Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        return retrofitInstance.create(service)
    }
}
