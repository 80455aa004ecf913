/*
 * Drives the phone sign-in screen from end to end under Robolectric. A number is typed, and the
 * code that ApiServer's shop holds for that number is read back and entered. A sign-up form is
 * then filled before the screen finishes. The two local helpers search the decor view each time
 * they are called, so every step acts only on what is shown at that moment.
 */
package com.app.sugarcosmetics

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.model.FreshchatRestorer
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer

/** Sign-in by phone: the OTP the server replacement sends, then the sign-up of a new number, back to home signed in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun aNewNumberSignsInWithItsOtpAndSignsUp() {
        TestServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val login = Robolectric.buildActivity(OTPActivity::class.java, Intent(context, OTPActivity::class.java)).setup().get()
        val root = login.window.decorView
        // Fields are paired with texts in on-screen order. zip stops at the shorter list, so extra
        // fields stay empty and extra texts are dropped.
        fun fill(vararg texts: String) = allViews(root).filterIsInstance<EditText>().filter { it.isShown }.zip(texts).forEach { (field, text) -> field.setText(text) }
        // The label must match exactly. If no shown TextView carries it, first throws
        // NoSuchElementException.
        fun press(text: String) = allViews(root).filterIsInstance<TextView>().first { it.isShown && it.text == text }.performClick()

        fill("9811122233")
        press("Send OTP")
        assertTrue(waitFor { shownTexts(root).contains("Verify") })
        // getValue throws if no code was stored for the number, which fails the test before Verify
        // is pressed.
        fill(ApiServer.shop!!.otps.getValue("9811122233"))
        press("Verify")
        assertTrue(waitFor { shownTexts(root).contains("Sign up") })
        fill("Meena", "Iyer", "meena@example.com")
        press("Sign up")
        // isFinishing turning true marks the end of the flow. Only after that are the stored user
        // and the started activity checked.
        assertTrue(waitFor { login.isFinishing })
        assertEquals("9811122233", FreshchatRestorer.getUserObject(context)?.phoneNumber)
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
    }
}
