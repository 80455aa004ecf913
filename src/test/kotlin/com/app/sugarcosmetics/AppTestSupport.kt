package com.app.sugarcosmetics

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer

/**
 * Starts the API server replacement once per Robolectric sandbox and points the app at it. Each
 * sandbox (test configuration) holds its own servers, and the settings are JVM-wide, so every
 * start points them at this sandbox's servers again.
 */
object TestServer {
    private var port = 0
    private var stories = ""
    private var video = 0

    private var shop: stubs.server.Shop? = null

    fun start() {
        if (port == 0) {
            stories = stubs.server.StoriesServer.start()
            video = stubs.server.VideoServer.start()
        }
        // a test class that started a fresh API server replacement of its own took this one's place
        if (port == 0 || ApiServer.shop !== shop) {
            port = ApiServer.start()
            shop = ApiServer.shop
        }
        System.setProperty("api.base.url", "http://127.0.0.1:$port")
        System.setProperty("stories.base.url", stories)
        System.setProperty("video.base.url", "http://127.0.0.1:$video")
    }
}

/** Runs the main looper until the condition holds (network answers arrive on background threads). */
fun waitFor(timeoutMs: Long = 30000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(20)
    }
    return condition()
}

/** The texts of the shown TextViews under a view, in drawing order. */
fun shownTexts(view: View): List<String> {
    if (view.visibility != View.VISIBLE) return emptyList()
    val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
    if (view !is ViewGroup) return own
    return own + (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
}

/** The views under a view, itself first. */
fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

/** A new customer of the server replacement, stored as the app stores a sign-in. */
fun signIn(context: android.content.Context, email: String): stubs.server.CustomerRecord {
    val shop = ApiServer.shop!!
    val customer = shop.createCustomer(email = email)
    val (token, refresh) = shop.signIn(customer, null)
    app.model.FreshchatRestorer.saveUser(context, app.model.UserObject(email, null, null, "Asha", null, "0", null, customer.id.toString(), null))
    app.model.FreshchatRestorer.saveSecurityToken(context, app.model.ResultData(token, refresh))
    app.session.SessionManager.startGuestSession(context)
    return customer
}
