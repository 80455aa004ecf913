/*
 * Handles a dialog click by redrawing every row of the cart list through its adapter, then closing
 * the dialog.
 */
package app.ixvino.cart.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ClickDialog
import com.app.sugarcosmetics.R
import app.home.adapter.CartProductAdapter
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment

class CartVariantsRefreshListener(
    val fragment: CartFragment
) : ClickDialog.DialogClickListener {
    /**
     * The cast expects the cart list's adapter to be a CartProductAdapter and the fragment to
     * still have a view.
     */
    override fun onClick(view: View) {
        (fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_cart).adapter as CartProductAdapter).notifyDataSetChanged()
        ClickDialog.dismiss()
    }
}
