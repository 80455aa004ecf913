package app.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Pages of the home screen, one per bottom-navigation tab, in the order of the given list, so
 * fragments[n] is the page shown at index n. notifyDataSetChanged rebuilds every page (a pull to
 * refresh, a reconnect, a tab change): each page is taken off and put back, so its view is made
 * again and loads its content again. The pager it is made for is passed by the callers along with
 * the pages.
 */
class HomePagerAdapter(
    fragmentManager: FragmentManager,
    val fragments: ArrayList<Fragment>,
    val viewPager: ViewPager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemPosition(page: Any): Int = POSITION_NONE

    override fun getCount(): Int {
        return fragments.size
    }
}
