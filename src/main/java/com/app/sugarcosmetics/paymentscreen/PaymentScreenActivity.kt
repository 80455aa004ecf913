/*
 * Runs the checkout payment step: it reads the chosen address, cart and pincode check from the
 * launching intent, shows the invoice, address and product list, and lets the user pick Paytm or
 * cash on delivery. The radio choice is written to the shared Constants.PaymentType.PaymentType
 * value, which onClick reads later to pick a path. Cash on delivery and free orders go straight to
 * createDraftOrder. Paytm first asks the server for a checksum, then runs the Paytm SDK
 * transaction, then sends the SDK result to verifyPaytmPayment. Each server call runs inside a
 * SugarHttpHandler whose execute observes what the view model returns, and both success paths end
 * on the order success screen.
 */
package com.app.sugarcosmetics.paymentscreen

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.addtocart.Invoice
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar
import app.analytics.EventTracker2
import app.login.nav.NavigationHelper
import app.order.payment.CartProductAdapter
import app.order.payment.ItemSpacingDecoration
import app.order.payment.PaymentConfig
import app.order.payment.PaymentViewModel
import app.ui.toast.CustomToast
import app.dialog.ClickDialog
import app.model.FreshchatRestorer
import app.utils.DimensionUtils
import app.utils.ListUtils.TagListParser
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import kotlinx.android.synthetic.main.activity_payment_screen.*

class PaymentScreenActivity : SugarActivity(), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {
    // Created on first use and scoped to this activity through ViewModelProviders, so the same
    // PaymentViewModel instance is returned across configuration changes of this activity.
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(PaymentViewModel::class.java)
    }
    // Set only from the launching intent's extras in onCreate; it stays null when the extra is
    // absent, and then the invoice and product list are not filled.
    var cart: Cart? = null
    var address: Address? = null
    var pincodeResponse: PincodeVerifyResponse? = null
    var adapter: CartProductAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_screen)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setTitle("Payment")
        // Listeners must be bound before the Paytm radio is checked below. Checking it then fires
        // onCheckedChanged, which stores Paytm as the shared payment type and sets the button
        // text. Without this order the shared payment type would keep whatever value it already
        // held.
        bindClickListeners()
        if (intent != null) {
            radioPaytm.isChecked = true
            val bundle = intent.extras
            if (bundle != null) {
                address = bundle.getParcelable(Constants.Bundle.SelectAddress)
                cart = bundle.getParcelable(Constants.Bundle.Cart)
                pincodeResponse =
                    bundle.getParcelable<PincodeVerifyResponse>(Constants.Bundle.PIN_CODE_RESPONSE)
            }
            // Cash on delivery is hidden when the pincode details are missing or do not allow it
            pincodeResponse?.let {
                it.resbody?.let {
                    val cod = pincodeResponse?.resbody?.pincode_cod
                    // A pincode_cod of 0 hides the option, while any other value or a null one
                    // leaves it visible. When pincodeResponse itself is null the whole block is
                    // skipped and the option stays visible.
                    if (cod != null) {
                        if (cod == 0) {
                            radioCod.visibility = View.GONE
                        }
                    }
                } ?: run {
                    radioCod.visibility = View.GONE
                }
            }
            cart?.let {
                showInvoice(it.invoice)
            }
            address?.let {
                showAddress(it)
            }
            cart?.let {
                setupProductsList(it.products)
            }
        }
    }

    // Home closes this screen; every item, including unhandled ones, is reported as consumed
    // because the method always returns true.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item!!.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    // Lays out the cart's products in a vertical list with spacing between items; onCreate calls
    // it once per activity creation.
    private fun setupProductsList(products: ArrayList<Product>?) {
        recycler_view_products.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        adapter = CartProductAdapter(this, products)
        recycler_view_products.adapter = adapter
        recycler_view_products.addItemDecoration(ItemSpacingDecoration())
    }

    // Fills the address card from the activity's address field. address2 is appended to the first
    // line after a single space only when it is non-null.
    private fun showAddress(address: Address) {
        textview_name.text = this.address?.first_name + " " + this.address?.last_name
        textview_address_line_one.text = this.address?.address1
        if (this.address?.address2 != null) {
            textview_address_line_one.append(" " + this.address?.address2)
        }
        textview_city.text = this.address?.city
        textview_state.text = this.address?.province
        textview_pin_code.text = this.address?.zip
        textview_phone_number.text = "Phone No. " + this.address?.phone
    }

    // Each amount is shown only when it is non-null; for a non-null value the toString check
    // passes unless its text is blank. A null field, or a null invoice, clears its text view.
    // Amounts are formatted through DimensionUtils.setAmount, except shipping, which is written as
    // its plain string form.
    private fun showInvoice(invoice: Invoice?) {
        if (invoice?.subtotal.toString().trim().isNotEmpty() && invoice?.subtotal != null) {
            val invoiceSubtotal = invoice.subtotal
            invoiceSubtotal?.let {
                DimensionUtils.setAmount(value_text_view_sub_total, it)
            }
        } else {
            value_text_view_sub_total.text = ""
        }

        if (invoice?.taxes.toString().trim().isNotEmpty() && invoice?.taxes != null) {
            val invoiceTax = invoice.taxes
            invoiceTax?.let {
                DimensionUtils.setAmount(value_text_view_tax, it)
            }
        } else {
            value_text_view_tax.text = ""
        }

        if (invoice?.discount_price.toString().trim().isNotEmpty() && invoice?.discount_price != null) {
            val discountPrice = invoice.discount_price
            discountPrice?.let {
                DimensionUtils.setAmount(value_text_view_discount, it)
            }
        } else {
            value_text_view_discount.text = ""
        }

        if (invoice?.shipping.toString().trim().isNotEmpty() && invoice?.shipping != null) {
            val invoiceShipping = invoice.shipping
            invoiceShipping?.let {
                value_text_view_shipping.text = it.toString()
            }
        } else {
            value_text_view_shipping.text = ""
        }

        if (invoice?.total.toString().trim().isNotEmpty() && invoice?.total != null) {
            val invoiceTotal = invoice.total
            invoiceTotal?.let {
                DimensionUtils.setAmount(value_text_view_Total, it)
            }
        } else {
            value_text_view_Total.text = ""
        }
    }

    // The button routes to this activity's onClick and the radio group to its onCheckedChanged.
    private fun bindClickListeners() {
        button_proceed_to_payment.setOnClickListener(this)
        radioPaymentMode.setOnCheckedChangeListener(this)
    }


    // Does nothing for a null message. Otherwise it shows a ClickDialog whose OK button opens the
    // collection screen; the out-of-range cart responses below use it.
    fun showErrorDialog(message: String?) {
        message?.let {
            ClickDialog.show(this, message)
            ClickDialog.addPositiveButton(object : ClickDialog.DialogClickListener {
                override fun onClick(view: View) {
                    NavigationHelper.openActivity(
                        this@PaymentScreenActivity,
                        Constants.Activity.CollectionActivity
                    )
                }
            }, getString(R.string.title_ok))
        }

    }

    // First step of the Paytm path. It builds a DraftOrder from the cart total, the stored user's
    // email, the current shared payment type and gateway, the cart's offer id and the address
    // phone, passing the address for both address arguments, then asks the server for a checksum.
    private fun initPaytmDraftOrderService() {
        val totalAmount = cart?.invoice?.total
        val user = FreshchatRestorer.getUserObject(this)
        val email = user?.email
        val draftOrder = DraftOrder(
            email,
            Constants.PaymentType.PaymentType,
            Constants.PaymentType.PaymentGateWay,
            totalAmount.toString(),
            cart?.payment_mode?.data?.offerId,
            address?.phone.toString(),
            address,
            address
        )
        // The server call lives in execute of this handler, which is passed to the observer
        // together with the activity; nothing is requested until start is called below.
        val sugarHttpHandler = object : SugarHttpHandler() {
            override fun execute() {
                viewModel.createChecksum(draftOrder)
                    ?.observe(
                        this@PaymentScreenActivity,
                        object : SugarBlockingUiNetworkObserver<CheckSumResponse, RefreshTokenMainRespone>(
                            this@PaymentScreenActivity,
                            this
                        ) {
                            // Only a non-null checksum response moves on to the Paytm SDK.
                            override fun responseIsOkWithSuccessFromSugarServer(data: CheckSumResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(data)
                                data?.let { startPaytmTransaction(it) }
                            }

                            // A failure reported by the server shows the server's message in a
                            // Snackbar, and nothing further happens.
                            override fun responseIsOkWithFailFromSugarServer(data: CheckSumResponse?) {
                                super.responseIsOkWithFailFromSugarServer()
                                Snackbar.make(
                                    button_proceed_to_payment,
                                    data?.message.toString(),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }

                            // A cart quantity out of range goes to showErrorDialog, whose OK
                            // button leads back to the collection screen.
                            override fun responseIsOkWithCartQuantityIsOutOfRange(data: CheckSumResponse?) {
                                super.responseIsOkWithCartQuantityIsOutOfRange(data)
                                showErrorDialog(data?.message)
                            }
                        })

            }
        }
        sugarHttpHandler.start()
    }

    // Second Paytm step. The transaction_id from the checksum response becomes the Paytm ORDER_ID
    // and its checksum field becomes CHECKSUMHASH. The Freshchat session id is the customer id,
    // and the cart total is the amount.
    private fun startPaytmTransaction(response: CheckSumResponse) {
        val user = FreshchatRestorer.getUserObject(this)
        val email = user?.email
        val customerId = FreshchatRestorer.getSessionId(this).toString()
        val orderAmount = cart?.invoice?.total.toString()
        val orderId = response.resbody?.transaction_id.toString()
        val callBackUrl = response.resbody?.checksum
        val mobileNumber = address?.phone
        // Only email and the checksum are null-checked. customerId, orderAmount and orderId come
        // from toString(), so a null source becomes "null" and still passes. If any check fails,
        // a generic error message is shown and no payment starts.
        if (email != null && email.isNotEmpty() && customerId.isNotEmpty() && orderAmount.isNotEmpty() && orderId.isNotEmpty() && callBackUrl != null && callBackUrl.isNotEmpty()) {
            // Keys are the parameter names PaytmOrder reads. Merchant id, website, callback base
            // and industry type come from PaymentConfig.paytmConfig, and the channel is fixed to
            // WAP.
            val service = PaymentConfig.paymentPGService
            val paramMap = HashMap<String, String>()
            paramMap["MID"] = PaymentConfig.paytmConfig.mid.toString()
            paramMap["ORDER_ID"] = orderId // Order Number
            paramMap["CUST_ID"] =
                customerId // Customer ID
            paramMap["CHANNEL_ID"] = "WAP"
            paramMap["TXN_AMOUNT"] =
                orderAmount
            paramMap["WEBSITE"] = PaymentConfig.paytmConfig.website.toString() // Website Name
            // The callback is the configured base followed directly by the order id with no
            // separator added, so base B and order 123 give B123.
            paramMap["CALLBACK_URL"] =
                PaymentConfig.paytmConfig.callbackUrl + orderId // Post Payment response endpoint
            // Despite its name, callBackUrl holds resbody.checksum from the server response.
            paramMap["CHECKSUMHASH"] = callBackUrl // Obtain CHECKSUMHASH from server
            paramMap["MOBILE_NO"] = mobileNumber.toString()
            paramMap["EMAIL"] = email
            paramMap["INDUSTRY_TYPE_ID"] = PaymentConfig.paytmConfig.industryTypeId.toString()
            val order = PaytmOrder(paramMap)
            // The order must be handed to initialize before startPaymentTransaction runs; null is
            // passed as the second argument.
            service.initialize(order, null)
            service.startPaymentTransaction(this, true, true, object : PaytmPaymentTransactionCallback {
                // Only a RESPCODE equal to Constants.PaymentType.ResponseSuccess goes on to server
                // verification. Any other code shows a generic error and makes no server call.
                override fun onTransactionResponse(inResponse: Bundle) {
                    val paytmResponse = TagListParser.parseResponse(inResponse)
                    if (paytmResponse.RESPCODE == Constants.PaymentType.ResponseSuccess) {
                        initVerifyChecksumv2(paytmResponse)
                    } else {
                        CustomToast(this@PaymentScreenActivity).showMessage(getString(R.string.title_something_went_wrong))
                    }
                }

                // This and the remaining SDK failure and cancel callbacks only show a toast; none
                // of them calls the server or leaves this screen.
                override fun onErrorLoadingWebPage(i: Int, inErrorMessage: String, inFailingUrl: String) {
                    CustomToast(this@PaymentScreenActivity).showMessage(inErrorMessage)
                }

                override fun someUIErrorOccurred(inErrorMessage: String) {
                    CustomToast(this@PaymentScreenActivity).showMessage(inErrorMessage)
                }

                override fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle) {
                    CustomToast(this@PaymentScreenActivity).showMessage(inErrorMessage)
                }

                override fun onBackPressedCancelTransaction() {
                    CustomToast(this@PaymentScreenActivity).showMessage(getString(R.string.title_transaction_failed))
                }

                override fun networkNotAvailable() {
                    CustomToast(this@PaymentScreenActivity).showMessage(getString(R.string.title_network_not_available))
                }

                override fun clientAuthenticationFailed(inErrorMessage: String) {
                    CustomToast(this@PaymentScreenActivity).showMessage(inErrorMessage)
                }
            })
        } else {
            CustomToast(this@PaymentScreenActivity).showMessage(getString(R.string.title_something_went_wrong))
        }
    }

    // Final Paytm step. It sends the parsed SDK response to the server for verification and, on
    // success, passes the placed order to the success screen under Constants.Bundle.PlacedOrder.
    // No failure or out-of-range handler is overridden here, unlike the other two calls. Unlike
    // initDraftOrderService, this path does not call EventTracker2.logPurchaseCompleted.
    private fun initVerifyChecksumv2(paytmResponse: PaytmResponse) {
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                viewModel.verifyPaytmPayment(paytmResponse)
                    ?.observe(
                        this@PaymentScreenActivity,
                        object :
                            SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse, RefreshTokenMainRespone>(
                                this@PaymentScreenActivity,
                                this
                            ) {
                            override fun responseIsOkWithSuccessFromSugarServer(data: PlacedOrderDetailsResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(data)
                                val orderDetailsBundle = Bundle()
                                orderDetailsBundle.putParcelable(
                                    Constants.Bundle.PlacedOrder,
                                    data
                                )
                                NavigationHelper.navigateToOrderSuccess(
                                    this@PaymentScreenActivity,
                                    orderDetailsBundle
                                )
                            }
                        })
            }
        }
        httpHandler.start()
    }

    // Stores the choice in the shared Constants.PaymentType.PaymentType, which onClick and both
    // DraftOrder builders read later, and relabels the button. Any other checked id changes
    // nothing.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.radioCod -> {
                Constants.PaymentType.PaymentType = Constants.PaymentType.COD
                button_proceed_to_payment.setText("CONFIRM ORDER")
            }
            R.id.radioPaytm -> {
                Constants.PaymentType.PaymentType = Constants.PaymentType.Paytm
                button_proceed_to_payment.setText("PROCEED TO PAYMENT")
            }
        }

    }

    // Reads the shared payment type at click time and logs the begin-payment event for any
    // non-null type. FREE and COD both create a draft order directly, and Paytm starts the
    // checksum path. Any other non-null value only logs the event. A null type shows a dialog
    // asking for a payment mode instead.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_proceed_to_payment -> {
                val paymentType = Constants.PaymentType.PaymentType
                paymentType?.let {
                    EventTracker2.logBeginPayment(this, paymentType)
                    when (paymentType) {
                        Constants.PaymentType.FREE -> {
                            initDraftOrderService()
                        }

                        Constants.PaymentType.Paytm -> {
                            initPaytmDraftOrderService()
                        }

                        Constants.PaymentType.COD -> initDraftOrderService()


                    }
                } ?: run {
                    ClickDialog.show(this, "Please select a payment mode")
                    ClickDialog.addPositiveButton(object : ClickDialog.DialogClickListener {
                        override fun onClick(view: View) {
                            ClickDialog.dismiss()
                        }
                    }, "Dismiss")
                }
            }
        }
    }

    // Used for cash on delivery and free orders. It builds the DraftOrder exactly as
    // initPaytmDraftOrderService does and asks the server to create the order, with no Paytm step
    // in between.
    private fun initDraftOrderService() {
        val totalAmount = cart?.invoice?.total
        val user = FreshchatRestorer.getUserObject(this)
        val email = user?.email
        val draftOrder = DraftOrder(
            email,
            Constants.PaymentType.PaymentType,
            Constants.PaymentType.PaymentGateWay,
            totalAmount.toString(),
            cart?.payment_mode?.data?.offerId,
            address?.phone.toString(),
            address,
            address
        )
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                viewModel.createDraftOrder(draftOrder)
                    ?.observe(
                        this@PaymentScreenActivity,
                        object :
                            SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse, RefreshTokenMainRespone>(
                                this@PaymentScreenActivity,
                                this
                            ) {
                            override fun responseIsOkWithSuccessFromSugarServer(data: PlacedOrderDetailsResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(data)
                                // This path logs the completed purchase before opening the success
                                // screen with the placed order.
                                EventTracker2.logPurchaseCompleted(this@PaymentScreenActivity)
                                val orderDetailsBundle = Bundle()
                                orderDetailsBundle.putParcelable(
                                    Constants.Bundle.PlacedOrder,
                                    data
                                )
                                NavigationHelper.navigateToOrderSuccess(
                                    this@PaymentScreenActivity,
                                    orderDetailsBundle
                                )
                            }

                            // Failure and out-of-range handling match initPaytmDraftOrderService:
                            // either a Snackbar with the server's message or showErrorDialog.
                            override fun responseIsOkWithFailFromSugarServer(data: PlacedOrderDetailsResponse?) {
                                super.responseIsOkWithFailFromSugarServer()
                                Snackbar.make(
                                    button_proceed_to_payment,
                                    data?.message.toString(),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }

                            override fun responseIsOkWithCartQuantityIsOutOfRange(data: PlacedOrderDetailsResponse?) {
                                super.responseIsOkWithCartQuantityIsOutOfRange(data)
                                showErrorDialog(data?.message)
                            }
                        })
            }
        }
        httpHandler.start()
    }
}
