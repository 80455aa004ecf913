/*
 * Loads the referral summary when the view is created and fills in two labels, the number of
 * friends and the points. The request goes through this fragment's own ReferralViewModel inside a
 * SugarHttpHandler, so it waits for a connection if offline. A non-blocking network observer shows
 * the fragment's progress bar while it runs. Only the success hook is overridden; all other
 * outcomes are left to the observer.
 */
package com.app.sugarcosmetics.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.referral.FetchReferralResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

import sugar.app.core.referral.ReferralViewModel

/**
 * What the customer's referrals earned: how many friends joined with the code, and the points.
 */
class RewardsFragment : Fragment() {

    /**
     * Scoped to this child fragment, separate from the one held by ReferralFragment.
     */
    private val referralViewModel: ReferralViewModel by lazy {
        ViewModelProviders.of(this).get(ReferralViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_referral_rewards, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is cached, so each view creation sends a fresh request.
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                referralViewModel.fetchReferrals().observe(
                    viewLifecycleOwner,
                    object : SugarNonBlockingUiNetworkObserver<FetchReferralResponse, RefreshTokenMainRespone>(
                        view.findViewById<ProgressBar>(R.id.progress_bar_referral_rewards),
                        requireActivity() as AppCompatActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: FetchReferralResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            val resbody = response?.resbody
                            // A null resbody or count formats as 0; for example, no body gives
                            // title_referral_count with 0.
                            view.findViewById<TextView>(R.id.textview_referral_count).text =
                                getString(R.string.title_referral_count, resbody?.count ?: 0)
                            // Same fallback as the count: missing points show 0.
                            view.findViewById<TextView>(R.id.textview_referral_points).text =
                                getString(R.string.title_referral_points, resbody?.points ?: 0)
                        }
                    })
            }
        }.start()
    }
}
