package com.app.sugarcosmetics.referral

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
import app.analytics.AnalyticsEventDispatcher
import app.login.nav.NavigationHelper
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

/**
 * Refer & earn: the signed-in customer's referral code (getReferralCode) and a button that shares
 * the invitation with it. With no code (a guest) the invitation is shared without one.
 */
class ReferralFragment : Fragment() {

    private val viewModel: ReferralViewModel by lazy {
        ViewModelProviders.of(this).get(ReferralViewModel::class.java)
    }

    private var referralCode: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_referral, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.button_share_referral).setOnClickListener {
            activity?.let { AnalyticsEventDispatcher.trackReferralDialog(it) }
            val code = referralCode?.let { "\n" + getString(R.string.title_referral_code, it) } ?: ""
            NavigationHelper.shareText("${getString(R.string.title_share_msg)}$code", requireContext())
        }
        fetchReferralCode()
    }

    private fun fetchReferralCode() {
        val appCompatActivity = activity as? AppCompatActivity ?: return
        val progressBar = view?.findViewById<ProgressBar>(R.id.progress_bar_referral)
        object : SugarHttpHandler() {
            override fun execute() {
                viewModel.getReferralCode()?.observe(viewLifecycleOwner, object :
                    SugarNonBlockingUiNetworkObserver<ReferralCodeResponse, RefreshTokenMainRespone>(progressBar, appCompatActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: ReferralCodeResponse?) {
                        referralCode = response?.resbody?.referral_code
                        val codeView = view?.findViewById<TextView>(R.id.textview_referral_code) ?: return
                        codeView.text = referralCode
                        codeView.visibility = if (referralCode.isNullOrBlank()) View.GONE else View.VISIBLE
                    }
                })
            }
        }.start()
    }
}
