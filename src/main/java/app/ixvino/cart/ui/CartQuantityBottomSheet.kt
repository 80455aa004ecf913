package app.ixvino.cart.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.QuantityAdapter
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lets the customer pick the quantity of a cart line from a list (QuantityAdapter). The choices
 * come in the Constants.Bundle.Quantity argument and the quantity now in the bag in
 * Constants.Bundle.Bag_Quantity. Each row is tagged with its quantity under R.string.tag_quantity;
 * a tap hands that quantity to onQuantitySelected and closes the sheet.
 */
class CartQuantityBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    var onQuantitySelected: ((Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_cart_quantity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = QuantityAdapter(requireActivity() as HomeScreenActivity, arguments?.getIntegerArrayList(Constants.Bundle.Quantity))
        adapter.setBottomSheet(this)
        adapter.setSelectedQuantity(arguments?.getString(Constants.Bundle.Bag_Quantity))
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview_quantity)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    override fun onClick(v: View?) {
        val quantity = (v?.getTag(R.string.tag_quantity) as String?)?.toIntOrNull() ?: return
        onQuantitySelected?.invoke(quantity)
        dismiss()
    }

}
