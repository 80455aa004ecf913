/*
 * Adds the os_type, version and os_version headers to each request before it continues down the
 * OkHttp chain. This is the interceptor ApiClient installs for release builds.
 */
package app.network

import android.os.Build
import com.app.sugarcosmetics.constants.Constants
import okhttp3.Interceptor
import okhttp3.Response

class ReleaseHeaderInterceptor : Interceptor {

    /**
     * The original request is left unchanged; the built copy carrying the extra headers is the one
     * that is sent.
     */
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val requestWithHeader = request
                .newBuilder()
                .addHeader("os_type", Constants.OS.Android.toString())
                .addHeader("version", "98")
                .addHeader("os_version", Build.VERSION.SDK_INT.toString())
                .build()

        return chain.proceed(requestWithHeader)

    }
}
