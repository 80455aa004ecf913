package app.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Pages of the home screen, one per bottom-navigation tab, in the order of the given list. The
 * list is kept as given, so fragments[n] is the page shown at index n. A new adapter with new
 * fragment instances replaces the old pages when it is set on the pager (the state adapter does
 * not look pages up again by tag, unlike FragmentPagerAdapter). The pager it is made for is
 * passed by the callers along with the pages.
 */
class HomePagerAdapter(
    fragmentManager: FragmentManager,
    val fragments: ArrayList<Fragment>,
    val viewPager: ViewPager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
