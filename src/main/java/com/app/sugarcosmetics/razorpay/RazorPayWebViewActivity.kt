/*
 * Hosts a Razorpay checkout inside a WebView. onCreate attaches the SDK to the layout's WebView.
 * loadExtras then reads the method, guest flag, draft token, cart flag and JSON payload from the
 * Intent. validatePaymentFields submits the payload only after the SDK validates it, and the SDK
 * answers through onPaymentSuccess or onPaymentError. On success the activity builds a signature
 * body and starts either GuestVerifySignatureHandler or VerifySignatureHandler, depending on
 * guestAvailable. Those handlers read paymentViewModel and observe the reply with this activity as
 * lifecycle owner.
 */
package com.app.sugarcosmetics.razorpay

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.analytics.AnalyticsEvents
import app.model.FreshchatRestorer
import app.login.nav.NavigationHelper
import app.order.payment.PaymentViewModel
import app.ui.toast.CustomToast
import app.session.SessionManager
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.RazorpayGuestVerifySignatureResbody
import com.app.sugarcosmetics.entity.placedorder.RazorpayVerifySignatureResbody
import com.google.gson.Gson
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import com.razorpay.ValidationListener
import org.json.JSONObject

class RazorPayWebViewActivity: AppCompatActivity(), PaymentResultWithDataListener {


    /**
     * Created on first access and scoped to this activity, so every handler that reads it shares
     * one instance.
     */
    val paymentViewModel: PaymentViewModel by lazy {
        ViewModelProviders.of(this).get(PaymentViewModel::class.java)
    }

    /**
     * Filled in loadExtras from SessionManager and sent only in the signed-in verify body.
     */
    var sessionToken: String? = null
    /**
     * Sent only in the guest verify body; it stays null when the extras lack it.
     */
    var draftToken: String? = null

    /**
     * Set with getBoolean, so it is false when the key is absent and null only if the Intent had
     * no extras; onBackPressed treats null like false.
     */
    var fromCart: Boolean? = null
    var razorpay: Razorpay? = null
    var paymentMethod: String? = null
    /**
     * Chooses in onPaymentSuccess whether the guest or the signed-in verification request is sent.
     * GuestVerifySignatureObserver also forwards it to the next screen.
     */
    var guestAvailable = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_razor_pay_web_view)

        // The SDK must exist and hold the WebView before loadExtras runs, because
        // validatePaymentFields calls it through safe calls that silently do nothing on null.
        razorpay = Razorpay(this)
        razorpay?.setWebView(findViewById(R.id.payment_webview))

        loadExtras()
    }

    fun loadExtras() {
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {

                paymentMethod = extras.getString("method")
                guestAvailable = extras.getBoolean("GUEST_AVAILABLE")
                draftToken = extras.getString(Constants.Bundle.DRAFT_TOKEN)
                fromCart = extras.getBoolean(Constants.Bundle.FromCart)
                println("Method : " + paymentMethod)
                // No per-method handling
                when (paymentMethod) {
                    "CARD" -> {
                    }
                    "NET BANKING" -> {
                    }
                    "CRED_PAY" -> {
                    }
                    "AVAILABLE" -> {
                    }
                    "UPI" -> {
                    }
                    "VPA" -> {
                    }
                    "WALLET" -> {
                    }
                    "PAYTM" -> {
                    }
                }


                // The payload string from the Intent is parsed into a JSONObject and validated at
                // once, so submission starts as soon as the screen is created.
                val payload1 = extras.getString(Constants.Bundle.Payload)
                val mName = Gson().fromJson<JSONObject>(payload1, JSONObject::class.java)
                sessionToken = SessionManager.getSessionId()
                validatePaymentFields(mName)

            }
        }
    }

    fun validatePaymentFields(mName: JSONObject) {


        try {

            // Submission happens only inside onValidationSuccess, so a payload that fails
            // validation is never submitted.
            razorpay?.validateFields(mName, object : ValidationListener {
                override fun onValidationSuccess() {
                    razorpay?.submit(mName, this@RazorPayWebViewActivity)
                }

                override fun onValidationError(map: Map<String, String>?) {

                    // Only the description entry is shown. A null map, or one without that entry,
                    // shows no message and leaves the user on this screen.
                    val mError = map?.get("description")
                    if (mError != null) {
                        CustomToast(this@RazorPayWebViewActivity).showMessage(mError)
                    }

                }

            })
        } catch (e: Exception) {
            // Exceptions raised by validateFields are only logged, and the activity stays open.
            e.printStackTrace()
        }

    }


    /**
     * Back never calls super, so this handler alone decides whether the screen closes.
     * setCancelable(false) below keeps the dialog open until Yes or No is pressed.
     */
    override fun onBackPressed() {
        // Create dialog box
        val builder = AlertDialog.Builder(this)

        // Set the alert dialog title
        builder.setTitle("Cancel Transaction?")

        // Display a message on alert dialog
        builder.setMessage("Do you really want to cancel this transaction?")
        builder.setIcon(android.R.drawable.ic_dialog_alert)


        // Set a positive button and its click listener on alert dialog
        builder.setPositiveButton("Yes") { _, _ ->
            // confirmed
            Toast.makeText(
                applicationContext,
                "Transaction failed", Toast.LENGTH_LONG
            ).show()

            // From the cart, the RazorPayActivity screen is opened without finishing this one.
            // Otherwise RESULT_OK with no data is returned to the caller and this activity closes.
            if(fromCart==true){
                NavigationHelper.openActivity(this,Constants.Activity.RazorPayActivity)

            }
            else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // Display a negative button on alert dialog
        builder.setNegativeButton("No") { _, _ ->

            // Do not something
        }


        // Create the alert dialog
        val dialog = builder.create()
        dialog.setCancelable(false)

        // Display the alert dialog on interface
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the Razorpay SDK so flows it launched can report back.
        razorpay?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPaymentError(errorCode: Int, errorResponse: String?, data: PaymentData?) {
        // Expects errorResponse to be JSON with an error object holding code and description;
        // getJSONObject and getString throw JSONException if either is missing.
        val json1 = JSONObject(errorResponse)
        val json = json1.getJSONObject("error")
        val code = json.getString("code")
        val UserErrorDescription =
            json.getString("description")

        // Codes other than these three are ignored and the activity stays open. For example, a
        // GATEWAY_ERROR shows its description and closes the screen without setting a result.
        when (code) {

            "SERVER_ERROR" -> {
                CustomToast(this@RazorPayWebViewActivity).showMessage(UserErrorDescription)
                finish()

            }
            "BAD_REQUEST_ERROR" -> {
                // Only this exact description is passed back. The activity's own Intent gets the
                // offer-error marker and the chosen method and is returned as RESULT_OK, so the
                // caller can react instead of a toast being shown.
                if(UserErrorDescription=="Offer not applicable on selected issuer"){
                    intent.putExtra(Constants.RazorPay.Error,Constants.RazorPay.RazorPayOfferError)
                    intent.putExtra(Constants.RazorPay.Method,paymentMethod)
                    setResult(
                        Activity.RESULT_OK,
                        intent
                    )
                }
                else
                CustomToast(this@RazorPayWebViewActivity).showMessage(UserErrorDescription)
                // Runs in both branches, since the else covers only the toast line.
                finish()
            }
            "GATEWAY_ERROR" -> {
                CustomToast(this@RazorPayWebViewActivity).showMessage(UserErrorDescription)
                finish()
            }
        }
    }

    override fun onPaymentSuccess(razorpayPaymentId: String?, data: PaymentData?) {
       // One customer id serves both bodies. Both also carry the same order id, payment id and
       // signature from PaymentData, and all three are null when data is null.
       val customerId= FreshchatRestorer.getSessionId(this)
        val resbody1 =
            RazorpayVerifySignatureResbody(
                razorpay_order_id = data?.orderId,
                razorpay_payment_id = data?.paymentId,
                razorpay_signature = data?.signature,
                sessionId = sessionToken,
                customerId= customerId,
                aimobileSdkVersion=AnalyticsEvents.getAnalyticsInfo(this)
            )

        // The guest body adds the device id, the draft token and fixed payment type and gateway
        // codes. The signed-in body above carries the session token instead.
        val resbody = RazorpayGuestVerifySignatureResbody(
            deviceId = SessionManager.getDeviceId(),
            razorpay_order_id = data?.orderId,
            razorpay_payment_id = data?.paymentId,
            razorpay_signature = data?.signature,
            paymentType= Constants.PaymentType.PaymentGateWay.toInt(),
            payment_gateway= Constants.PaymentGateWay.Razorpay.toInt(),
            draftToken = draftToken,
            customerId= customerId,
            aimobileSdkVersion=AnalyticsEvents.getAnalyticsInfo(this)
        )
 // Both bodies are built, but only one is sent.
 if(guestAvailable) {
     initGuestVerifySignature(resbody)
 }else{
     initVerifySignature(resbody1)

 }
    }

    private fun initGuestVerifySignature(resbody: RazorpayGuestVerifySignatureResbody) {
        // The handler keeps this activity and the body; its execute observes the view model's
        // reply with the activity as lifecycle owner.
        val handler = GuestVerifySignatureHandler(this, resbody)
        handler.start()
    }
    private fun initVerifySignature(resbody: RazorpayVerifySignatureResbody) {
        // Same as the guest path, but the reply goes to VerifySignatureObserver.
        val verifyHandler = VerifySignatureHandler(this, resbody)
        verifyHandler.start()
    }
}
