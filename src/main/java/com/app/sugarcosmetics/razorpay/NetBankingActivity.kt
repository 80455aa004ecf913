/*
 * Shows the net-banking banks passed in through intent extras, lets the user filter them by name,
 * and starts payment when a bank row is tapped. A tap may first offer to drop a Razorpay offer
 * from the cart, then goes to one of three draft-order requests: a free order, a prepaid order for
 * a signed-in user, or a guest prepaid order. The prepaid paths end in openRazorpayCheckout, which
 * builds the Razorpay options and opens the payment screen. The displayed bankList is filtered in
 * place from the full copy kept in filteredBanks. Leaving through back or up returns the current
 * razorpayOffer flag to the caller with RESULT_OK.
 */
package com.app.sugarcosmetics.razorpay

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.payment.adapter.ViewMoreBankAdapter
import app.analytics.AnalyticsEventDispatcher
import app.shop.core.analytics.OrderEventHelper
import app.analytics.WebEngageTracker
import app.model.FreshchatRestorer
import app.login.nav.NavigationHelper
import app.order.payment.PaymentViewModel
import app.session.SessionManager
import app.dialog.ClickDialog
import app.ui.toast.CustomToast
import app.utils.DimensionUtils
import app.shop.core.util.CommonUtils
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.searchview.SimpleSearchView
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.GuestDraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.guest_checkout.GuestUserDetails
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResbody
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.gson.Gson
import com.razorpay.Razorpay
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.android.synthetic.main.activity_net_banking.*
import org.json.JSONObject

/**
 * onClick reacts only to views with id child_layout_net_banking, and takes the chosen bank from
 * the view's R.string.tag_ChildrensForMethods tag.
 */
class NetBankingActivity : SugarActivity(), View.OnClickListener, SimpleSearchView.OnQueryTextListener {

    /**
     * The same list object is handed to the adapter, so search changes it in place with
     * clear/addAll and then notifies the adapter instead of replacing it.
     */
    var bankList: ArrayList<ChildrensForMethods>? = null
    private var selectedAddress: Address? = null
    private var cart: Cart? = null
    private var pincodeResponse: PincodeVerifyResponse? = null
    private var selectedBank: ChildrensForMethods? = null
    /**
     * Despite its name, this holds the full unfiltered copy of the bank list and is the source for
     * every filter and restore.
     */
    var filteredBanks: ArrayList<ChildrensForMethods>? = null
    private var guestDetails: GuestUserDetails? = null
    /**
     * When true, orders go through the guest draft-order request and no last payment is recorded.
     */
    private var guestAvailable = false

    private val paymentViewModel: PaymentViewModel by lazy {
        ViewModelProviders.of(this).get(PaymentViewModel::class.java)
    }

    /**
     * In dp, subtracted from the search view's reveal animation centre x in onCreateOptionsMenu.
     */
    private val searchViewOffset = 40
    /**
     * Sent back to the caller on back or up. It becomes false once the user agrees to drop the
     * offer in onClick.
     */
    private var razorpayOffer: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_banking)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setTitle("NET BANKING")
        // Must run before setupBankList, because setupBankList copies bankList into filteredBanks.
        readIntentExtras()
        setupBankList()
        setupSearchView()

    }

    /**
     * If the extras are missing, every field keeps its null/false default; getBoolean also gives
     * false when a key is absent.
     */
    private fun readIntentExtras() {
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                razorpayOffer = bundle.getBoolean(Constants.Bundle.RazorPayOffer)
                guestDetails = bundle.getParcelable(Constants.Bundle.DRAFT_TOKEN)
                guestAvailable = bundle.getBoolean("GUEST_AVAILABLE")
                bankList = bundle.getParcelableArrayList(Constants.Bundle.BankList)
                selectedAddress = bundle.getParcelable(Constants.Bundle.SelectAddress)
                cart = bundle.getParcelable(Constants.Bundle.Cart)
                pincodeResponse =
                    bundle.getParcelable(Constants.Bundle.PIN_CODE_RESPONSE)
            }
        }
    }
    /**
     * Closing the search puts the full list back into bankList.
     */
    private fun setupSearchView() {
        searchView.setOnSearchViewListener(object : SimpleSearchView.SearchViewListener {
            override fun onSearchViewShown() {
            }

            override fun onSearchViewClosed() {
                // Copied into a local val so the null check holds for the mutable property.
                val list = filteredBanks
                if (list != null) {
                    bankList?.clear()
                    bankList?.addAll(list)
                    recycler_view_banks.adapter?.notifyDataSetChanged()
                }
            }

            override fun onSearchViewShownAnimation() {
            }

            override fun onSearchViewClosedAnimation() {
            }
        })
    }

    private fun setupBankList() {
        recycler_view_banks.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_view_banks.addItemDecoration(
                DividerItemDecoration(
                    this,
                    DividerItemDecoration.VERTICAL
                )
            )
        // A Razorpay instance is made here and passed with the activity and list to the adapter.
        val razorPayCheckout = Razorpay(this)
        // Each item is copied, so clear/addAll on bankList never empties this list. If bankList is
        // null, or the cast to ArrayList fails, this stays null and search filtering and restoring
        // do nothing.
        filteredBanks = bankList?.map { it.copy() } as? ArrayList<ChildrensForMethods>
        recycler_view_banks.adapter = ViewMoreBankAdapter(this, bankList, razorPayCheckout, 5)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.child_layout_net_banking -> {
                // If the view has no such tag, selectedBank becomes null and the checkout later
                // sends a null bank key.
                selectedBank = v?.getTag(R.string.tag_ChildrensForMethods) as ChildrensForMethods?
                if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers!!) {
                    ClickDialog.show(
                        this,
                        resources.getString(R.string.title_move_to_razor_pay)
                    )
                    ClickDialog.addPositiveButton(object : ClickDialog.DialogClickListener {
                        override fun onClick(view: View) {
                            ClickDialog.dismiss()
                            // Replaces the invoice total with removed_coupon_amt and clears the
                            // offer id and discount code, so the draft order built next carries no
                            // offer.
                            cart?.invoice?.total = cart?.payment_mode?.removed_coupon_amt
                            cart?.payment_mode?.data?.offerId = ""
                            cart?.payment_mode?.razorpay_offers = null
                            cart?.invoice?.discount_code = null

                            razorpayOffer = false
                            // razorpay_offers was set to null just above; this leaves it false.
                            cart?.payment_mode?.razorpay_offers = false

                            // Runs only after the dialog is dismissed and the cart has been
                            // stripped of the offer.
                            if (guestAvailable) {

                                initGuestDraftOrder()
                            } else {

                                placeOrder()
                            }
                        }
                    }, resources.getString(R.string.title_ok))
                    // Cancel only closes the dialog: no order is made and the cart keeps its
                    // offer.
                    ClickDialog.addNegativeButton(
                        CancelClickListener(),
                        resources.getString(R.string.title_cancel)
                    )
                } else {
                    if (guestAvailable) {
                        initGuestDraftOrder()
                    } else {
                        placeOrder()
                    }
                }
            }
        }
    }

    /**
     * Used only when the total is zero. The request goes out with payment type FREE, and on
     * success the app opens the order-placed screen directly, with no Razorpay step.
     */
    fun initFreeDraftOrder() {
        sendPaymentAnalytics(cart, "new", "NET BANKING")
        val total = cart?.invoice?.total
        val email = FreshchatRestorer.getUserObject(this)
        // This is a shared static field. It is set first because the DraftOrder below reads it
        // back.
        Constants.PaymentType.PaymentType = Constants.PaymentType.FREE
        val draftOrder = DraftOrder(
            email = email?.email ?: null,
            paymentType = Constants.PaymentType.PaymentType,
            paymentGateWay = Constants.PaymentType.PaymentGateWay,
            total = total.toString(),
            offerId = cart?.payment_mode?.data?.offerId,
            contactNumber = selectedAddress?.phone.toString(),
            shipping_address = selectedAddress,
            billing_address = selectedAddress
        )
        // start() at the end runs execute(), which sends the request and observes the result with
        // this activity as owner and as the blocking-UI observer's context.
        val createDraftOrderObserver = object : SugarHttpHandler() {
            override fun execute() {
                val result = paymentViewModel.createDraftOrder(draftOrder)
                result?.observe(
                    this@NetBankingActivity, object :
                        SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse, RefreshTokenMainRespone>(
                        this@NetBankingActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(
                            response: PlacedOrderDetailsResponse?
                        ) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            OrderEventHelper.onOrderPlaced(this@NetBankingActivity)
                            val args = Bundle()
                            args.putParcelable(Constants.Bundle.PlacedOrder, response)
                            NavigationHelper.openOrderPlaced(this@NetBankingActivity, args)
                        }

                        // A quantity problem shows the server message in a dialog; its OK button
                        // opens the collection screen.
                        override fun responseIsOkWithCartQuantityIsOutOfRange(
                            response: PlacedOrderDetailsResponse?
                        ) {
                            super.responseIsOkWithCartQuantityIsOutOfRange(response)
                            showErrorMessage(response?.message)
                        }

                        override fun responseIsOkWithFailFromSugarServer(
                            response: PlacedOrderDetailsResponse?
                        ) {
                            // The base handler is called without the response; the message is then
                            // shown as a toast.
                            super.responseIsOkWithFailFromSugarServer()
                            CustomToast(this@NetBankingActivity).showMessage(response?.message.toString())
                        }

                    }
                )
            }
        }
        createDraftOrderObserver.start()
    }

    private fun placeOrder() {
        if (cart?.invoice?.total?.toDouble() == 0.0) {
            initFreeDraftOrder()
        } else {
            initCardDraftOrder()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        searchView.setMenuItem(menu.findItem(R.id.action_search))
        // Moves the reveal animation centre 40 dp, converted to pixels, to the left.
        searchView.revealAnimationCenter.x -= DimensionUtils.dpToPx(searchViewOffset, this)
        searchView.setOnQueryTextListener(this)
        return true
    }

    /**
     * Both trackers get the same four values: gateway, payment type, the invoice subtotal parsed
     * to a double (null if absent or unparseable), and the discount code. In this activity it is
     * called only from initFreeDraftOrder.
     */
    fun sendPaymentAnalytics(cart: Cart?, paymentType: String?, paymentGateWay: String?) {

        val cartProduct1 = cart?.products?.let { CommonUtils.getOrNullAt(it, 0) }
        val cartProduct2 = cart?.products?.let { CommonUtils.getOrNullAt(it, 1) }
        val cartProduct3 = cart?.products?.let { CommonUtils.getOrNullAt(it, 2) }
        val cartProduct4 = cart?.products?.let { CommonUtils.getOrNullAt(it, 3) }


        val itemBreed1 = cartProduct1?.title; val itemName1 = cartProduct1?.product_type; val price1=cartProduct1?.price; val quantity1=cartProduct1?.quantity
        val itemBreed2 = cartProduct2?.title; val itemName2 = cartProduct2?.product_type; val price2=cartProduct2?.price; val quantity2=cartProduct2?.quantity
        val itemBreed3 = cartProduct3?.title; val itemName3 = cartProduct3?.product_type; val price3=cartProduct3?.price; val quantity3=cartProduct3?.quantity
        val itemBreed4 = cartProduct4?.title; val itemName4= cartProduct4?.product_type;val  price4=cartProduct4?.price; val quantity4=cartProduct4?.quantity
        val orderValue = cart?.invoice?.total?.let { CommonUtils.parseDoubleOrNull(it) }
        val productCount = cart?.products?.size
        val roundedTotal = cart?.invoice?.subtotal?.let { CommonUtils.parseDoubleOrNull(it) }
        val coupon = cart?.invoice?.discount_code
        val discount = cart?.invoice?.discount_price?.let { CommonUtils.parseDoubleOrNull(it) }

        WebEngageTracker.checkoutPaymentEvent(
                this@NetBankingActivity,
                paymentGateWay,
                paymentType,
                roundedTotal,
                coupon
            )
        AnalyticsEventDispatcher.trackCheckoutDetails(
            this@NetBankingActivity,
            paymentGateWay,
            paymentType,
            roundedTotal,
            coupon
        )
    }

    /**
     * Builds the Razorpay options from the draft-order response and opens the payment screen,
     * which reports back to this activity under Constants.RazorPay.RequestCode.
     */
    fun openRazorpayCheckout(resBody: RazorpayDraftOrderResbody?) {

        try {
            val jsonObject = JSONObject()
            jsonObject.put("currency", "INR")
            // Amount in paise
            jsonObject.put("amount", resBody?.invoice?.total?.toString()?.let { Math.round(it.toDouble() * 100).toInt() }.toString().trim())
            jsonObject.put("order_id", resBody?.orderId)
            val userObj = FreshchatRestorer.getUserObject(this)
            // Guests use the email from the guest details; signed-in users use the stored user
            // object. The key is left out when the email is null.
            val email = if (guestAvailable) guestDetails?.emailId else userObj?.email
            if (email != null) {
                jsonObject.put("email", email)
            }
            jsonObject.put("contact", selectedAddress?.phone)
            jsonObject.put("method", "netbanking")
            // The bank key comes from the row tapped in onClick.
            jsonObject.put("bank", selectedBank?.bankKey)
            // The JSON is turned into a string with Gson and passed to the payment screen with the
            // customer id, guest flag and guest token.
            val payload = Gson().toJson(jsonObject)
            val bundle = Bundle()
            bundle.putString(Constants.Bundle.Payload, payload)
            bundle.putString(Constants.Bundle.Customer_Id, resBody?.razorpay_customer_id)
            bundle.putBoolean("GUEST_AVAILABLE", guestAvailable)
            bundle.putString(Constants.Bundle.DRAFT_TOKEN, guestDetails?.token)

            // Only signed-in users record a last payment. If there is no user or id, the !! throws
            // inside the try, so the payment screen is never opened.
            if (!guestAvailable) {
                val lastPaymentDetails = LastPaymentDetails(userObj?.id!!.toLong(), "NET BANKING", selectedBank)
                addLastPayment(lastPaymentDetails)
            }
            // The payment outcome comes back to this activity under
            // Constants.RazorPay.RequestCode.
            NavigationHelper.openRazorpayPayment(this, bundle, "NET BANKING", Constants.RazorPay.RequestCode)
        } catch (e: Exception) {
            // Any failure, including an unparseable total, is only printed, and the user stays on
            // the bank list.
            e.printStackTrace()
        }
    }

    /**
     * Sends the last-used method and bank to the server without waiting. The observer overrides
     * nothing, so only the base class handles the response.
     */
    fun addLastPayment(lastPaymentDetails: LastPaymentDetails) {
        val lastPaymentHttpHandler = object : SugarHttpHandler() {
            override fun execute() {
                val result = paymentViewModel.fetchLastPayment(lastPaymentDetails)
                result.observe(
                    this@NetBankingActivity,
                    object : SugarBlockingUiNetworkObserver<LastPaymentModel, RefreshTokenMainRespone>(
                        this@NetBankingActivity, this
                    ) {}
                )
            }
        }
        lastPaymentHttpHandler.start()
    }

    /**
     * Prepaid Razorpay order for a signed-in user. It also sends the stored draft-order token and
     * the Firebase instance id as the session key. On success it continues to
     * openRazorpayCheckout.
     */
    fun initCardDraftOrder() {
        val total = cart?.invoice?.total
        val email = FreshchatRestorer.getUserObject(this)
        val draftToken = FreshchatRestorer.getDraftToken(this)
        Constants.PaymentType.PaymentType = Constants.PaymentType.PREPAID


        val draftOrder = DraftOrder(
            email = email?.email,
            paymentType = Constants.PaymentType.PaymentType,
            paymentGateWay = Constants.PaymentGateWay.Razorpay,
            total = total.toString(),
            offerId = cart?.payment_mode?.data?.offerId,
            contactNumber = selectedAddress?.phone.toString(),
            shipping_address = selectedAddress,
            billing_address = selectedAddress,
            draftOrderToken = draftToken,
            sessionKey = FirebaseInstanceId.getInstance().id.toString()
        )
        val createDraftOrderObserver = object : SugarHttpHandler() {
            override fun execute() {
                val result = paymentViewModel.createRazorpayOrder(draftOrder)
                result?.observe(
                    this@NetBankingActivity, object :
                        SugarBlockingUiNetworkObserver<RazorpayDraftOrderResponse, RefreshTokenMainRespone>(
                        this@NetBankingActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(
                            response: RazorpayDraftOrderResponse?
                        ) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            // If the response is null, nothing further happens and no checkout
                            // opens.
                            response?.let {
                                openRazorpayCheckout(it.resbody)
                            }
                        }

                        override fun responseIsOkWithCartQuantityIsOutOfRange(
                            response: RazorpayDraftOrderResponse?
                        ) {
                            super.responseIsOkWithCartQuantityIsOutOfRange(response)
                            showErrorMessage(response?.message)
                        }

                        override fun responseIsOkWithFailFromSugarServer(
                            response: RazorpayDraftOrderResponse?
                        ) {
                            // A server failure gets only the base handling; no message is shown
                            // here.
                            super.responseIsOkWithFailFromSugarServer()
                        }

                    }
                )
            }
        }
        createDraftOrderObserver.start()
    }

    /**
     * Guest version of the prepaid order. It uses the guest email and token, always sends an empty
     * offer id, and sends the device id as both deviceId and deviceToken.
     */
    private fun initGuestDraftOrder() {
        val total = cart?.invoice?.total
        Constants.PaymentType.PaymentType = Constants.PaymentType.PREPAID
        val email = FreshchatRestorer.getUserObject(this)
        val draftToken = FreshchatRestorer.getDraftToken(this)
        val draftOrder = GuestDraftOrder(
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
            draftOrderToken = draftToken,
            sessionKey = FirebaseInstanceId.getInstance().id.toString()
        )
        val createDraftOrderObserver = object : SugarHttpHandler() {
            override fun execute() {
                // The result is handled the same way as in initCardDraftOrder: success opens the
                // checkout, and a quantity problem shows the error dialog.
                val result = paymentViewModel.createGuestRazorpayOrder(draftOrder)
                result?.observe(
                    this@NetBankingActivity,
                    object : SugarBlockingUiNetworkObserver<RazorpayDraftOrderResponse, RefreshTokenMainRespone>(
                            this@NetBankingActivity,
                            this
                        ) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: RazorpayDraftOrderResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            response?.let {
                                openRazorpayCheckout(it.resbody)
                            }
                        }

                        override fun responseIsOkWithCartQuantityIsOutOfRange(
                            response: RazorpayDraftOrderResponse?
                        ) {
                            super.responseIsOkWithCartQuantityIsOutOfRange(response)
                            showErrorMessage(response?.message)
                        }

                        override fun responseIsOkWithFailFromSugarServer(response: RazorpayDraftOrderResponse?) {
                            super.responseIsOkWithFailFromSugarServer()
                        }

                    }
                )
            }
        }
        createDraftOrderObserver.start()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Filters the full copy by case-insensitive substring, so "hd" matches "HDFC Bank". If any
     * bank has a null title, the non-local return false leaves the function and the displayed list
     * stays unchanged.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        filteredBanks?.filter { item ->
            item.bankTitle?.contains(newText as CharSequence, true) ?: return false
        }?.let {
            bankList?.clear()
            bankList?.addAll(it)
            recycler_view_banks.adapter?.notifyDataSetChanged()
        }
        return false
    }

    /**
     * Clearing the query brings back the full list, the same way closing the search does.
     */
    override fun onQueryTextCleared(): Boolean {
        val list = filteredBanks
        if (list != null) {
            bankList?.clear()
            bankList?.addAll(list)
            recycler_view_banks.adapter?.notifyDataSetChanged()
        }
        return false
    }

    /**
     * The up button returns the offer flag the same way onBackPressed does.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val intent = Intent()
            intent.putExtra(Constants.Bundle.RazorPayOffer, razorpayOffer)
            setResult(RESULT_OK, intent)
            finish()
            return true
        }
        return false
    }

    override fun onBackPressed() {
        // While the search view handles back itself, the activity is not closed.
        if (searchView.onBackPressed()) {
            return
        }
        val intent = Intent()
        intent.putExtra(Constants.Bundle.RazorPayOffer, razorpayOffer)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * A null message shows nothing. Otherwise the dialog's OK button opens the collection screen.
     */
    fun showErrorMessage(message: String?) {
        message?.let {
            ClickDialog.show(this@NetBankingActivity, it)
            ClickDialog.addPositiveButton(object : ClickDialog.DialogClickListener {
                override fun onClick(clickHandler: View) {
                    NavigationHelper.openActivity(
                        this@NetBankingActivity,
                        Constants.Activity.CollectionActivity
                    )
                }
            }, resources.getString(R.string.title_ok))
        }
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the activity; it only
     * dismisses the shared dialog.
     */
    class CancelClickListener : ClickDialog.DialogClickListener {
        override fun onClick(v: View) {
            ClickDialog.dismiss()
        }
    }

    /**
     * Returns the cart as it stands, including any offer removal made in onClick.
     */
    fun getCart(): Cart? {
        return cart
    }
}
