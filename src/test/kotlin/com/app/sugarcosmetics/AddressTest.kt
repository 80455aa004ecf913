/*
 * Checks the address screens reached from the account tab against the shop on the local ApiServer.
 * Addresses saved on the shop before the screen opens must show in the list, and edits and deletes
 * made through the screens must change the shop. The add form must fill city and state from a
 * pincode. Each test signs in, seeds addresses, taps the Addresses row and builds
 * AddedAddreessActivity from the intent that tap started.
 */
package com.app.sugarcosmetics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.app.sugarcosmetics.addresscreen.AddedAddreessActivity
import com.app.sugarcosmetics.addresscreen.UpdateAddrssActivity
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.AddressRecord
import stubs.server.ApiServer

/** The saved addresses from the account tab: listed, edited, deleted; the form's pincode lookup. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class AddressTest {

    init {
        // a fresh server replacement for each test, and the app pointed at it (another test
        // class's sandbox may have pointed the app at its own)
        System.setProperty("api.base.url", "http://127.0.0.1:${ApiServer.start()}")
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use reads the shop of the server started in init; !! throws if that server
     * has no shop.
     */
    private val shop get() = ApiServer.shop!!

    /**
     * Finds the first shown TextView with the text, then climbs to the nearest ancestor with a
     * click listener and clicks it.
     */
    private fun tap(root: View, text: String) {
        var view: View = allViews(root).filterIsInstance<TextView>().first { it.isShown && it.text == text }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** The address list, opened from the account tab's Addresses row. */
    private fun addresses(email: String, vararg saved: AddressRecord): Pair<Long, AddedAddreessActivity> {
        val customer = signIn(context, email)
        saved.forEach { shop.saveAddress(customer.id, it) }
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_my_account
        assertTrue(waitFor { shownTexts(home.window.decorView).contains("Addresses") })
        tap(home.window.decorView, "Addresses")
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(AddedAddreessActivity::class.java.name, intent.component?.className)
        return customer.id to Robolectric.buildActivity(AddedAddreessActivity::class.java, intent).setup().get()
    }

    /**
     * Toasts here carry a custom view, so the text is read from its textview_msg. The result is
     * null when there is no toast or no such view.
     */
    private fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.textview_msg)?.text?.toString()

    @Test
    fun savedAddressesAreListedEditedAndDeleted() {
        val home = AddressRecord(1001, true, "Asha", "Rao", "12 Lake Road", null, "Pune", "Maharashtra", "411001", "9800000001")
        val (id, list) = addresses("asha.rao@example.com", home)
        val root = list.window.decorView
        assertTrue(waitFor { shownTexts(root).containsAll(listOf("12 Lake Road", "Pune", "Phone No. 9800000001")) })

        tap(root, "Edit")
        // Edit is started for a result. After the form saves, its result intent is handed back
        // through receiveResult so the list can show the new line.
        val edit = shadowOf(list).nextStartedActivityForResult
        assertEquals(UpdateAddrssActivity::class.java.name, edit.intent.component?.className)
        val form = Robolectric.buildActivity(UpdateAddrssActivity::class.java, edit.intent).setup().get()
        form.findViewById<EditText>(R.id.edit_text_address_line_one).setText("14 Hill Road")
        form.findViewById<Button>(R.id.button_save_address).performClick()
        assertTrue(waitFor { form.isFinishing })
        assertEquals("14 Hill Road", shop.addressesOf(id).single().address1)
        shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(form).resultIntent)
        assertTrue(waitFor { shownTexts(root).contains("14 Hill Road") })

        tap(root, "Delete")
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<Button>(R.id.button_dialog_positive).performClick()
        // Delete asks for confirmation first. The latest dialog's positive button confirms, after
        // which both the shop and the list must be empty.
        assertTrue(waitFor { shop.addressesOf(id).isEmpty() && shownTexts(root).contains(list.getString(R.string.title_no_address)) })
    }

    @Test
    fun aNewAddressFillsCityAndStateFromItsPincodeAndAWrongPincodeIsRefused() {
        val (id, list) = addresses("ira@example.com")
        tap(list.window.decorView, list.getString(R.string.title_add_new_address))
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(UpdateAddrssActivity::class.java.name, intent.component?.className)
        val form = Robolectric.buildActivity(UpdateAddrssActivity::class.java, intent).setup().get()
        fun field(id: Int) = form.findViewById<EditText>(id)

        // The unknown pincode must raise the toast. The known one typed after it must still fill
        // both city and state.
        field(R.id.edit_text_pincode).setText("999999")
        assertTrue(waitFor { lastToast() == "Please enter a valid pincode" })
        field(R.id.edit_text_pincode).setText("560001")
        assertTrue(waitFor { field(R.id.edit_text_city).text.toString() == "Bengaluru" })
        assertEquals("Karnataka", field(R.id.edit_text_state).text.toString())

        field(R.id.edit_text_first_name).setText("Ira")
        field(R.id.edit_text_address_line_one).setText("3 MG Road")
        field(R.id.edit_text_phone).setText("9800000002")
        form.findViewById<Button>(R.id.button_save_address).performClick()
        assertTrue(waitFor { form.isFinishing })
        // Only the name, first line and phone were typed; the saved city comes from the pincode
        // lookup.
        assertEquals("Bengaluru", shop.addressesOf(id).single().city)
    }
}
