package app.collection.ui

import android.os.Bundle
import android.view.View
import com.app.sugarcosmetics.collections.CollectionActivityV2
import com.app.sugarcosmetics.constants.Constants
import app.login.nav.NavigationHelper
import app.dialog.ClickDialog

class TopNavClickListener(private val activity: CollectionActivityV2) : ClickDialog.DialogClickListener {
    override fun onClick(v: View) {
        val extras = Bundle()
        // The source name tells the next screen that navigation came from the top navigation.
        extras.putString(
            Constants.Source_Screen_Name,
            "top naviagtion"
        )

        NavigationHelper.navigateForResult(
            activity,
            Constants.RequestCode.CollectionActivity,
            extras
        )
        // The dialog is closed only after the navigation call returns.
        ClickDialog.dismiss()
    }
}
