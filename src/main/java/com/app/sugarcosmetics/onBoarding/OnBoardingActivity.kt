/*
 * Runs a swipeable onboarding pager whose pages come from a JSON list in Firebase Remote Config,
 * with a row of dot indicators. onCreate installs an empty adapter and then calls setupViewPager,
 * which starts loadRemoteConfig and wires the page callback and buttons. When the update listener
 * fires, the JSON is parsed into onBoardingItems, the dots are rebuilt and the real adapter is
 * attached. The Next button on the last page and the Skip button both store a finished flag and
 * open HomeScreenActivity.
 */
package com.app.sugarcosmetics.onBoarding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.analytics.WebEngageTracker
import onboarding.OnboardingAdapter
import onboarding.SkipButtonListToken
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.firebase.FirebaseRemoteConfigSkipButton
import com.app.sugarcosmetics.entity.onBoarding.OnBoardingItem
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import kotlinx.android.synthetic.main.activity_on_boarding.*

class OnBoardingActivity : AppCompatActivity() {

    // Assigned only in setupIndicators, so updateIndicators must not run before it. onCreate keeps
    // this order because loadRemoteConfig calls setupIndicators before updateIndicators(0) runs.
    private lateinit var indictorsContainer: LinearLayout
    var adapter: OnboardingAdapter? = null
    private var imageUrl = ""
    // Pages are only appended here and never cleared, so a second onUpdateNeeded call would add
    // the same pages again.
    var onBoardingItems: ArrayList<OnBoardingItem> = ArrayList()
    var remoteItems :ArrayList<FirebaseRemoteConfigSkipButton>? = ArrayList()

    private fun setupViewPager() {
        loadRemoteConfig()
        onBoardingViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPix: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPix)

            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                updateIndicators(position)
            }
        })
        (onBoardingViewPager.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        imageNext.setOnClickListener(View.OnClickListener { onNextClicked(it) })
        textSkip.setOnClickListener(View.OnClickListener { onSkipClicked(it) })
    }

    private fun setupIndicators() {
        indictorsContainer = findViewById(R.id.indicatorsContainer)
        // The dot count follows the number of pages loaded from the remote config.
        indictorsContainer.removeAllViews()
        // With zero loaded items the array is empty and the container is left with no dots.
        val indicators = arrayOfNulls<ImageView>(onBoardingItems.size)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Margins are in pixels, and all the dots share this single LayoutParams instance.
        layoutParams.setMargins(8, 0, 8, 0)
        for (i in indicators.indices) {
            indicators[i] = ImageView(applicationContext)
            indicators[i]?.let {
                it.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.indicator_inactive_background
                    )
                )
                it.layoutParams = layoutParams
                indictorsContainer.addView(it)
            }
        }
    }

    fun trackScreen(screenName: String) {
        WebEngageTracker.screenScrolledEvent(screenName)
    }

    private fun onNextClicked(view: View?) {
        // For example, with 3 pages, a current index of 1 moves to 2 because 2 < 3. At index 2 the
        // check 3 < 3 fails and onboarding ends. The adapter!! check cannot fail because onCreate
        // always sets an adapter.
        if (onBoardingViewPager.getCurrentItem() + 1 < adapter!!.itemCount) {
            onBoardingViewPager
                .setCurrentItem(
                    onBoardingViewPager.getCurrentItem() + 1
                )
            // The event carries the new page index as text, for example "2".
            trackScreen(onBoardingViewPager.currentItem.toString())
        } else {
            markOnBoardingFinished()
            openHome()
        }
    }

    // Skipping ends onboarding exactly as passing the last page does.
    private fun onSkipClicked(view: View?) {
        markOnBoardingFinished()
        openHome()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)

        onBoardingItems.apply {
            // Inside apply, adapter resolves to the activity property because ArrayList has no
            // such member. This gives onNextClicked a non-null adapter before the remote pages
            // arrive, although this adapter is never attached to the pager.
            adapter = OnboardingAdapter(ArrayList() ,this@OnBoardingActivity)
        }

        setupViewPager()

        // Highlights the first dot, if any dots exist yet.
        updateIndicators(0)

    }

    private fun loadRemoteConfig() {
        val updateBuilder = AppUpdateBuilderFactory().createBuilder(this)
        updateBuilder.setUpdateNeededListener(object : UpdateListener {
            override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {

                // The value read under Constants.FirebaseRemoteConfig.ON_BOARDING is expected to
                // be a JSON array whose entries have url, title and description fields.
                val configList = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.ON_BOARDING)

                val gson = GsonBuilder().create()
                // Gson uses the Type from SkipButtonListToken to build a typed list. If the result
                // is null, the let block below is skipped and the pager gets an adapter with no
                // pages.
                remoteItems = gson.fromJson<ArrayList<FirebaseRemoteConfigSkipButton>>(
                    configList.asString(),
                    SkipButtonListToken().type
                )

                remoteItems?.let {
                    val itemCount = it.size

                    // Each remote entry becomes one OnBoardingItem, and the config order is kept.
                    for (index in 0 until itemCount) {
                        onBoardingItems.add(
                            OnBoardingItem(
                                it[index].url, it[index].title, it[index].description
                            )
                        )
                    }

                }

                Log.d("Image1",imageUrl.toString())
                println(imageUrl)

                // The dots are rebuilt only after all items have been added, so their count
                // matches the pages.
                onItemCountLoaded(onBoardingItems.size)
                adapter = OnboardingAdapter(onBoardingItems, this@OnBoardingActivity)
                adapter!!.setItems(onBoardingItems)
                onBoardingViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                // The adapter is attached only after the items exist, so the pager never shows the
                // empty adapter created in onCreate.
                onBoardingViewPager.adapter = adapter //Set Adapter here after data loaded

            }
            // On failure nothing is loaded, and the pager stays without an adapter.
            override fun onFailure() {
            }
        })

        // The listener is registered before this call so that a result from the check reaches it.
        updateBuilder.checkForUpdate()

        // Builds dots from whatever items exist when checkForUpdate returns. onItemCountLoaded
        // rebuilds them once the callback has added the pages.
        setupIndicators()
    }


    // If position is not below childCount, every dot stays inactive.
    private fun updateIndicators(position: Int) {
        val childCount = indictorsContainer.childCount
        for (i in 0 until childCount) {
            val imageView = indictorsContainer.getChildAt(i) as ImageView
            // Only the dot at position turns active.
            if (i == position) {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext, R.drawable.indicator_active_background
                    )
                )
            } else {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.indicator_inactive_background
                    )
                )
            }
        }
    }

    fun onItemCountLoaded(itemCount: Int) {
        // Rebuilds the dots for the loaded page count.
        setupIndicators()
        updateIndicators(onBoardingViewPager.currentItem)
    }


    private fun openHome() {
        startActivity(Intent(applicationContext, HomeScreenActivity::class.java))
        // Finishing removes onboarding from the back stack, so pressing Back from home does not
        // return here.
        finish()
    }

    private fun markOnBoardingFinished() {
        // Sets the Finished flag to true in the private onBoarding preferences. apply writes to
        // disk asynchronously.
        val sharedPreferences = getSharedPreferences("onBoarding", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("Finished", true)
        editor.apply()
    }
}
