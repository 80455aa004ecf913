package app.product.options.listener

import android.os.Bundle
import android.view.View
import app.login.nav.NavigationHelper
import app.support.ClickDialog
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.productscreen.activity.SwatchesShadeActivity

/**
 * Starts the product screen from the dialog, then closes the dialog.
 */
class SwatchesShadeClickListener(val activity: SwatchesShadeActivity) :ClickDialog.DialogClickListener {
    override fun onClick(v: View) {
        val bundle = Bundle()
        // Marks the source screen as "product screen" for the next screen.
        bundle.putString(Constants.Source_Screen_Name,"product screen")
        NavigationHelper.navigateTo(activity,Constants.RequestCode.ProductScreenActivity,bundle)
        // Dismissal comes only after navigation has been requested.
        ClickDialog.dismiss()
    }
}
