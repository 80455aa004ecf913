/*
 * Runs the app's start for a returning user on a fixed-size screen and records what the home
 * screen shows. The launcher activity is resolved from the package manager. The test then follows
 * each activity's next started intent, building each one in turn, until a HomeScreenActivity
 * appears or an activity starts nothing. After waiting for the Bestsellers text, it prints every
 * shown text, draws the decor view into a bitmap under native graphics mode and writes it out as a
 * PNG.
 */
package com.app.sugarcosmetics

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start, as README's start command runs it: the API server replacement, then the
 * manifest's launcher, followed to the home screen; prints the texts on screen and saves
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    @Test
    fun start() {
        TestServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // a returning user: onboarding was finished on an earlier run
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).edit().putBoolean("Finished", true).commit()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The class comes from the intent's component name, so the chain follows whatever the
        // manifest and each activity choose.
        var activity: Activity = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup().get()
        while (activity !is HomeScreenActivity) {
            // A null next intent ends the loop early, and the assertion below then fails on the
            // last activity reached.
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        assertTrue(activity is HomeScreenActivity)
        val root = activity.window.decorView
        // The wait's result is not checked here; the final assertion checks the same text.
        waitFor { shownTexts(root).any { it == "Bestsellers" } }
        val texts = shownTexts(root)
        println("== on screen: " + activity.javaClass.simpleName)
        texts.forEach { println("  $it") }
        // The bitmap takes the decor view's laid-out size, which the qualifiers fix. A zero width
        // or height would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the working directory. The target folder must already
        // exist, or FileOutputStream throws.
        val file = File("target/start-screen.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: " + file.absolutePath)
        assertEquals(true, texts.contains("Bestsellers"))
    }
}
