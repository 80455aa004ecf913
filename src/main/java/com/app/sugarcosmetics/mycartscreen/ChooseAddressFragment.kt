package com.app.sugarcosmetics.mycartscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The delivery address of a checkout: shows the address passed under SelectAddress, with one
 * action to change it and one to go on to payment. Each action is handed to its callback.
 */
class ChooseAddressFragment : BottomSheetDialogFragment(), View.OnClickListener {

    interface Callback {
        fun onClick(view: View)
    }

    var addressCallback: Callback? = null
    var checkoutCallback: Callback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_choose_address, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val address = arguments?.getParcelable<Address>(Constants.Bundle.SelectAddress)
        val name = view.findViewById<TextView>(R.id.textview_name)
        val lines = view.findViewById<TextView>(R.id.textview_address_line_one)
        val proceed = view.findViewById<Button>(R.id.button_proceed_to_payment)
        if (address != null) {
            name.text = listOfNotNull(address.first_name, address.last_name).joinToString(" ")
            lines.text = listOfNotNull(address.address1, address.address2, address.city, address.province, address.zip)
                .filter { it.isNotBlank() }.joinToString(", ")
            proceed.isEnabled = true
        } else {
            // Without an address there is nothing to deliver to: only adding one is offered.
            name.text = ""
            lines.setText(R.string.title_add_address)
            proceed.isEnabled = false
        }
        view.findViewById<Button>(R.id.button_change_address).setOnClickListener(this)
        proceed.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.button_change_address -> addressCallback?.onClick(v)
            R.id.button_proceed_to_payment -> checkoutCallback?.onClick(v)
        }
        dismiss()
    }
}
