package app.orders

import android.view.View
import app.views.ClickHelper
import app.views.ClickListener
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity

/**
 * Every click goes to the same handler, whichever view was tapped.
 */
class OrderDetailClickListener(private val activity: OrderDetailActivity) : ClickListener {

    override fun onClick(view: View) {
        ClickHelper.handleClick(activity)
    }

}
