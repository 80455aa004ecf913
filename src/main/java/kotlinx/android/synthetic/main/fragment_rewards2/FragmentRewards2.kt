// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/fragment_rewards2.xml.
package kotlinx.android.synthetic.main.fragment_rewards2

import com.app.sugarcosmetics.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment


/**
 * The tab row and its pager are looked up separately, and neither accessor links them. Code that
 * wants the tabs to follow the pages has to connect the two itself.
 */
val Activity.tab_tablayout: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tab_tablayout)
val Fragment.tab_tablayout: com.google.android.material.tabs.TabLayout get() = requireView().findViewById(R.id.tab_tablayout)
val Dialog.tab_tablayout: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tab_tablayout)
/**
 * This is the androidx.viewpager ViewPager, not ViewPager2, so adapters and listeners must use
 * that class's API.
 */
val Activity.tab_viewpager: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.tab_viewpager)
val Fragment.tab_viewpager: androidx.viewpager.widget.ViewPager get() = requireView().findViewById(R.id.tab_viewpager)
val Dialog.tab_viewpager: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.tab_viewpager)
