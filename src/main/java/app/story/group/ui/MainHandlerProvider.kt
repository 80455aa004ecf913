/*
 * Returns a new Handler bound to the main looper on every call.
 */
package app.story.group.ui

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
