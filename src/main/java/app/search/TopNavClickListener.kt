package app.search

import android.os.Bundle
import android.view.View
import app.dialog.ClickDialog
import app.login.nav.NavigationHelper
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity

/**
 * Dismisses the bottom sheet after navigating, tagging "top navigation" as the source screen.
 */
class TopNavClickListener(
    private val activity: UpdateSearchScreenActivity
) : ClickDialog.DialogClickListener {
    override fun onClick(view: View) {
        val extras = Bundle()
        extras.putString(Constants.Source_Screen_Name, "top navigation")
        NavigationHelper.Navigator.navigate(activity, null, extras)
        ClickDialog.BottomSheetHelper.dismiss()
    }
}
