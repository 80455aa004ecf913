/*
 * Shows the customer's loyalty level and status. When the view is created, the execute() of a
 * SugarHttpHandler observes getLoyaltyRewards with a non-blocking observer tied to the layout's
 * progress bar. A successful answer goes to showRewards, which fills in the level text, the status
 * line and the badge.
 */
package com.app.sugarcosmetics.loyalty.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.loyality.RewardResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.loyalty.viewmodel.LoyaltyRewardsViewModel
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

/**
 * The customer's loyalty rewards: the level reached, its badge and the status line (points, what
 * the next level needs).
 */
class FamRewardsFragment : Fragment() {

    private val loyaltyRewardsViewModel: LoyaltyRewardsViewModel by lazy {
        ViewModelProviders.of(this).get(LoyaltyRewardsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fam_rewards, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts from onViewCreated, so it is made again each time the fragment's view
        // is rebuilt.
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                loyaltyRewardsViewModel.getLoyaltyRewards().observe(
                    viewLifecycleOwner,
                    object : SugarNonBlockingUiNetworkObserver<RewardResponseBody, RefreshTokenMainRespone>(
                        view.findViewById<ProgressBar>(R.id.progress_bar_rewards),
                        requireActivity() as AppCompatActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(data: RewardResponseBody?) {
                            super.responseIsOkWithSuccessFromSugarServer(data)
                            showRewards(view, data)
                        }
                    })
            }
        }.start()
    }

    /**
     * A missing level counts as level 0, as on the account page.
     */
    private fun showRewards(view: View, data: RewardResponseBody?) {
        // The badge is chosen from the level's text. Level 2 becomes "2" and shows the two badge,
        // while 0, a missing level or any level above 3 shows the zero badge; the text line shows
        // the number in every case.
        val level = data?.resbody?.current_rewards?.level ?: 0
        view.findViewById<TextView>(R.id.textview_level).text = "Level $level"
        view.findViewById<TextView>(R.id.textview_rewards_status).text = data?.resbody?.status?.message
        view.findViewById<ImageView>(R.id.image_view_loyalty_level).setImageResource(
            when (level.toString()) {
                "1" -> R.drawable.ic_myaccount_rewards_one
                "2" -> R.drawable.ic_myaccount_rewards_two
                "3" -> R.drawable.ic_myaccount_rewards_three
                else -> R.drawable.ic_myaccount_rewards_zero
            }
        )
    }
}
