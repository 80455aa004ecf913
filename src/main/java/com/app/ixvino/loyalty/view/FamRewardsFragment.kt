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
 * The rewards page of the rewards tab: the customer's loyalty level with its badge (levels 0 to
 * 3) and the status message of getLoyaltyDetails. It loads each time the page comes to the front.
 */
class FamRewardsFragment : Fragment() {

    private val loyaltyRewardsViewModel: LoyaltyRewardsViewModel by lazy {
        ViewModelProviders.of(this).get(LoyaltyRewardsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_fam_rewards, container, false)
    }

    override fun onResume() {
        super.onResume()
        val appCompatActivity = activity as? AppCompatActivity ?: return
        val progressBar = view?.findViewById<ProgressBar>(R.id.progress_bar_fam_rewards)
        object : SugarHttpHandler() {
            override fun execute() {
                loyaltyRewardsViewModel.getLoyaltyRewards()?.observe(viewLifecycleOwner, object :
                    SugarNonBlockingUiNetworkObserver<RewardResponseBody, RefreshTokenMainRespone>(progressBar, appCompatActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: RewardResponseBody?) {
                        showRewards(response)
                    }
                })
            }
        }.start()
    }

    private fun showRewards(response: RewardResponseBody?) {
        val root = view ?: return
        val level = response?.resbody?.current_rewards?.level ?: 0
        root.findViewById<TextView>(R.id.textview_fam_level).text = getString(R.string.title_loyalty_level, level)
        root.findViewById<TextView>(R.id.textview_fam_status).text = response?.resbody?.status?.message
        root.findViewById<ImageView>(R.id.imageview_fam_level).setImageResource(
            when (level) {
                1 -> R.drawable.ic_myaccount_rewards_one
                2 -> R.drawable.ic_myaccount_rewards_two
                3 -> R.drawable.ic_myaccount_rewards_three
                else -> R.drawable.ic_myaccount_rewards_zero
            }
        )
    }
}
