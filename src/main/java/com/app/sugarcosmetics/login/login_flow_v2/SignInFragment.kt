/*
 * Lets the user pick which customer email account a phone number belongs to, asks the server to
 * map the number to that account, and passes the returned user details and tokens to the hosting
 * OTPActivity. onActivityCreated reads the transaction id, phone number and optional signature and
 * otp from the arguments, fills the email list and wires the click handlers. Choosing an email row
 * stores that CustomerData as a tag on the done button, and tapping done reads the tag back. The
 * done button sends the plain mapping request when both signature and otp are empty, and the V2
 * request otherwise. Both requests run through SugarHttpHandler with a blocking-UI observer, and
 * on success they cast the activity to OTPActivity and call result.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.OtpViewModel
import app.login.nav.NavigationHelper
import app.model.ResultData
import app.model.UserObject
import app.payment.adapter.VerticalDividerDecoration
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.otp.CustomerData
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNo
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoV2
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import e.d.a.otp.consent.EmailAdapter

class SignInFragment : Fragment(), View.OnClickListener {
    /**
     * Comes from the arguments and is sent unchanged with whichever mapping request runs.
     */
    private var transactionId: String? = null
    private var phoneNumber: String? = null

    /**
     * Both stay null unless the arguments carry non-empty values, and that is what selects the V2
     * request in onClick.
     */
    private var signature: String? = null
    private var otp: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sign_in_new, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds the list only for a non-null, non-empty list. Otherwise the RecyclerView gets no
     * adapter, so in the layout_email branch the cast yields null and the safe calls do nothing.
     */
    private fun showEmailList(customerData: ArrayList<CustomerData>?) {
        customerData?.let { customers ->
            if (customers.size > 0) {
                requireView().findViewById<RecyclerView>(R.id.rv_emails).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                requireView().findViewById<RecyclerView>(R.id.rv_emails).addItemDecoration(
                    VerticalDividerDecoration(activity as AppCompatActivity)
                )
                // The adapter gets this fragment as its listener. Row taps are handled in onClick
                // under R.id.layout_email, which setClickListeners does not register.
                requireView().findViewById<RecyclerView>(R.id.rv_emails).adapter = EmailAdapter(
                    customers, this
                )
            }
        }
    }

    /**
     * Lazy and scoped to this fragment, so the ViewModel is fetched on the first request and
     * reused after that.
     */
    private val otpViewModel: OtpViewModel by lazy {
        ViewModelProviders.of(this).get(OtpViewModel::class.java)
    }

    /**
     * The host must be an AppCompatActivity, because each cast here throws otherwise.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

        // Needed for onPrepareOptionsMenu to be called, which is where the skip item gets hidden.
        setHasOptionsMenu(true)

        val customerData: ArrayList<CustomerData>? =
            arguments?.getParcelableArrayList(Constants.Bundle.CustomerEmails)
        transactionId = arguments?.getString(Constants.Bundle.TransactionId)
        phoneNumber = arguments?.getString(Constants.Bundle.Phone_Number)

        // The fragment must be created with arguments, since the !! throws if there are none. An
        // empty string counts as absent, so an empty signature leaves the field null.
        if(!arguments!!.getString(Constants.Bundle.Signature).isNullOrEmpty())
        signature = arguments?.getString(Constants.Bundle.Signature)

        if(!arguments!!.getString(Constants.Bundle.Otp).isNullOrEmpty())
            otp = arguments?.getString(Constants.Bundle.Otp)

        showEmailList(customerData)

        // Runs after onCreateView has returned the view, so requireView succeeds here.
        setClickListeners()

    }

    private fun setClickListeners() {
        requireView().findViewById<Button>(R.id.button_i_am_done).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textview_write_us).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textview_terms_and_condtions).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_i_am_done -> {
                // The tag is null until a row is picked, so tapping done first sends a null
                // customer id. For example, a signature of "" and a null otp send the plain
                // request, while an otp of "1234" sends the V2 request.
                val customerData = v.getTag(R.string.tag_email) as CustomerData?
                val customerId = customerData?.id
                if(signature.isNullOrEmpty()&&otp.isNullOrEmpty()){
                    requestMapUserWithPhoneNo(phoneNumber, customerId,transactionId)
                }else {
                    requestMapUserWithPhoneNoV2(phoneNumber, customerId,transactionId,signature,otp)
                }
            }
            // Moves the selection. The adapter's selectedId is updated, the chosen customer is
            // kept on the done button for the next tap, and notifyDataSetChanged redraws every row
            // so the old highlight is cleared.
            R.id.layout_email -> {
                val customerData = v.getTag(R.string.tag_email) as CustomerData?
                val emailAdapter =
                    requireView().findViewById<RecyclerView>(R.id.rv_emails)?.adapter as EmailAdapter?
                emailAdapter?.selectedId = customerData?.id
                requireView().findViewById<Button>(R.id.button_i_am_done)?.setTag(R.string.tag_email,customerData)
                emailAdapter?.notifyDataSetChanged()
            }
            R.id.textview_terms_and_condtions -> {
                val bundle = Bundle()
                // A Menu built from a title and page URL, with no first value, is what
                // NavigationHelper.openMenuPage reads from the bundle.
                val menu = Menu(null, "Terms & Conditions", "https://shop.example/pages/terms-conditions")
                bundle.putParcelable(Constants.Intent.Menu, menu)
                NavigationHelper.openMenuPage(activity as AppCompatActivity, bundle)
            }
            R.id.textview_write_us -> {
                // ACTION_SENDTO with a mailto URI limits the choice to email apps and fills in the
                // recipient.
                val send = Intent(Intent.ACTION_SENDTO)
                val uriText = "mailto:hello@shop.example"
                val uri: Uri? = Uri.parse(uriText)
                send.data = uri
                startActivity(send)
            }
        }
    }

    /**
     * The request body takes phoneNumber, transactionId and userId in that order, which differs
     * from this method's parameter order. execute runs once start is called.
     */
    private fun requestMapUserWithPhoneNo(phoneNumber: String?, userId: String?,transactionId: String?) {
        val mapUserWithPhoneNo = MapUserWithPhoneNo(phoneNumber,transactionId, userId)
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                val mapUserCall = otpViewModel.mapUserWithPhoneNo(mapUserWithPhoneNo)
                // Observing with the fragment as owner ties the callback to the fragment's
                // lifecycle.
                mapUserCall?.observe(
                    this@SignInFragment,
                    object :
                        SugarBlockingUiNetworkObserver<MapUserWithPhoneNoResponseBody, RefreshTokenMainRespone>(
                            this@SignInFragment.activity as AppCompatActivity, this
                        ) {
                        // On success the UserObject is built from resbody with login type NORMAL.
                        // If id is null, id.toString() gives the string "null" rather than null.
                        override fun responseIsOkWithSuccessFromSugarServer(body: MapUserWithPhoneNoResponseBody?) {
                            super.responseIsOkWithSuccessFromSugarServer(body)
                            val userObject = UserObject(
                                body?.resbody?.email,
                                null, null,
                                body?.resbody?.first_name,
                                body?.resbody?.last_name,
                                Constants.LoginType.NORMAL,
                                null,
                                body?.resbody?.id.toString(), body?.resbody?.phone
                            )
                            // The access and refresh tokens are handed to OTPActivity.result
                            // together with the user.
                            val resultData = ResultData(
                                body?.resbody?.token,
                                body?.resbody?.refresh_token
                            )
                            (this@SignInFragment.activity as OTPActivity).result(userObject, resultData)
                        }
                    })
            }
        }.start()
    }

    //signin with otp v2
    private fun requestMapUserWithPhoneNoV2(
        phoneNumber: String?,
        userId: String?,
        transactionId: String?,
        signature: String?,
        otp: String?
    ) {
        // Same mapping as the plain request, with the signature and otp from the arguments added
        // to the body.
        val mapUserWithPhoneNo =
            MapUserWithPhoneNoV2(phoneNumber, transactionId, userId, signature, otp)
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                val mapUserCall = otpViewModel.mapUserWithPhoneNoV2(mapUserWithPhoneNo)
                mapUserCall?.observe(
                    this@SignInFragment,
                    object :
                        SugarBlockingUiNetworkObserver<MapUserWithPhoneNoResponseBody, RefreshTokenMainRespone>(
                            this@SignInFragment.activity as AppCompatActivity, this
                        ) {
                        // Success handling matches the plain request, so any change to the result
                        // built here must be repeated there.
                        override fun responseIsOkWithSuccessFromSugarServer(body: MapUserWithPhoneNoResponseBody?) {
                            super.responseIsOkWithSuccessFromSugarServer(body)
                            val userObject = UserObject(
                                body?.resbody?.email,
                                null, null,
                                body?.resbody?.first_name,
                                body?.resbody?.last_name,
                                Constants.LoginType.NORMAL,
                                null,
                                body?.resbody?.id.toString(), body?.resbody?.phone
                            )
                            val resultData = ResultData(
                                body?.resbody?.token,
                                body?.resbody?.refresh_token
                            )
                            (this@SignInFragment.activity as OTPActivity).result(userObject, resultData)
                        }
                    })
            }
        }.start()
    }

    /**
     * Hides the skip action on this screen, and the safe call leaves the menu unchanged when that
     * item is absent.
     */
    override fun onPrepareOptionsMenu(menu: android.view.Menu) {
        menu.findItem(R.id.navigation_skip)?.isVisible = false
    }


}
