/*
 * Shows the customer's referral code, lets them share it, and takes the UPI id for payouts from a
 * separate screen. The code comes from a one-shot request through ReferralViewModel, wrapped in a
 * SugarHttpHandler that checks for a connection first. The loaded code is cached in a field that
 * the share button reads. The UPI button starts UPIReferralActivity for a result, and
 * onActivityResult writes the returned id into the view. RewardsFragment is embedded as a child
 * fragment and loads its own data.
 */
package com.app.sugarcosmetics.referral

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

import app.login.nav.NavigationHelper
import sugar.app.core.referral.ReferralViewModel

/**
 * Refer & earn: the customer's referral code, a button to share it, and one to give the UPI id
 * that referral payouts go to; below them, what the referrals earned (RewardsFragment).
 */
class ReferralFragment : Fragment(), View.OnClickListener {

    /**
     * Null until the request succeeds; while it is null, tapping share does nothing.
     */
    private var referralCode: String? = null

    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so the child RewardsFragment
     * gets a separate instance.
     */
    private val referralViewModel: ReferralViewModel by lazy {
        ViewModelProviders.of(this).get(ReferralViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_referral, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.button_share_referral).setOnClickListener(this)
        view.findViewById<Button>(R.id.button_add_upi).setOnClickListener(this)
        // Runs on every view creation, including after a configuration change, so the code is
        // fetched again each time.
        loadReferralCode()
        // On recreation the child fragment manager restores RewardsFragment by itself; replacing
        // here unconditionally would add a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.layout_referral_rewards, RewardsFragment(), RewardsFragment::class.java.simpleName)
                .commit()
        }
    }

    private fun loadReferralCode() {
        // The activity is passed as context, so start() checks for a connection first. With none,
        // execute() is held back until a network comes up, then the request runs again.
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                // Observing with viewLifecycleOwner stops delivery once the view is destroyed. The
                // trailing this is the handler, which the observer can start() again.
                referralViewModel.getReferralCode().observe(
                    viewLifecycleOwner,
                    object : SugarNonBlockingUiNetworkObserver<ReferralCodeResponse, RefreshTokenMainRespone>(
                        view?.findViewById<ProgressBar>(R.id.progress_bar_referral),
                        requireActivity() as AppCompatActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: ReferralCodeResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            // A missing resbody or referral_code leaves the field null and clears
                            // the text.
                            referralCode = response?.resbody?.referral_code
                            // view may already be gone when the answer arrives, hence the safe
                            // call.
                            view?.findViewById<TextView>(R.id.textview_referral_code)?.text = referralCode
                        }
                    })
            }
        }.start()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The code is the argument of the title_share_referral format string.
            R.id.button_share_referral -> referralCode?.let {
                NavigationHelper.shareText(getString(R.string.title_share_referral, it), requireContext())
            }
            // The answer returns to onActivityResult under the same request code.
            R.id.button_add_upi -> startActivityForResult(
                Intent(requireContext(), UPIReferralActivity::class.java),
                Constants.RequestCode.UPIRequestCode
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel or another request code leaves the text as it was. An OK result without the UPI
        // extra sets the text to null.
        if (requestCode == Constants.RequestCode.UPIRequestCode && resultCode == Activity.RESULT_OK) {
            view?.findViewById<TextView>(R.id.textview_upi)?.text = data?.getStringExtra(Constants.Intent.UPI)
        }
    }
}
