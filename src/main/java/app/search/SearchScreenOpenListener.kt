/*
 * Dialog click handler for the search activity. It opens the login screen with a bundle naming
 * "search screen" as the source, passes no second argument, and then dismisses the shared
 * ClickDialog.
 */
package app.search

import android.os.Bundle
import android.view.View
import app.dialog.ClickDialog
import app.login.nav.NavigationHelper
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity

class SearchScreenOpenListener(private val activity: UpdateSearchScreenActivity) :
    ClickDialog.DialogClickListener {
    override fun onClick(v: View) {
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, "search screen")
        NavigationHelper.openLogin(activity, null, bundle)
        ClickDialog.dismiss()
    }

}
