/*
 * Hosts two tabs, referral and fam rewards, in a ViewPager linked to a TabLayout.
 * onActivityCreated casts the host to HomeScreenActivity, fills a pager adapter backed by the
 * child fragment manager, keeps both pages alive, selects the first page and tints the tab
 * indicator. The options-menu hook hides the notification item while this screen is shown.
 */
package app.ixvino.cart.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.loyalty.view.FamRewardsFragment
import com.app.sugarcosmetics.referral.ReferralFragment
import kotlinx.android.synthetic.main.fragment_rewards2.*

class RewardsTabFragment : Fragment() {
    lateinit var homeActivity: HomeScreenActivity

    private fun setupViewPager(viewPager: ViewPager) {
        // Using the child fragment manager ties the pages to this fragment's lifecycle rather than
        // the activity's.
        val adapter =
            RewardsPagerAdapter(childFragmentManager)
        adapter.addFragment(ReferralFragment(), "Refer & Earn")
        adapter.addFragment(FamRewardsFragment(), "Sugar Fam Rewards")
        viewPager.adapter = adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        // Throws ClassCastException if any other activity hosts this fragment.
        homeActivity = activity as HomeScreenActivity
        setupViewPager(tab_viewpager)
        // With two pages, a limit of 2 keeps both pages' views alive while either one is shown.
        tab_viewpager.offscreenPageLimit = 2

        tab_viewpager.currentItem = 0
        tab_tablayout.setupWithViewPager(tab_viewpager)
        tab_tablayout.setSelectedTabIndicatorColor(ContextCompat.getColor(activity as AppCompatActivity, R.color.colorRed))
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // findItem returns null when the menu lacks this id, and the next line would then throw.
        val item = menu.findItem(R.id.navigation_notification)
        item.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_rewards2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    internal inner class RewardsPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager) {
        /**
         * addFragment keeps the two lists parallel, so index i of each belongs to page i and
         * getItem and getPageTitle agree.
         */
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }
    }
}
