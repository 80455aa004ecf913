/*
 * Tests SugarNonBlockingUiNetworkObserver on a plain AppCompatActivity with a ProgressBar the
 * observer controls. `observer()` builds a subclass whose hooks call super and then record their
 * name in `hooks`. This lets a test check both the observer's own effects, such as the progress
 * bar and toasts, and which hooks ran and in what order. `handler` counts its execute calls in
 * `starts`.
 */
package com.app.sugarcosmetics

import android.widget.ProgressBar
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The network observers: loading state, the hook each answer goes to, and the expired-token path. */
@RunWith(RobolectricTestRunner::class)
class ObserverTest {

    /**
     * Every field is rebuilt per test, since JUnit makes a new instance for each.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val progressBar = ProgressBar(activity)
    private val hooks = ArrayList<String>()
    private var starts = 0
    /**
     * Each execute call bumps `starts`, which the expired-token test requires to stay 0.
     */
    private val handler = object : SugarHttpHandler() {
        override fun execute() {
            starts++
        }
    }

    /**
     * Each override calls super first, so the observer's own toast or progress change still
     * happens before the hook is recorded.
     */
    private fun observer() = object : SugarNonBlockingUiNetworkObserver<SugarResponse?, RefreshTokenMainRespone>(progressBar, activity, handler) {
        override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) { super.responseIsOkWithSuccessFromSugarServer(response); hooks.add("success") }
        override fun responseIsOkWithFailFromSugarServer(response: SugarResponse?) { super.responseIsOkWithFailFromSugarServer(response); hooks.add("fail") }
        override fun responseIsOkWithCartQuantityIsOutOfRange(response: SugarResponse?) { super.responseIsOkWithCartQuantityIsOutOfRange(response); hooks.add("outOfRange") }
        override fun responseIsNull() { super.responseIsNull(); hooks.add("null") }
    }

    @Test
    fun answersGoToTheirHooks() {
        val observer = observer()
        // The bar is expected visible as soon as the observer exists, before any answer.
        waitFor { progressBar.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, progressBar.visibility)
        // The second field selects the hook: 1 goes to success and hides the bar, 0 to fail, and 2
        // to out of range. The last two toast the message.
        observer.onChanged(SugarResponse(200, 1, "ok"))
        assertEquals(View.GONE, progressBar.visibility)
        observer.onChanged(SugarResponse(200, 0, "Out of stock"))
        assertEquals("Out of stock", ShadowToast.getTextOfLatestToast())
        observer.onChanged(SugarResponse(200, 2, "Only 5 allowed"))
        assertEquals("Only 5 allowed", ShadowToast.getTextOfLatestToast())
        observer.onChanged(null)
        assertEquals(listOf("success", "fail", "outOfRange", "null"), hooks)
    }

    @Test
    fun anExpiredTokenWithNoSessionToRefreshEndsLikeNoAnswer() {
        TestServer.start()
        observer().onChanged(SugarResponse(401, 0, "Unauthorized"))
        val generic = activity.getString(R.string.title_something_went_wrong)
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == generic })
        assertEquals(0, starts)
        assertTrue(hooks.isEmpty())
    }
}
