/*
 * Lets the user enter and confirm a UPI id, sends it to the server and hands the saved value back
 * to the caller. The layout is bound to a ReferralViewModel, whose upi id value feeds both the
 * validated form and the outgoing request. Tapping save validates the form and shows a
 * confirm-or-edit dialog. On confirm, it builds an UpdateUpiRequest from the id plus the stored
 * user's name, email and phone. A success sets hasUpdated and updateResponse, which finish and
 * onBackPressed read to return the upi with RESULT_OK.
 */
package com.app.sugarcosmetics.referral

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.referral.UpdateUpiRequest
import com.app.sugarcosmetics.entity.referral.UpdateUpiResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import br.com.ilhasoft.support.validation.Validator
import kotlinx.android.synthetic.main.activity_upi_referral.*
import app.model.FreshchatRestorer
import sugar.app.core.referral.ReferralViewModel
import app.dialog.ClickDialog
import app.ui.toast.CustomToast
import app.analytics.AnalyticsEventDispatcher
import sugar.app.core.databinding.ActivityUpiReferralBinding

/**
 * For inputting UPI id.
 */
class UPIReferralActivity : SugarActivity(), View.OnClickListener {

    private var binding: ActivityUpiReferralBinding? = null
    private var validator: Validator? = null
    /**
     * Resolved lazily through ViewModelProviders on first use, giving the activity-scoped instance
     * that onCreate also attaches to the binding.
     */
    private val viewModel: ReferralViewModel by lazy {
        ViewModelProviders.of(
            this
        ).get(ReferralViewModel::class.java)
    }
    /**
     * Set only after a successful server response; until then finish and back leave the activity
     * result unset.
     */
    private var hasUpdated = false
    private var updateResponse: UpdateUpiResponse? = null

    companion object {
        /**
         * Static helper the anonymous network observer uses to store the response on the activity.
         */
        private fun applyResponse(
            activity: UPIReferralActivity,
            updateUpiResponse: UpdateUpiResponse?
        ) {
            activity.updateResponse = updateUpiResponse
        }
    }


    /**
     * After a successful update this sets RESULT_OK with the returned upi under
     * Constants.Intent.UPI. A null response or body still gives RESULT_OK, but with a null extra.
     */
    override fun finish() {

        //Return the UPI to the caller
        if (hasUpdated) {
            //If we have a response, use it. Otherwise, send a null
            val upi = updateResponse?.resbody?.upi
            val data = Intent().apply {
                putExtra(Constants.Intent.UPI, upi)
            }
            setResult(Activity.RESULT_OK, data)
        }

        super.finish()
    }

    /**
     * Repeats the result setup from finish so back navigation also reports the saved id.
     */
    override fun onBackPressed() {
        if (hasUpdated) {
            val upi = updateResponse?.resbody?.upi
            val data = Intent().apply {
                putExtra(Constants.Intent.UPI, upi)
            }
            setResult(Activity.RESULT_OK, data)
        }
        super.onBackPressed()
    }

    override fun onClick(view: View?) {

        if (view?.id == R.id.button_save_upi) {

            // A null validator counts as not valid, so nothing is shown or sent.
            if (validator?.validate() == true) {

                //Display a dialog for user to double-check the entered UPI ID
                //Allow user to edit it if they want to

                val string =
                    resources.getString(R.string.title_confirm_or_edit_upi, viewModel.getUpiId().value)

                with(ClickDialog) {

                    show(this@UPIReferralActivity, string)

                    addPositiveButton(object : ClickDialog.DialogClickListener {
                        override fun onClick(view: View) {
                            dismiss()
                            //Get the current user's details
                            val user =
                                FreshchatRestorer.getUserObject(this@UPIReferralActivity)


                            //Prepare the details for sending to server
                            val upiRequestModel = UpdateUpiRequest(
                                viewModel.getUpiId().value as String?,
                                user?.first_name,
                                user?.last_name,
                                user?.email,
                                user?.phoneNumber
                            )

                            //Uses the viewmodel to begin the http operation

                            object : SugarHttpHandler(this@UPIReferralActivity) {
                                // Runs once start is called on the handler. The observer is tied
                                // to this activity's lifecycle, so it stops receiving once the
                                // activity is destroyed.
                                override fun execute() {

                                    viewModel.updateUpi(upiRequestModel)?.observe(
                                        this@UPIReferralActivity,
                                        object:
                                            SugarBlockingUiNetworkObserver<UpdateUpiResponse, RefreshTokenMainRespone>(
                                                this@UPIReferralActivity,
                                                this
                                            ) {

                                            // hasUpdated and the stored response must be set
                                            // before the finish call at the end, because finish
                                            // reads them to build the result intent.
                                            override fun responseIsOkWithSuccessFromSugarServer(response: UpdateUpiResponse?) {
                                                AnalyticsEventDispatcher.trackReferralVpaAdded(this@UPIReferralActivity)
                                                hasUpdated = true
                                                applyResponse(this@UPIReferralActivity, response)
                                                super.responseIsOkWithSuccessFromSugarServer(response)
                                                CustomToast(appCompatActivity)
                                                    .showMessage(response?.message.toString())
                                                finish()
                                            }

                                        })
                                }

                            }.start()


                        }

                    }, resources.getString(R.string.title_confirm))

                    // Edit only closes the dialog, leaving the entered id in the form to change.
                    addNegativeButton(object : ClickDialog.DialogClickListener {
                        override fun onClick(view: View) {
                            dismiss()
                        }

                    }, resources.getString(R.string.title_edit))


                }

            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the view model is attached and before initViews builds the
        // Validator from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_upi_referral)
        binding?.setViewModel(viewModel)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = (resources.getString(R.string.title_add_upi_id))
        initViews()
    }


    private fun initViews() {

        binding?.saveButton?.setOnClickListener(this)
        validator = Validator(binding)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow goes through finish, so the result is set on this path too.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)

        }
    }


}
