package com.app.sugarcosmetics.sugar_customs

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Times how long a screen is in front: from each resume to the next pause, and logs that time
 * (whole seconds, under "duration") as the analytics event [name].
 */
class SugarInteractionTimerObserver(private val name: String, private val activity: Activity) :
    LifecycleEventObserver {

    private var resumedAt: Long? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> resumedAt = SystemClock.elapsedRealtime()
            Lifecycle.Event.ON_PAUSE -> resumedAt?.let { start ->
                resumedAt = null
                val seconds = (SystemClock.elapsedRealtime() - start) / 1000
                FirebaseAnalytics.getInstance(activity)
                    .logEvent(name, Bundle().apply { putLong("duration", seconds) })
            }
            else -> {
            }
        }
    }
}
