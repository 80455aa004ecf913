/*
 * Handles a dialog click from the top navigation: it opens login with the source screen recorded
 * in a bundle, then dismisses the dialog through ClickDialog.
 */
package app.search

import android.os.Bundle
import android.view.View
import app.dialog.ClickDialog
import app.login.nav.NavigationHelper
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity

class TopNavClickListener2(private val activity:UpdateSearchScreenActivity):ClickDialog.DialogClickListener {
    override fun onClick(view: View) {
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name,"top navigation");
        NavigationHelper.openLogin(activity, null, bundle)
        ClickDialog.dismiss();
    }
}
