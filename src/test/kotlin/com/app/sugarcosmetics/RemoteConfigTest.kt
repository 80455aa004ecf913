/*
 * Rewrites the remote-config data for each test and checks that its values reach the screens:
 * onboarding shows the configured pages, and the home screen's update check prompts only when the
 * installed version code is below the configured minimum. remoteConfig copies the base JSON file,
 * overrides the chosen keys and points a JVM-wide system property at the copy. That property stays
 * set until resetRemoteConfig clears it, which the @After method does after each test.
 */
package com.app.sugarcosmetics

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.onBoarding.OnBoardingActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Points the remote-config stand-in at a copy of stubs/server/remote_config.json with the given
 * keys set to the given JSON values, as if the config server held them; resetRemoteConfig goes back.
 */
fun remoteConfig(vararg values: Pair<String, String>) {
    // The path is relative, so the base file is found only when tests run from the module
    // directory.
    val json = JSONObject(File("stubs/server/remote_config.json").readText())
    // Wrapping the raw value as the "v" field of an object lets JSONObject parse any JSON literal
    // to its proper type. For example, "3" becomes a number, "true" a boolean, and
    // "{\"minimum_version\":5}" a nested object that replaces the whole key.
    values.forEach { (key, value) -> json.put(key, JSONObject("{\"v\":$value}").get("v")) }
    // A new temp file is made on each call, so two calls in one test never overwrite each other's
    // file, and each file is deleted when the JVM exits.
    val file = File.createTempFile("remote_config", ".json").apply { deleteOnExit(); writeText(json.toString()) }
    // System properties are process-wide, so this setting reaches any code in the same JVM that
    // reads it, including later tests, unless it is cleared.
    System.setProperty("remote.config.file", file.path)
}

fun resetRemoteConfig() {
    System.clearProperty("remote.config.file")
}

/** The values of the remote-config data file reach the screens: onboarding pages and the update check. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Clears the property after every test, so a value set by one test cannot leak into the next
     * one.
     */
    @After
    fun reset() = resetRemoteConfig()

    @Test
    fun onboardingShowsTheConfiguredPagesThenNextAndSkipOpenHome() {
        // Clears the onboarding preferences so the flow starts fresh, and the "Finished" flag
        // checked below can only come from this run.
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).edit().clear().commit()
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val pager = onboarding.findViewById<ViewPager2>(R.id.onBoardingViewPager)
        assertTrue(waitFor { pager.adapter?.itemCount == 3 && shownTexts(pager).contains("Makeup that lasts") })
        val next = onboarding.findViewById<android.view.View>(R.id.imageNext)
        val skip = onboarding.findViewById<TextView>(R.id.textSkip)
        val screen = onboarding.window.decorView.height
        // Checks that the pager, next and skip were laid out with a real height, and that skip
        // ends inside the window's height.
        assertTrue(pager.height > 0 && next.height > 0 && skip.height > 0 && skip.bottom <= screen && skip.text == "Skip")
        assertTrue(shownTexts(onboarding.window.decorView).contains("Next"))

        // One tap on next moves from page 0 to page 1. Two more taps pass the last of the three
        // pages, which must start home and finish onboarding.
        next.performClick()
        assertEquals(1, pager.currentItem)
        next.performClick()
        next.performClick()
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
        assertTrue(onboarding.isFinishing)
        assertTrue(context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).getBoolean("Finished", false))

        // A second launch, with the flag now set, checks that skip on its own also starts home.
        val again = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        again.findViewById<TextView>(R.id.textSkip).performClick()
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    /**
     * Sets android_update to a forced update at the given minimum, builds home, and returns the
     * latest dialog only if it is an AlertDialog still showing; otherwise it returns null.
     */
    private fun updatePromptFor(minimumVersion: Int): AlertDialog? {
        remoteConfig("android_update" to "{\"minimum_version\":$minimumVersion,\"force_update_required\":true}")
        Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        // Runs the work posted to the main looper, so an update dialog shown after the config is
        // read is there before the check.
        shadowOf(Looper.getMainLooper()).idle()
        return (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
    }

    @Test
    fun theUpdateCheckPromptsOnlyBelowTheConfiguredVersion() {
        // versionCode is deprecated but is still the integer that minimum_version is compared
        // with.
        @Suppress("DEPRECATION")
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        // If the installed code is 12, minimums of 12 and 11 must give no prompt, and 13 must give
        // one whose message is the app's update-error string.
        assertNull(updatePromptFor(installed))
        assertNull(updatePromptFor(installed - 1))
        val prompt = updatePromptFor(installed + 1)!!
        assertEquals(context.getString(R.string.error_message_for_app_update), prompt.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
