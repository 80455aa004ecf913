/*
 * Creates a CartSnackbar from snackbar_layout and hands the same inflated view to the bar and to
 * its fade callback, so both act on one content view.
 */
package app.ui.snackbar

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.sugarcosmetics.R

class SnackbarFactory {
    fun createSnackbar( parent : ViewGroup, duration :Int) : CartSnackbar {
       val content = LayoutInflater.from(parent.context).inflate(R.layout.snackbar_layout,parent,false)
        val contentViewCallback = SnackbarContentCallback(content)
        val cartSnackbar = CartSnackbar ( parent ,content ,contentViewCallback)
        cartSnackbar.getView().setPadding(0,0,0,0)
        cartSnackbar.setDuration(duration)
        return cartSnackbar
    }
}
