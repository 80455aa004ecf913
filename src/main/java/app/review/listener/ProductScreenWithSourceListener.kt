package app.review.listener

import android.os.Bundle
import android.view.View
import app.login.nav.NavigationHelper
import app.support.ClickDialog
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.review.activity.AllReviewActivity

/**
 * Opens the screen for productScreenActivity with the "product screen" source name, then closes
 * the shared ClickDialog.
 */
class ProductScreenWithSourceListener(private val activity: AllReviewActivity) : ClickDialog.DialogClickListener {
    override fun onClick(view: View) {

        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name,"product screen")
        NavigationHelper.openActivity(activity, Constants.RequestCode.ProductScreenActivity,bundle )
        ClickDialog.dismissDialog()
    }
}
