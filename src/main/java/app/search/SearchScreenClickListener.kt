package app.search

import android.os.Bundle
import android.view.View
import app.dialog.ClickDialog
import app.login.nav.NavigationHelper
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity

/**
 * Navigates with "search screen" as source screen, then dismisses the bottom sheet once navigation
 * has been started.
 */
class SearchScreenClickListener(
    private val activity: UpdateSearchScreenActivity
) : ClickDialog.DialogClickListener {
    override fun onClick(view: View) {
        val extras = Bundle()
        extras.putString(Constants.Source_Screen_Name, "search screen")
        NavigationHelper.Navigator.navigate(activity, null, extras)
        ClickDialog.BottomSheetHelper.dismiss()
    }
}
