// Stand-in for com.google.android.libraries.places.api.Places of the Google Places SDK (not served
// by the registry). It keeps the API key the app starts it with; no Places server is reached.
package com.google.android.libraries.places.api

import android.content.Context

object Places {

    @Volatile
    private var apiKey: String? = null

    /** True once initialize has been called with a key. */
    @JvmStatic
    fun isInitialized(): Boolean = apiKey != null

    /** Keeps the key for the autocomplete widget. An empty key is refused, as the real SDK does. */
    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        require(apiKey.isNotEmpty()) { "API Key must not be null or empty." }
        this.apiKey = apiKey
    }
}
