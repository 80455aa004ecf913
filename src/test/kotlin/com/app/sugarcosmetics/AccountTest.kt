/*
 * Drives whole screens under Robolectric against the local ApiServer. Most tests sign a customer
 * in, build HomeScreenActivity, switch to the account tab and tap rows by their visible text, then
 * check the started intent, the shop's state on the server, or the user that FreshchatRestorer
 * holds. The login-screen tests start from OTPActivity instead. The shared helpers signIn,
 * waitFor, allViews and shownTexts do the waiting and lookups; waitFor yields whether its
 * condition came true, so each use is wrapped in assertTrue. The class-level size qualifier gives
 * a tall window, and the logout test overrides it so that Logout has to be scrolled into view.
 */
package com.app.sugarcosmetics

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.ixvino.cart.ui.HelpBottomSheet
import app.model.FreshchatRestorer
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.razorpay.Card
import com.app.sugarcosmetics.entity.razorpay.Items
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.login.RegistrationActivity
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.freshchat.consumer.sdk.Freshchat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.ApiServer

/** Sign-in variants (email account, email sign-in, forgot password) and the account tab's rows: help, payment methods, store locator, refer & earn, logout. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class AccountTest {

    init {
        // a fresh server replacement for each test, and the app pointed at it (another test
        // class's sandbox may have pointed the app at its own)
        System.setProperty("api.base.url", "http://127.0.0.1:${ApiServer.start()}")
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Waits until "Help & Support" is shown so callers know the tab's rows exist before tapping
     * them.
     */
    private fun accountTab(email: String): HomeScreenActivity {
        signIn(context, email)
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_my_account
        assertTrue(waitFor { shownTexts(home.window.decorView).contains("Help & Support") })
        return home
    }

    /** Taps the row (or option) that shows the text: the nearest view up from it that listens. */
    private fun tap(root: View, text: String) {
        // Only shown TextViews count, so copies of the same text elsewhere in the tree are
        // skipped, and first throws if none matches. The walk up stops at the first ancestor with
        // a listener; if none has one, casting the root's parent to View throws.
        var view: View = allViews(root).filterIsInstance<TextView>().first { it.isShown && it.text == text }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Reads the sheet through HelpBottomSheet.instance, so it works only after the tap that shows
     * it. It waits for both options before returning so the next tap finds laid-out views.
     */
    private fun helpSheet(home: HomeScreenActivity): View {
        tap(home.window.decorView, "Help & Support")
        assertTrue(waitFor { HelpBottomSheet.instance.dialog?.isShowing == true })
        val sheet = (HelpBottomSheet.instance as DialogFragment).requireView()
        assertTrue(waitFor { shownTexts(sheet).containsAll(listOf("Call us", "Chat with us")) })
        return sheet
    }

    @Test
    fun helpCallsTheServersNumberAndChatOpensAConversation() {
        val home = accountTab("nisha@example.com")
        tap(helpSheet(home), "Call us")
        // nextStartedActivity removes the intent it returns, so each later check of a started
        // activity reads a new one.
        val dial = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:1800-000-0000", dial.dataString)
        // Drains the main-thread work left by the dial tap before the sheet is opened a second
        // time.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        tap(helpSheet(home), "Chat with us")
        assertTrue(Freshchat.getLastConversationOptions().tags.isNotEmpty())
    }

    @Test
    fun reopeningTheAccountTabLeavesNoRewardsObserverOnTheHomeScreen() {
        val home = accountTab("mira@example.com")
        val nav = home.findViewById<BottomNavigationView>(R.id.nav_view_home_screen)
        // Counts the activity's lifecycle observers before leaving and re-entering the tab. An
        // equal count afterwards means showing the account tab again left no extra observer
        // registered.
        val observers = (home.lifecycle as LifecycleRegistry).observerCount
        nav.selectedItemId = R.id.navigation_home
        nav.selectedItemId = R.id.navigation_my_account
        assertTrue(waitFor { shownTexts(home.window.decorView).contains("Help & Support") })
        assertEquals(observers, (home.lifecycle as LifecycleRegistry).observerCount)
    }

    @Test
    fun storeLocatorOpensItsOwnScreen() {
        val home = accountTab("rekha@example.com")
        tap(home.window.decorView, "Store Locator")
        assertEquals(StoreLocatorActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun paymentMethodsListTheCustomersSavedCards() {
        val home = accountTab("ira@example.com")
        val customer = ApiServer.shop!!.customers.values.single { it.email == "ira@example.com" }
        // The card is put on the shop after sign-in but before the tap, so the payment screen's
        // fetch finds it.
        ApiServer.shop!!.savedCards[customer.id] = arrayListOf(Items("card_1", "token_1", Card("Visa", "4242")))
        tap(home.window.decorView, "Payment Methods")
        val next = shadowOf(home).nextStartedActivity
        assertEquals(RazorPayActivityNew::class.java.name, next.component?.className)
        val methods = Robolectric.buildActivity(RazorPayActivityNew::class.java, next).setup().get()
        assertTrue(waitFor { shownTexts(methods.window.decorView).containsAll(listOf("SAVED PAYMENT MODES", "CARD ENDING XXXX 4242")) })
        // drawing the list draws the dividers between its cards
        methods.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
    }

    @Test
    fun referAndEarnOpensTheReferralScreen() {
        val home = accountTab("kiran@example.com")
        tap(home.window.decorView, "Refer & Earn")
        val next = shadowOf(home).nextStartedActivity
        assertEquals(HomeScreenActivity::class.java.name, next.component?.className)
        // The tap relaunches HomeScreenActivity with a page extra instead of opening a separate
        // screen. The default of -1 makes a missing extra fail the check.
        assertEquals(4, next.getIntExtra(Constants.Viewpager.CurrentItem, -1))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun logoutIsReachedAtThePagesEndAndSignsOutOnTheServer() {
        val home = accountTab("geeta@example.com")
        val customer = ApiServer.shop!!.customers.values.single { it.email == "geeta@example.com" }
        // At this height the rows down to Virtual Try On are shown. Logout is looked up among all
        // views, shown or not, because it may lie below the visible area.
        assertTrue(shownTexts(home.window.decorView).contains("Virtual Try On"))
        val logout = allViews(home.window.decorView).first { it is TextView && it.text == "Logout" }
        var page = logout.parent as View
        while (page !is NestedScrollView) page = page.parent as View
        // Scrolling by the child's full height reaches the end, since NestedScrollView clamps the
        // scroll position. After that Logout has a visible rectangle and tap can find it as shown.
        page.scrollTo(0, page.getChildAt(0).height)
        assertTrue(logout.getGlobalVisibleRect(Rect()))
        tap(home.window.decorView, "Logout")
        assertTrue(waitFor { FreshchatRestorer.getUserObject(context) == null })
        // The customer's id no longer appears among the token values, so no token of this customer
        // remains on the server.
        assertTrue(customer.id !in ApiServer.shop!!.tokens.values)
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun aFacebookUsersLogoutDoesNotSignOutALaterSignIn() {
        val home = accountTab("farah@example.com")
        // Re-saves the stored user with the Facebook login type so that logout treats the session
        // as a Facebook one.
        FreshchatRestorer.saveUser(context, FreshchatRestorer.getUserObject(context)!!.copy(login_type = Constants.LoginType.FACEBOOK))
        val token = AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-1", null, null, null, null, null, null, null)
        AccessToken.setCurrentAccessToken(token)
        tap(home.window.decorView, "Logout")
        assertTrue(waitFor { FreshchatRestorer.getUserObject(context) == null })
        signIn(context, "farah2@example.com")
        // Setting and then clearing the old token after the second sign-in produces a late
        // Facebook sign-out. The wait on a never-true condition gives any listener its full time
        // to act before the check that the later user is still stored.
        AccessToken.setCurrentAccessToken(token)
        AccessToken.setCurrentAccessToken(null)
        waitFor(1000) { false }
        assertEquals("farah2@example.com", FreshchatRestorer.getUserObject(context)?.email)
    }

    private fun loginScreen(): OTPActivity =
        Robolectric.buildActivity(OTPActivity::class.java, Intent(context, OTPActivity::class.java)).setup().get()

    private fun fill(activity: android.app.Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }

    @Test
    fun aNewCustomerCreatesAnEmailAccountFromTheLoginScreen() {
        val login = loginScreen()
        tap(login.window.decorView, login.getString(R.string.title_new_customer_create_account))
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(RegistrationActivity::class.java.name, intent.component?.className)
        val form = Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup().get()
        fill(form, R.id.edit_text_first_name to "Kavya", R.id.edit_text_last_name to "Menon",
            R.id.edit_text_email to "kavya@example.com", R.id.edit_text_password to "secret12")
        tap(form.window.decorView, form.getString(R.string.title_create_account))
        // The form finishing signals that the account was created; the shop then holds the
        // password exactly as typed.
        assertTrue(waitFor { form.isFinishing })
        assertEquals("secret12", ApiServer.shop!!.customers.values.single { it.email == "kavya@example.com" }.password)
        assertEquals(Constants.LoginType.NORMAL, FreshchatRestorer.getUserObject(context)?.login_type)
    }

    @Test
    fun emailSignInTakesTheRightPasswordOnlyAndForgotPasswordSendsAReset() {
        ApiServer.shop!!.createCustomer(email = "lina@example.com").password = "pass1234"
        val login = loginScreen()
        tap(login.window.decorView, login.getString(R.string.title_sign_in_with_email))
        // Lets the email form that the tap switches in be laid out before its fields are filled.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The same screen serves the wrong password, forgot password and the correct sign-in, so
        // the steps run in this order. The wrong attempt must leave no stored user.
        fill(login, R.id.edit_text_email to "lina@example.com", R.id.edit_text_password to "wrong")
        tap(login.window.decorView, login.getString(R.string.title_sign_in))
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Wrong email or password" })
        assertNull(FreshchatRestorer.getUserObject(context))

        tap(login.window.decorView, login.getString(R.string.title_forgot_password))
        assertTrue(waitFor { shownTexts(login.window.decorView).contains("A reset link was sent to lina@example.com") })

        fill(login, R.id.edit_text_password to "pass1234")
        tap(login.window.decorView, login.getString(R.string.title_sign_in))
        assertTrue(waitFor { login.isFinishing })
        assertEquals("lina@example.com", FreshchatRestorer.getUserObject(context)?.email)
    }
}
