/*
 * Builds the payment-method list and turns a tapped method into a placed order. onCreate reads the
 * cart, address and guest details from the intent and starts RazorpayHandler. setItems has to
 * store the saved cards before onPaymentMethods hands Razorpay's answer to showPaymentMethods.
 * Each tap reaches placeDraftOrder, which records the chosen child in wallet and the method name
 * in orderId and sets the shared Constants.PaymentType.PaymentType; openRazorpayCheckout and
 * onGuestOrderCreated read those values later. The companion object gives code outside the class
 * entry points to its private members.
 */
package com.app.sugarcosmetics.razorpay

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.ClickDialog
import app.login.nav.NavigationHelper
import app.model.FreshchatRestorer
import app.order.payment.PaymentConfig
import app.order.payment.PaymentViewModel
import app.payment.adapter.CardViewHolder
import app.payment.adapter.CardViewModel
import app.payment.adapter.PaymentMethodsAdapter
import app.payment.adapter.SavedCardsAdapter
import app.payment.adapter.WalletSelectionListener
import app.product.binding.UpiPaymentBinding
import app.session.SessionManager
import app.ui.toast.CustomToast
import app.utils.ListUtils.TagListParser
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.GuestDraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.guest_checkout.GuestUserDetails
import com.app.sugarcosmetics.entity.guest_checkout.GuestVerifyOtp
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResbody
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.razorpay.Items
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.razorpay.Method
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.razorpay.Razorpay
import kotlinx.android.synthetic.main.activity_razor_pay_new.*
import org.json.JSONObject

/**
 * The customer's payment methods: saved cards, UPI, card, wallets, net banking and cash on
 * delivery, listed from what Razorpay offers. A tapped method places the draft order (free,
 * guest, Paytm or Razorpay) and opens its payment.
 */
class RazorPayActivityNew : SugarActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, WalletSelectionListener {

    /**
     * The Razorpay instance made in onCreate and handed to PaymentMethodsAdapter.
     */
    var razorpay: Razorpay? = null
    /**
     * Holds the method name passed to placeDraftOrder ("card", "upi", "wallet", "netbanking" or
     * "COD"), not a server order id. openRazorpayCheckout sends it as the payload's method, picks
     * the extra fields by it and upper-cases it for openRazorpayPayment.
     */
    var orderId: String? = null
    /**
     * The tapped bank, wallet or saved card, or null for the card form and UPI. Every
     * placeDraftOrder call overwrites it, so an earlier pick is cleared before a card-form
     * payment.
     */
    var wallet: ChildrensForMethods? = null
    private var cart: Cart? = null
    private var selectedAddress: Address? = null
    private var guestDetails: GuestUserDetails? = null
    /**
     * True only when the intent's "GUEST_AVAILABLE" flag is set. It sends every order through the
     * guest draft, makes openRazorpayCheckout take the email from guestDetails, and skips storing
     * the last payment.
     */
    private var guestAvailable = false
    /**
     * Set by setItems. It is listed as the AVAILABLE row only if it is non-empty when
     * showPaymentMethods runs.
     */
    private var savedCards: ArrayList<Items>? = null
    /**
     * Follows the save-card switch through onCheckedChanged; true adds "save": 1 to the Razorpay
     * payload.
     */
    private var saveCard = false
    /**
     * The banks from the last showPaymentMethods, handed to NetBankingActivity by the view-more
     * link. It stays null if Razorpay's answer has no netbanking object.
     */
    private var bankList: ArrayList<ChildrensForMethods>? = null
    /** The card typed into the card row, as the gateway's card fields. */
    private var card: Map<String, String>? = null

    val prefs: CardViewModel by lazy {
        ViewModelProviders.of(this).get(CardViewModel::class.java)
    }

    /**
     * Bound into the UPI form and passed to the adapter; the companion object reaches it through
     * getViewModel and saveLastPaymentDetails.
     */
    private val paymentViewModel: PaymentViewModel by lazy {
        ViewModelProviders.of(this).get(PaymentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_razor_pay_new)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setTitle("PAYMENT")
        // Without extras every field keeps its default: no cart, no address and not a guest.
        intent?.extras?.let { bundle ->
            cart = bundle.getParcelable(Constants.Bundle.Cart)
            selectedAddress = bundle.getParcelable(Constants.Bundle.SelectAddress)
            // The guest details travel under the DRAFT_TOKEN key, and openRazorpayCheckout sends
            // their token on under that same key.
            guestDetails = bundle.getParcelable(Constants.Bundle.DRAFT_TOKEN)
            guestAvailable = bundle.getBoolean("GUEST_AVAILABLE")
        }
        recycler_view_payment_methods.layoutManager = LinearLayoutManager(this)
        razorpay = Razorpay(this)
        // The saved cards come first; the payment methods are asked of Razorpay once they arrive.
        val handler = RazorpayHandler()
        handler.activity = this
        handler.start()
    }

    /**
     * Must run before showPaymentMethods, which reads savedCards only once, while it builds the
     * list.
     */
    fun setItems(items: ArrayList<Items>?) {
        savedCards = items
    }

    /** Lists the saved cards and the methods of Razorpay's answer ([json]). */
    private fun showPaymentMethods(json: String) {
        // Razorpay's answer: upi and card are flags, wallet maps wallet keys to flags, and
        // netbanking maps bank keys to bank names.
        val result = JSONObject(json)
        val methods = ArrayList<Method>()
        // Rows get ids 0, 1, 2 … in the order they are added. For example, saved cards, UPI, no
        // card, no wallets and two banks give AVAILABLE 0, UPI 1, NET BANKING 2 and Cash On
        // Delivery 3. onClick selects a row by this id.
        var id = 0
        savedCards?.takeIf { it.isNotEmpty() }?.let { items ->
            val cards = ArrayList(items.map {
                // A saved card's token goes into bankKey, and openRazorpayCheckout sends it as
                // token. onClick treats a child with last4 set as a saved card.
                ChildrensForMethods(bankKey = it.token, network = it.card?.network, last4 = it.card?.last4)
            })
            methods.add(Method(id++, "AVAILABLE", cards))
        }
        if (result.optBoolean("upi")) methods.add(Method(id++, "UPI", ArrayList()))
        if (result.optBoolean("card")) methods.add(Method(id++, "CARD", ArrayList()))
        result.optJSONObject("wallet")?.let { wallets ->
            val list = ArrayList<ChildrensForMethods>()
            // Only wallets flagged true are listed; if none is enabled there is no WALLET row.
            wallets.keys().forEach { if (wallets.optBoolean(it)) list.add(ChildrensForMethods(walletKey = it)) }
            if (list.isNotEmpty()) methods.add(Method(id++, "WALLET", list))
        }
        result.optJSONObject("netbanking")?.let { banks ->
            val list = ArrayList<ChildrensForMethods>()
            banks.keys().forEach { list.add(ChildrensForMethods(bankTitle = banks.optString(it), bankKey = it)) }
            // Kept even when empty, so the view-more screen always gets the latest list.
            bankList = list
            if (list.isNotEmpty()) methods.add(Method(id++, "NET BANKING", list))
        }
        // Cash on delivery is added last on every call, whatever Razorpay returned, and takes the
        // next free id.
        methods.add(Method(id, "Cash On Delivery", ArrayList()))
        recycler_view_payment_methods.adapter =
            PaymentMethodsAdapter(methods, this, razorpay, this, paymentViewModel, cart, null)
    }

    /**
     * A bank, wallet or saved card pays with it; the cash-on-delivery and card pay buttons place
     * their order; a tap on a method's own row opens that row and closes the others.
     */
    override fun onClick(v: View?) {
        v ?: return
        // Bank, wallet and saved-card rows carry their ChildrensForMethods under this tag; any
        // other view gives null.
        val child = v.getTag(R.string.tag_ChildrensForMethods) as ChildrensForMethods?
        when {
            v.id == R.id.textview_other_vpa -> showUpiForm()
            v.id == R.id.button_continue_cod -> placeDraftOrder(Constants.PaymentType.COD, "COD", null)
            // The pay button's tag holds the card row's view holder; anything else gives null, and
            // payByCard then does nothing.
            v.id == R.id.button_pay -> payByCard(v.tag as? CardViewHolder)
            v.id == R.id.textview_view_more -> {
                val bundle = Bundle()
                bundle.putParcelableArrayList(Constants.Bundle.BankList, bankList)
                bundle.putParcelable(Constants.Bundle.Cart, cart)
                bundle.putParcelable(Constants.Bundle.SelectAddress, selectedAddress)
                // Opens the full bank list with the cart and address, under
                // Constants.RazorPay.RequestCode, the same code openRazorpayPayment is given.
                startActivityForResult(Intent(this, NetBankingActivity::class.java).putExtras(bundle), Constants.RazorPay.RequestCode)
            }
            child != null -> {
                // The child's fields choose the method. A last4 means a saved card ("card", paid
                // by token), a non-empty wallet key means "wallet", and anything else is a
                // net-banking bank.
                val method = when {
                    child.last4 != null -> "card"
                    child.walletKey.isNotEmpty() -> "wallet"
                    else -> "netbanking"
                }
                placeDraftOrder(Constants.PaymentType.PREPAID, method, child)
            }
            v.getTag(R.string.tag_payment_mode) != null -> {
                val adapter = recycler_view_payment_methods.adapter as PaymentMethodsAdapter? ?: return
                // The header carries its Method id under tag_method_id; a missing id is passed on
                // as null.
                adapter.setSelectedId(v.getTag(R.string.tag_method_id) as Int?)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The UPI form of the UPI row's other-ID link: a typed UPI ID (kept in the view model by the
     * form's binding, and checked by its rules) pays through a Razorpay order.
     */
    private fun showUpiForm() {
        val sheet = BottomSheetDialog(this)
        // The layout is inflated by hand and bound with the default component, so the form's
        // fields bind to paymentViewModel.
        val binding = UpiPaymentBinding(DataBindingUtil.getDefaultComponent(),
            LayoutInflater.from(this).inflate(R.layout.layout_upi_payment, null, false))
        // Lets the LiveData-backed fields update the form while the sheet is shown.
        binding.lifecycleOwner = this
        binding.setPaymentViewModel(paymentViewModel)
        binding.executePendingBindings()
        binding.textviewNewUpi.setOnClickListener {
            // The new-UPI link opens or closes the entry area, with animation.
            if (binding.expandableLayoutUpi.isExpanded) binding.expandableLayoutUpi.collapse(true)
            else binding.expandableLayoutUpi.expand(true)
        }
        binding.buttonPay.setOnClickListener {
            // The Validator checks the binding's fields against their declared rules. Only a
            // passing form closes the sheet and starts the UPI draft order.
            if (br.com.ilhasoft.support.validation.Validator(binding).validate()) {
                sheet.dismiss()
                placeDraftOrder(Constants.PaymentType.PREPAID, "upi", null)
            }
        }
        sheet.setContentView(binding.root)
        sheet.show()
    }

    /**
     * The card row's Pay: once the card form's checks pass (a broken one shows its message on its
     * field), its number, expiry and CVV pay through a Razorpay order.
     */
    private fun payByCard(holder: CardViewHolder?) {
        // Without the adapter there is no card helper to check, so nothing happens.
        val adapter = recycler_view_payment_methods.adapter as PaymentMethodsAdapter? ?: return
        if (holder == null || adapter.getCardHelper()?.validate() != true) return
        // The expiry is typed as month/year: "08/27" gives month "08" and year "27".
        val expiry = holder.binding.editTextCardDetail.text.toString().split("/")
        // Spaces are stripped from the number, so "1234 5678" becomes "12345678". The keys are the
        // gateway's field names and are copied as they are into the payload.
        card = mapOf(
            "card[number]" to holder.binding.editTextCardNumber.text.toString().replace(" ", ""),
            "card[expiry_month]" to expiry[0], "card[expiry_year]" to expiry[1],
            "card[cvv]" to holder.binding.editTextCvv.text.toString()
        )
        // The null child clears wallet, so openRazorpayCheckout sends these typed fields rather
        // than a token.
        placeDraftOrder(Constants.PaymentType.PREPAID, "card", null)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        saveCard = isChecked
    }

    override fun onWalletSelected(adapter: SavedCardsAdapter, method: ChildrensForMethods) {
        // A saved card picked in SavedCardsAdapter pays as "card", and its bankKey is the token
        // openRazorpayCheckout sends.
        placeDraftOrder(Constants.PaymentType.PREPAID, "card", method)
    }

    /**
     * A zero total (free) or cash-on-delivery order is placed at once, a guest's through a guest draft, a Paytm wallet
     * through Paytm, and any other through a Razorpay order.
     */
    private fun placeDraftOrder(paymentType: String, method: String, child: ChildrensForMethods?) {
        // These two fields carry the choice to openRazorpayCheckout, which runs only after the
        // server answers.
        wallet = child
        orderId = method
        val user = FreshchatRestorer.getUserObject(this)
        val total = cart?.invoice?.total
        // The shared payment type is set here and read again by onGuestOrderCreated. A total that
        // parses to zero forces FREE: "0" and "0.00" both give 0.0. A null or unparsable total
        // keeps the type passed in.
        Constants.PaymentType.PaymentType =
            if (total?.toDoubleOrNull() == 0.0) Constants.PaymentType.FREE else paymentType
        // A guest's order goes through the guest draft for any method, always with the Razorpay
        // gateway and an empty offer id.
        if (guestAvailable) {
            GuestDraftOrderHandler(this, GuestDraftOrder(
                email = guestDetails?.emailId,
                paymentType = Constants.PaymentType.PaymentType,
                paymentGateWay = Constants.PaymentGateWay.Razorpay,
                total = total.toString(),
                offerId = "",
                contactNumber = selectedAddress?.phone.toString(),
                shipping_address = selectedAddress,
                billing_address = selectedAddress,
                deviceId = SessionManager.getDeviceId(),
                deviceToken = SessionManager.getDeviceId(),
                token = guestDetails?.token,
                draftOrderToken = FreshchatRestorer.getDraftToken(this),
                sessionKey = FirebaseInstanceId.getInstance().id
            )).start()
            return
        }
        // The gateway is Paytm only for the paytm wallet; the offer id comes from the cart's
        // payment mode.
        val draftOrder = DraftOrder(
            email = user?.email,
            paymentType = Constants.PaymentType.PaymentType,
            paymentGateWay = if (child?.walletKey == "paytm") Constants.PaymentType.Paytm else Constants.PaymentGateWay.Razorpay,
            total = total.toString(),
            offerId = cart?.payment_mode?.data?.offerId,
            contactNumber = selectedAddress?.phone.toString(),
            shipping_address = selectedAddress,
            billing_address = selectedAddress,
            draftOrderToken = FreshchatRestorer.getDraftToken(this),
            sessionKey = FirebaseInstanceId.getInstance().id
        )
        // Any type but PREPAID goes to FreeDraftOrderHandler, including FREE from a zero total,
        // even when a Paytm wallet was tapped. A prepaid Paytm wallet goes to
        // PaytmDraftOrderHandler, and every other prepaid method creates a Razorpay order.
        when {
            Constants.PaymentType.PaymentType != Constants.PaymentType.PREPAID ->
                FreeDraftOrderHandler(this, draftOrder).start()
            child?.walletKey == "paytm" -> PaytmDraftOrderHandler(this, draftOrder).start()
            else -> object : SugarHttpHandler() {
                override fun execute() {
                    // The order is created first. Only a successful answer opens checkout with its
                    // resbody, which supplies the order id, total and Razorpay customer id.
                    paymentViewModel.createRazorpayOrder(draftOrder).observe(this@RazorPayActivityNew,
                        object : SugarBlockingUiNetworkObserver<RazorpayDraftOrderResponse, RefreshTokenMainRespone>(
                            this@RazorPayActivityNew, this
                        ) {
                            override fun responseIsOkWithSuccessFromSugarServer(response: RazorpayDraftOrderResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(response)
                                response?.let { openRazorpayCheckout(it.resbody) }
                            }

                            override fun responseIsOkWithFailFromSugarServer(response: RazorpayDraftOrderResponse?) {
                                super.responseIsOkWithFailFromSugarServer()
                                // A server refusal only shows its message; the screen stays open
                                // so another method can be tried.
                                CustomToast(this@RazorPayActivityNew).showMessage(response?.message.toString())
                            }

                            override fun responseIsOkWithCartQuantityIsOutOfRange(response: RazorpayDraftOrderResponse?) {
                                super.responseIsOkWithCartQuantityIsOutOfRange(response)
                                // A cart quantity out of range shows a dialog whose OK leads to
                                // the collection screen.
                                showError(response?.message)
                            }
                        })
                }
            }.start()
        }
    }

    /** Opens the Razorpay payment of a created order, with the chosen method. */
    private fun openRazorpayCheckout(resBody: RazorpayDraftOrderResbody?) {
        val payload = JSONObject()
        payload.put("currency", "INR")
        // Amount in paise
        payload.put("amount", resBody?.invoice?.total?.let { Math.round(it.toDouble() * 100).toString() })
        payload.put("order_id", resBody?.orderId)
        // The email comes from the guest details for a guest and from the stored user otherwise;
        // if there is none, the key is left out.
        val email = if (guestAvailable) guestDetails?.emailId else FreshchatRestorer.getUserObject(this)?.email
        email?.let { payload.put("email", it) }
        payload.put("contact", selectedAddress?.phone)
        payload.put("method", orderId)
        // The method decides the extra field: bank for net banking, wallet for a wallet, and for a
        // card the saved token if a child with a bankKey was chosen, otherwise every typed card
        // field.
        when (orderId) {
            "netbanking" -> payload.put("bank", wallet?.bankKey)
            "wallet" -> payload.put("wallet", wallet?.walletKey)
            "card" -> wallet?.bankKey?.let { payload.put("token", it) } ?: card?.forEach { (key, value) -> payload.put(key, value) }
            "upi" -> payload.put("vpa", paymentViewModel.lastPaymentError.value)
        }
        if (saveCard) payload.put("save", 1)
        val bundle = Bundle()
        // The payment screen gets the payload as JSON text, plus the order's Razorpay customer id
        // and the guest flag and token.
        bundle.putString(Constants.Bundle.Payload, Gson().toJson(payload))
        bundle.putString(Constants.Bundle.Customer_Id, resBody?.razorpay_customer_id)
        bundle.putBoolean("GUEST_AVAILABLE", guestAvailable)
        bundle.putString(Constants.Bundle.DRAFT_TOKEN, guestDetails?.token)
        // Only a signed-in user with an id gets the method stored, before the payment screen
        // opens. For example, an id of "42" is sent as 42L together with orderId and the chosen
        // child.
        if (!guestAvailable) {
            FreshchatRestorer.getUserObject(this)?.id?.let {
                saveLastPaymentDetails(this, LastPaymentDetails(it.toLong(), orderId, wallet))
            }
        }
        // The method name is upper-cased, so "netbanking" becomes "NETBANKING", and is passed with
        // the request code.
        NavigationHelper.openRazorpayPayment(this, bundle, orderId?.uppercase(), Constants.RazorPay.RequestCode)
    }

    /** The guest's order OTP step (verifyGuestOrderOtp) places the order; the placed-order screen shows it. */
    private fun verifyGuestOrder() {
        object : SugarHttpHandler() {
            override fun execute() {
                // Confirms the guest's order by sending the guest details. Success opens the
                // placed-order screen with the answer; a refusal shows the server's message.
                paymentViewModel.verifyGuestOtp(GuestVerifyOtp(guestDetails)).observe(this@RazorPayActivityNew,
                    object : SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse, RefreshTokenMainRespone>(this@RazorPayActivityNew, this) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailsResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            NavigationHelper.openPlacedOrder(this@RazorPayActivityNew, Bundle().apply { putParcelable(Constants.Bundle.PlacedOrder, response) })
                        }

                        override fun responseIsOkWithFailFromSugarServer(response: PlacedOrderDetailsResponse?) {
                            super.responseIsOkWithFailFromSugarServer()
                            showMessage(response?.message.toString())
                        }
                    })
            }
        }.start()
    }

    /** Starts the Paytm transaction of the order whose checksum the server made. */
    private fun startPaytmTransaction(response: CheckSumResponse) {
        val user = FreshchatRestorer.getUserObject(this)
        // Without a transaction id or checksum from the server, the transaction is not started and
        // nothing is shown.
        val transactionId = response.resbody?.transaction_id ?: return
        val checksum = response.resbody?.checksum ?: return
        val paramMap = HashMap<String, String>()
        paramMap["MID"] = PaymentConfig.paytmConfig.mid.toString()
        // The server's transaction id serves as Paytm's ORDER_ID and is also appended to the
        // callback URL below.
        paramMap["ORDER_ID"] = transactionId
        paramMap["CUST_ID"] = FreshchatRestorer.getSessionId(this).toString()
        paramMap["CHANNEL_ID"] = "WAP"
        paramMap["TXN_AMOUNT"] = cart?.invoice?.total.toString()
        paramMap["WEBSITE"] = PaymentConfig.paytmConfig.website.toString()
        paramMap["CALLBACK_URL"] = PaymentConfig.paytmConfig.callbackUrl + transactionId
        paramMap["CHECKSUMHASH"] = checksum
        paramMap["MOBILE_NO"] = selectedAddress?.phone.toString()
        paramMap["EMAIL"] = user?.email.toString()
        paramMap["INDUSTRY_TYPE_ID"] = PaymentConfig.paytmConfig.industryTypeId.toString()
        val service = PaymentConfig.paymentPGService
        // The order must be initialized on the service before startPaymentTransaction runs.
        service.initialize(PaytmOrder(paramMap), null)
        service.startPaymentTransaction(this, true, true, object : PaytmPaymentTransactionCallback {
            override fun onTransactionResponse(inResponse: Bundle) {
                val paytmResponse = TagListParser.parseResponse(inResponse)
                // Only the success response code goes on to VerifyChecksumHandler, with the user
                // read above; any other code shows the generic error.
                if (paytmResponse.RESPCODE == Constants.PaymentType.ResponseSuccess) {
                    VerifyChecksumHandler(this@RazorPayActivityNew, paytmResponse, user).start()
                } else {
                    showMessage(getString(R.string.title_something_went_wrong))
                }
            }

            // Each failure or cancel callback ends in a toast only; none retries or leaves the
            // screen.
            override fun networkNotAvailable() = showMessage(getString(R.string.title_network_not_available))
            override fun clientAuthenticationFailed(inErrorMessage: String) = showMessage(inErrorMessage)
            override fun someUIErrorOccurred(inErrorMessage: String) = showMessage(inErrorMessage)
            override fun onErrorLoadingWebPage(iniErrorCode: Int, inErrorMessage: String, inFailingUrl: String) =
                showMessage(inErrorMessage)
            override fun onBackPressedCancelTransaction() = showMessage(getString(R.string.title_transaction_failed))
            override fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle) = showMessage(inErrorMessage)
        })
    }

    private fun showMessage(message: String) {
        CustomToast(this).showMessage(message)
    }

    /** A null message shows nothing; OK opens the collection screen. */
    fun showError(message: String?) {
        message?.let {
            ClickDialog.show(this, it)
            ClickDialog.addPositiveButton(object : ClickDialog.DialogClickListener {
                override fun onClick(view: View) {
                    NavigationHelper.openActivity(this@RazorPayActivityNew, Constants.Activity.CollectionActivity)
                }
            }, resources.getString(R.string.title_ok))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Entry points into the activity's private members; each takes the activity explicitly.
     */
    companion object {
        fun getViewModel(activity: RazorPayActivityNew): PaymentViewModel = activity.paymentViewModel

        /**
         * Lists saved cards only if setItems ran first.
         */
        fun onPaymentMethods(activity: RazorPayActivityNew, result: String) {
            activity.showPaymentMethods(result)
        }

        /** A guest's cash-on-delivery draft is placed by its OTP step; a prepaid one goes to the payment. */
        fun onGuestOrderCreated(activity: RazorPayActivityNew, resbody: RazorpayDraftOrderResbody?) {
            // Reads the shared payment type set by placeDraftOrder; any type other than COD opens
            // the Razorpay checkout with this resbody.
            if (Constants.PaymentType.PaymentType == Constants.PaymentType.COD) activity.verifyGuestOrder()
            else activity.openRazorpayCheckout(resbody)
        }

        fun onPaytmChecksum(activity: RazorPayActivityNew, response: CheckSumResponse) {
            activity.startPaytmTransaction(response)
        }

        /** Stores the method last paid with, so it can be offered first next time. */
        fun saveLastPaymentDetails(activity: RazorPayActivityNew, details: LastPaymentDetails) {
            // The observer overrides nothing, so the answer gets only the base class's handling.
            object : SugarHttpHandler() {
                override fun execute() {
                    activity.paymentViewModel.fetchLastPayment(details).observe(activity,
                        object : SugarBlockingUiNetworkObserver<LastPaymentModel, RefreshTokenMainRespone>(activity, this) {})
                }
            }.start()
        }
    }
}
