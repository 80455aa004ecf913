/*
 * Each call runs showLoading(false) on the reloader at once, then posts to the main looper a task
 * that reloads its groups with an empty list 200 ms later.
 */
package app.story.group.ui

import android.os.Handler
import android.os.Looper

internal class DelayedRefreshAction(private val reloader: DaldeLiaReloader) : Function0<Unit> {

    override fun invoke() {
        scheduleRefresh()
    }

    fun scheduleRefresh() {
        reloader.showLoading(false)
        Handler(Looper.getMainLooper()).postDelayed({ refreshGroups(reloader) }, 200)
    }

    private fun refreshGroups(reloader: DaldeLiaReloader) {
        reloader.reloadGroups(emptyList())
    }
}
