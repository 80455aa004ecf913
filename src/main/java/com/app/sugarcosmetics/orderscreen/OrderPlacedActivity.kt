package com.app.sugarcosmetics.orderscreen

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.sugar_customs.SugarActivity

import app.login.nav.NavigationHelper

/**
 * Shown once an order is placed: the server's message for the placed order (extra
 * Constants.Bundle.PlacedOrder), then either the customer's orders or back to shopping. Back also
 * goes to the home screen, since the checkout behind this screen is finished.
 */
class OrderPlacedActivity : SugarActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_placed)
        val placedOrder = intent.getParcelableExtra<PlacedOrderDetailsResponse>(Constants.Bundle.PlacedOrder)
        placedOrder?.message?.let {
            findViewById<TextView>(R.id.textview_order_placed_message).text = it
        }
        findViewById<Button>(R.id.button_view_orders).setOnClickListener(this)
        findViewById<Button>(R.id.button_continue_shopping).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_view_orders -> {
                NavigationHelper.openOrders(this)
                finish()
            }
            R.id.button_continue_shopping -> {
                NavigationHelper.openHome(this)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        NavigationHelper.openHome(this)
        finish()
    }
}
