package app.review.listener

import android.view.View
import app.login.nav.NavigationHelper
import app.support.ClickDialog
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.review.activity.AllReviewActivity

/**
 * Opens the all-review screen with a null bundle, so no source name is passed. Then closes the
 * ClickDialog.
 */
class OpenAllReviewListener(private val activity: AllReviewActivity) : ClickDialog.DialogClickListener {
   override fun onClick(view: View) {

       NavigationHelper.openActivity(activity, Constants.RequestCode.AllReviewActivity, null)

       ClickDialog.dismissDialog()
   }
}
