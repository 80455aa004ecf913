/*
 * Tests the offers screen, the rewards tab of the home ViewPager, the UPI screen and referral
 * mapping against the ApiServer shop. Each test reads the shop's customers, referrals and UPI
 * values directly to check effects. Tests sign in or create customers through ApiServer.shop and
 * build each next screen from the recorded intent, then wait for the shop or the views to change.
 * The referral test runs the queued job's work by reflection before the new customer signs in and
 * a home screen is built.
 */
package com.app.sugarcosmetics

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.app.sugarcosmetics.collections.CollectionActivityV2
import app.model.FreshchatRestorer
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.referral.ReferralMappingRequest
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity
import com.app.sugarcosmetics.referral.SuagrReferralService
import com.app.sugarcosmetics.referral.UPIReferralActivity
import com.app.sugarcosmetics.offers.OffersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.ApiServer

/** The offers screen of the home toolbar, the rewards tab, its UPI id and the referral of a new customer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class OffersRewardsTest {

    /**
     * ApiServer.start returns the port the base address is built from.
     */
    init {
        // a fresh server replacement for each test, and the app pointed at it (another test
        // class's sandbox may have pointed the app at its own)
        System.setProperty("api.base.url", "http://127.0.0.1:${ApiServer.start()}")
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun theServersOffersAreListedAndATappedOfferOpensItsLink() {
        val offers = Robolectric.buildActivity(OffersActivity::class.java, Intent(context, OffersActivity::class.java)).setup().get()
        val list = offers.findViewById<RecyclerView>(R.id.recycler_view_offers)
        // Both offers must be bound and the first one measured before the click, so the click
        // lands on a laid-out row.
        assertTrue(waitFor { list.childCount == 2 && list.getChildAt(0).height > 0 })
        list.getChildAt(0).performClick()
        val opened = shadowOf(offers).nextStartedActivity
        // The first offer must open a collection, which then draws "Lips".
        assertEquals(CollectionActivityV2::class.java.name, opened.component?.className)
        val collection = Robolectric.buildActivity(CollectionActivityV2::class.java, opened).setup().get()
        assertTrue(waitFor { shownTexts(collection.window.decorView).contains("Lips") })
    }

    /**
     * One friend mapped to the customer's code must show as one joined friend and 100 points, and
     * sharing must carry the code.
     */
    @Test
    fun theRewardsTabShowsTheCodeWhatItsReferralsEarnedAndSharesIt() {
        val customer = signIn(context, "tara@example.com")
        val friend = ApiServer.shop!!.createCustomer(email = "uma@example.com")
        ApiServer.shop!!.mapReferral(customer.referralCode, "c${friend.id}", friend)
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        home.findViewById<ViewPager>(R.id.viewpager_home_screen).currentItem = 4
        val root = home.window.decorView
        assertTrue(waitFor { shownTexts(root).containsAll(listOf(customer.referralCode, "Friends joined: 1", "Points earned: 100")) })
        home.findViewById<android.view.View>(R.id.button_share_referral).performClick()
        val share = shadowOf(home).nextStartedActivity
        // A chooser keeps the shared intent in EXTRA_INTENT. Without a chooser, the started intent
        // carries the text itself.
        val text = (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share).getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(text!!.contains(customer.referralCode))
    }

    @Test
    fun theUpiIdTypedOnItsScreenIsSavedForTheCustomer() {
        val customer = signIn(context, "wani@example.com")
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        home.findViewById<ViewPager>(R.id.viewpager_home_screen).currentItem = 4
        assertTrue(waitFor { shownTexts(home.window.decorView).contains(customer.referralCode) })
        home.findViewById<android.view.View>(R.id.button_add_upi).performClick()
        val upi = Robolectric.buildActivity(UPIReferralActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val field = upi.findViewById<EditText>(R.id.edit_text_upi)
        val save = upi.findViewById<TextView>(R.id.button_save_upi)
        // getGlobalVisibleRect is true only when part of the view is on screen, so both must be
        // visible.
        assertTrue(field.getGlobalVisibleRect(Rect()) && save.getGlobalVisibleRect(Rect()))
        assertEquals("Save", save.text.toString())
        field.setText("wani@okbank")
        save.performClick()
        // Saving asks for confirmation, and the dialog's positive button confirms it.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.button_dialog_positive).performClick()
        // The shop must store the UPI id on the customer object, and the screen must finish.
        assertTrue(waitFor { customer.upi == "wani@okbank" && upi.isFinishing })
    }

    /**
     * A guest opening a referral link is sent to sign in while a mapping job is queued. Once that
     * job's work has run and a new customer signs in, that customer must be referred by the
     * referrer.
     */
    @Test
    fun aFriendsReferralLinkRefersTheCustomerWhoSignsUpOnTheDevice() {
        val referrer = ApiServer.shop!!.createCustomer(email = "vani@example.com")
        val guestHome = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        app.login.nav.NavigationHelper.openUrl(guestHome, "https://shopbrand.example/referral?referral_code=${referrer.referralCode}", null)
        assertEquals(OTPActivity::class.java.name, shadowOf(guestHome).nextStartedActivity.component?.className)
        // the mapping job is queued; Robolectric's job scheduler keeps it, so its work is run here
        val scheduler = context.getSystemService(android.app.job.JobScheduler::class.java)
        // single() fails unless exactly one job is pending, and it must carry the service's
        // JOB_ID.
        assertEquals(SuagrReferralService.JOB_ID, scheduler.allPendingJobs.single().id)
        val service = Robolectric.setupService(SuagrReferralService::class.java)
        // onHandleWork is not public, so it is opened by reflection and called with the referrer's
        // code and this device's id.
        SuagrReferralService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
            .invoke(service, Intent().putExtra(Constants.Intent.ReferralMappingRequest,
                ReferralMappingRequest(referrer.referralCode, FreshchatRestorer.getDeviceId(context))))
        // The shop's referrals map must now hold the referrer's id among its values.
        assertTrue(waitFor { ApiServer.shop!!.referrals.values.contains(referrer.id) })

        val customer = signIn(context, "yamini@example.com")
        // A home screen is built after sign-in. The wait below expects the customer to be tied to
        // the referrer, with the device marked as mapped.
        Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        assertTrue(waitFor { customer.referredBy == referrer.id && FreshchatRestorer.isReferralMapped(context) })
    }
}
