// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/fragment_rewards2.xml.
package kotlinx.android.synthetic.main.fragment_rewards2

import com.app.sugarcosmetics.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment


val Activity.navigation_notification: android.view.View get() = findViewById(R.id.navigation_notification)
val Fragment.navigation_notification: android.view.View get() = requireView().findViewById(R.id.navigation_notification)
val Dialog.navigation_notification: android.view.View get() = findViewById(R.id.navigation_notification)
val Activity.tab_tablayout: android.widget.LinearLayout get() = findViewById(R.id.tab_tablayout)
val Fragment.tab_tablayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.tab_tablayout)
val Dialog.tab_tablayout: android.widget.LinearLayout get() = findViewById(R.id.tab_tablayout)
val Activity.tab_viewpager: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.tab_viewpager)
val Fragment.tab_viewpager: androidx.viewpager.widget.ViewPager get() = requireView().findViewById(R.id.tab_viewpager)
val Dialog.tab_viewpager: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.tab_viewpager)
