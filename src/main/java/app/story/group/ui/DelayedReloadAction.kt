/*
 * Invoked with no arguments, it calls showLoading(false) on the reloader right away and, after a
 * 200 ms delay on the main looper, calls reloadGroups with an empty list.
 */
package app.story.group.ui

import android.os.Handler
import android.os.Looper

internal class DelayedReloadAction(private val reloader: DaldeLiaReloader) : Function0<Unit> {

    override fun invoke() {
        scheduleReload()
    }

    fun scheduleReload() {
        reloader.showLoading(false)
        Handler(Looper.getMainLooper()).postDelayed({ reloadGroups(reloader) }, 200)
    }

    private fun reloadGroups(reloader: DaldeLiaReloader) {
        reloader.reloadGroups(emptyList())
    }
}
