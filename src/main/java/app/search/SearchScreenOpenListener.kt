package app.search

import android.os.Bundle
import android.view.View
import app.dialog.ClickDialog
import app.login.nav.NavigationHelper
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.searchscreen.SearchScreenActivity

class SearchScreenOpenListener(private val activity: SearchScreenActivity) :
    ClickDialog.DialogClickListener {
    override fun onClick(v: View) {
        // Tags the opened screen with the search screen as its source, then closes the shared
        // bottom sheet after navigating.
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, "search screen")
        NavigationHelper.navigator.openScreen(activity, null, bundle)
        ClickDialog.bottomSheetHelper.dismiss()
    }

}
