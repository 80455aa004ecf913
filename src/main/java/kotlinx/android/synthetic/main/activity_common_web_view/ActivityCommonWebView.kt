// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/activity_common_web_view.xml.
package kotlinx.android.synthetic.main.activity_common_web_view

import com.app.sugarcosmetics.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment


/**
 * Both names also exist in other layout packages with the same R.id and the same type. Either
 * import finds the same view, but importing two of them makes the name ambiguous.
 */
val Activity.progressBar: android.widget.ProgressBar get() = findViewById(R.id.progressBar)
val Fragment.progressBar: android.widget.ProgressBar get() = requireView().findViewById(R.id.progressBar)
val Dialog.progressBar: android.widget.ProgressBar get() = findViewById(R.id.progressBar)
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
val Dialog.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
/**
 * Typed as WebView. On a Dialog it finds nothing until the dialog has been created and shown with
 * this layout.
 */
val Activity.webView1: android.webkit.WebView get() = findViewById(R.id.webView1)
val Fragment.webView1: android.webkit.WebView get() = requireView().findViewById(R.id.webView1)
val Dialog.webView1: android.webkit.WebView get() = findViewById(R.id.webView1)
