package app.home.ui

import android.os.Bundle
import android.view.View
import app.dialog.ClickDialog
import app.login.nav.NavigationHelper
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.SugarManualScrollingAvoidViewPager
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity

/**
 * Navigates to the destination for the pager page showing at click time, marking the source as the
 * home screen, then closes the sheet.
 */
public class HomeScreenClickListener (private val activity: HomeScreenActivity) : ClickDialog.DialogClickListener {

    override fun onClick(view: View) {
        val dataSet = Bundle().apply {
            putString(Constants.Source_Screen_Name, "home screen")
        }
        NavigationHelper.navigate(activity, activity.findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem, dataSet)
        ClickDialog.BottomSheetHelper.dismiss()
    }
}
