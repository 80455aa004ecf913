/*
 * Creates a new main-looper Handler each time it is invoked, with no caching.
 */
package app.story.group.ui

import android.os.Handler
import android.os.Looper

internal object MainThreadHandlerProvider : Function0<Handler> {

    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
