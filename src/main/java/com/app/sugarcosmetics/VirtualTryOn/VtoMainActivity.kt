/*
 * Landing screen for virtual try-on. It shows a two-column grid of four fixed looks and opens the
 * try-on page through NavigationHelper, with a link built from the customer session id or, failing
 * that, the device id. A help bottom sheet is built once in onCreate and shown from the info icon
 * or the tips text. The activity serves as the click listener for these views and is passed to the
 * grid adapter.
 */
package com.app.sugarcosmetics.VirtualTryOn

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.appcompat.app.AppCompatActivity

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Vto.VtoBuylook

import app.common.core.adapter.vto.VtoBuyLookAdapter
import app.login.nav.NavigationHelper
import app.session.SessionManager
import com.google.android.material.bottomsheet.BottomSheetDialog

class VtoMainActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Built once in onCreate and reused for every show and dismiss.
     */
    lateinit var dialog: BottomSheetDialog
    /**
     * Fixed list of looks, each a title and an image address, filled in onCreate.
     */
    val buyLooks = ArrayList<VtoBuylook>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vto_main)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        findViewById<Toolbar>(R.id.toolbar).title = "3D Virtual Try-On"

        buyLooks.add(VtoBuylook("Party", "https://assets.example/VIRTUAL_TRY_ON/PARTY.PNG"))
        buyLooks.add(VtoBuylook("Wedding", "https://assets.example/VIRTUAL_TRY_ON/WEEDING.PNG"))
        buyLooks.add(VtoBuylook("Office Makeup", "https://assets.example/VIRTUAL_TRY_ON/OFFICEMAKEUP.jpg"))
        buyLooks.add(VtoBuylook("Day Night", "https://assets.example/VIRTUAL_TRY_ON/DATENIGHT.jpg"))
        showBuyLooks(buyLooks)

        findViewById<AppCompatButton>(R.id.button_lets_try).setOnClickListener(this)
        findViewById<TextView>(R.id.textview_helpful_tips).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.imageViewInfo).setOnClickListener(this)



        dialog = BottomSheetDialog(this)
        // Inflated with no parent because the dialog supplies the container when setContentView is
        // called.
        val sheetView: View = layoutInflater.inflate(R.layout.bottom_sheet_dialog_helpme_vto, null)
        sheetView.findViewById<ImageView>(R.id.button_cancel).setOnClickListener { v ->
            dialog.dismiss()
        }

        dialog.setCancelable(true)
        dialog.setContentView(sheetView)

    }

    /**
     * Lays the looks out in a vertical grid two columns wide and hands them to VtoBuyLookAdapter
     * along with this activity.
     */
    fun showBuyLooks(resbody: ArrayList<VtoBuylook>) {
        findViewById<RecyclerView>(R.id.recyclerview_buy_look).layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerview_buy_look).adapter = VtoBuyLookAdapter(this, resbody, this)

    }

    /**
     * Only the up arrow closes the screen; every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home)
            finish()
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // both of these views open the try-on page
            2131362026, 2131362088 -> {

                val link = Bundle()

                // A signed-in customer id takes priority; without one the device id is used.
                val customerId = SessionManager.getSessionId()

                if (customerId != null) {

                    val deviceId = SessionManager.readAndroidId(this).toString()
                    link.putString(
                        Constants.Bundle.VTO_LINK,
                        getString(R.string.vto_iframe_link_customer_id) + customerId
                    )
                } else {
                    val deviceId = SessionManager.readAndroidId(this).toString()
                    link.putString(
                        Constants.Bundle.VTO_LINK,
                        getString(R.string.vto_iframe_link_device_id) + deviceId
                    )

                }

                // The link travels under Constants.Bundle.VTO_LINK, the key VirtualTryOnActivity's
                // onCreate loads when no "url" extra is present.
                NavigationHelper.openVirtualTryOn(this@VtoMainActivity, link)
            }
            R.id.imageViewInfo -> {
                dialog.show()
            }
            R.id.button_cancel -> {
                dialog.dismiss()
            }
            R.id.textview_helpful_tips -> {
                dialog.show()
            }
        }
    }
}
