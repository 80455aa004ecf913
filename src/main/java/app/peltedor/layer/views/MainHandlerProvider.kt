/*
 * Supplies a new Handler bound to the main looper on each call.
 */
package app.peltedor.layer.views

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
