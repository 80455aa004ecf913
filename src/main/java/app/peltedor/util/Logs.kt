package app.peltedor.util

import android.util.Log

/**
 * The SDK's log, under one tag.
 */
object Logs {
    private const val TAG = "[Peltedor]"

    fun log(message: String) {
        Log.d(TAG, message)
    }
}
