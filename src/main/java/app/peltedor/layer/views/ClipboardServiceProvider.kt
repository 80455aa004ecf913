/*
 * Looks up the system clipboard service on each call. The safe cast returns null instead of
 * throwing when the result is not a ClipboardManager.
 */
package app.peltedor.layer.views

import android.content.ClipboardManager
import android.content.Context

internal class ClipboardServiceProvider(private val context: Context) : () -> ClipboardManager? {
    override fun invoke(): ClipboardManager? {
        return context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    }
}
