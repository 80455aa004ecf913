// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/activity_on_boarding.xml.
package kotlinx.android.synthetic.main.activity_on_boarding

import com.app.sugarcosmetics.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment


/**
 * The two indicator_ backgrounds are looked up as plain View, so any use beyond View methods needs
 * a cast.
 */
val Activity.indicator_active_background: android.view.View get() = findViewById(R.id.indicator_active_background)
val Fragment.indicator_active_background: android.view.View get() = requireView().findViewById(R.id.indicator_active_background)
val Dialog.indicator_active_background: android.view.View get() = findViewById(R.id.indicator_active_background)
val Activity.indicator_inactive_background: android.view.View get() = findViewById(R.id.indicator_inactive_background)
val Fragment.indicator_inactive_background: android.view.View get() = requireView().findViewById(R.id.indicator_inactive_background)
val Dialog.indicator_inactive_background: android.view.View get() = findViewById(R.id.indicator_inactive_background)
/**
 * Cast to LinearLayout on every read, so children added to it should be added through a reference
 * kept by the caller, not by reading the getter again and again.
 */
val Activity.indicatorsContainer: android.widget.LinearLayout get() = findViewById(R.id.indicatorsContainer)
val Fragment.indicatorsContainer: android.widget.LinearLayout get() = requireView().findViewById(R.id.indicatorsContainer)
val Dialog.indicatorsContainer: android.widget.LinearLayout get() = findViewById(R.id.indicatorsContainer)
/**
 * Declared as the androidx ViewPager2, which is not the older ViewPager class; the element with
 * this id must be a ViewPager2.
 */
val Activity.onBoardingViewPager: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.onBoardingViewPager)
val Fragment.onBoardingViewPager: androidx.viewpager2.widget.ViewPager2 get() = requireView().findViewById(R.id.onBoardingViewPager)
val Dialog.onBoardingViewPager: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.onBoardingViewPager)
/**
 * imageNext is read as ImageView and textSkip as TextView, so subclasses such as AppCompat views
 * also pass the cast.
 */
val Activity.imageNext: android.widget.ImageView get() = findViewById(R.id.imageNext)
val Fragment.imageNext: android.widget.ImageView get() = requireView().findViewById(R.id.imageNext)
val Dialog.imageNext: android.widget.ImageView get() = findViewById(R.id.imageNext)
/**
 * The Dialog form finds these views only after the dialog is created, and the Fragment form only
 * while the fragment has a view.
 */
val Activity.textSkip: android.widget.TextView get() = findViewById(R.id.textSkip)
val Fragment.textSkip: android.widget.TextView get() = requireView().findViewById(R.id.textSkip)
val Dialog.textSkip: android.widget.TextView get() = findViewById(R.id.textSkip)
