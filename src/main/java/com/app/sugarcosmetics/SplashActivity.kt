package com.app.sugarcosmetics

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.analytics.DeepLinkRouter
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.onBoarding.OnBoardingActivity

/**
 * The launcher. On the first run the onboarding pages are shown (OnBoardingActivity stores the
 * flag "Finished" in the preferences file "onBoarding" and then opens the home screen itself);
 * once the flag is stored, the home screen opens directly. Either way this screen finishes, so
 * back from the next screen leaves the app.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val onBoardingFinished = getSharedPreferences("onBoarding", MODE_PRIVATE)
            .getBoolean("Finished", false)
        val next = if (onBoardingFinished) HomeScreenActivity::class.java else OnBoardingActivity::class.java
        // A link the app was opened with goes, once onboarding is done, to the screen the app's
        // link router picks for it, as an in-app link does.
        val link = getIntent()?.data?.toString()?.takeIf { onBoardingFinished }
        val intent = link?.let { DeepLinkRouter.resolveDeepLink(it, this, getIntent()?.extras ?: Bundle()) }
            ?: Intent(this, next)
        // Extras and data of the launching intent (e.g. a shared product url) go on to the next
        // screen.
        getIntent()?.extras?.let { intent.putExtras(it) }
        getIntent()?.data?.let { intent.data = it }
        startActivity(intent)
        finish()
    }
}
