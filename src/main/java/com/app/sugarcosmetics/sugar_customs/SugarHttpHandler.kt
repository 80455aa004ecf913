package com.app.sugarcosmetics.sugar_customs

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.annotation.IdRes

import com.google.android.material.snackbar.Snackbar

private const val NO_INTERNET = "No internet connection"
private const val RETRY = "Retry"

/**
 * One request to run. start() calls onPreExecute(), then execute(), where a subclass sends the
 * request and observes its answer (the network observers call start() again after refreshing an
 * expired token).
 * Given a context, onPreExecute() first checks for a connection: with none, execute() is held
 * back, a message says so (a snackbar with Retry on the view of viewId, else a toast), and once
 * a network is back notifyInternetChange() runs, which starts the request again unless
 * overridden. A subclass that overrides onPreExecute() skips the check.
 */
abstract class SugarHttpHandler @JvmOverloads constructor(
    private val context: Context? = null,
    @IdRes private val viewId: Int = View.NO_ID
) {
    private var online = true
    private var snackbar: Snackbar? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

    fun start() {
        online = true
        onPreExecute()
        if (online) {
            execute()
        }
    }

    open fun onPreExecute() {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return
        @Suppress("DEPRECATION")
        if (connectivityManager.activeNetworkInfo?.isConnected != true) {
            online = false
            showNoInternet()
            waitForInternet(connectivityManager)
        } else {
            stopWaiting(connectivityManager)
        }
    }

    abstract fun execute()

    open fun notifyInternetChange() {
        start()
    }

    private fun showNoInternet() {
        val view = (context as? Activity)?.findViewById<View>(viewId)
        if (view != null) {
            snackbar = Snackbar.make(view, NO_INTERNET, Snackbar.LENGTH_INDEFINITE)
                .setAction(RETRY) { start() }
                .apply { show() }
        } else {
            Toast.makeText(context, NO_INTERNET, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * One callback at a time; it is removed at the first network that comes up, or when the
     * activity is destroyed.
     */
    private fun waitForInternet(connectivityManager: ConnectivityManager) {
        if (networkCallback != null) {
            return
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Handler(Looper.getMainLooper()).post {
                    if (networkCallback === this) {
                        stopWaiting(connectivityManager)
                        notifyInternetChange()
                    }
                }
            }
        }
        networkCallback = callback
        connectivityManager.registerDefaultNetworkCallback(callback)
        val activity = context as? Activity ?: return
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(destroyed: Activity) {
                if (destroyed === activity) stopWaiting(connectivityManager)
            }
            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
        }
        lifecycleCallbacks = callbacks
        activity.application.registerActivityLifecycleCallbacks(callbacks)
    }

    /**
     * The connection is back (or was back at a retry): no more waiting and no more message.
     */
    private fun stopWaiting(connectivityManager: ConnectivityManager) {
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback = null
        lifecycleCallbacks?.let { (context as? Activity)?.application?.unregisterActivityLifecycleCallbacks(it) }
        lifecycleCallbacks = null
        snackbar?.dismiss()
        snackbar = null
    }
}
