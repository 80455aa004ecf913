package app.peltedor.util

import android.app.PendingIntent
import android.os.Build

/**
 * Flags for the SDK's PendingIntents: from Android 6 on they are made immutable, which Android 12
 * requires of every PendingIntent.
 */
object PendingIntentFlags {
    fun withFlags(flags: Int): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags or PendingIntent.FLAG_IMMUTABLE else flags
}
