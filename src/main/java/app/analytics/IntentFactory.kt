/*
 * Builds the intent for a navigation target. The url is set both as an extra and as the intent
 * data, the id is added, and an optional bundle is merged in.
 */
package app.analytics

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.session.SessionManager
import com.app.sugarcosmetics.constants.Constants

object IntentFactory {

    fun createIntent(
        id: String?,
        url: String?,
        context: Context,
        cls: Class<out AppCompatActivity>,
        bundle: Bundle? = null,
        title: String? = null
    ): Intent {

        // Every call also runs logPnOpened and a callback-less restoreSession first, including
        // calls made from inside session callbacks.
        EventTracker2.logPnOpened(context)
        SessionManager.restoreSession(context, null)

        val intent: Intent
        intent = Intent(context, cls)
        intent.putExtra(Constants.PRODUCT_SHARE_URL, url)
        intent.putExtra("id", id)
        // The caller's bundle is changed in place. The title reaches the intent only through that
        // bundle, so with a null bundle the title is dropped.
        bundle?.putString("id", id)
        bundle?.putString("title", title)
        bundle?.putString("url", url)
        println("Bundle : $bundle")
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        intent.data = url?.let { Uri.parse(it) }
        return intent
    }
}
