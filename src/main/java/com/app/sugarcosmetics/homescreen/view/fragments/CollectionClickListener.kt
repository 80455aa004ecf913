/*
 * Answers a click in the shared ClickDialog by opening login from the stored activity with a
 * collection-screen source, then dismissing that dialog.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.login.nav.NavigationHelper
import app.dialog.ClickDialog
import com.app.sugarcosmetics.constants.Constants

class CollectionClickListener(private val activity: AppCompatActivity) : ClickDialog.DialogClickListener {
    override fun onClick(v: View) {
        // Marks "collection screen" as the navigation source, then closes the dialog.
        val bundle2 = Bundle()
        bundle2.putString(Constants.Source_Screen_Name,"collection screen")
        // Navigation starts before the dismiss, so the dialog closes only after login has been
        // opened.
        NavigationHelper.openLogin(activity, null, bundle2)
        ClickDialog.dismiss()
    }
}
