/*
 * Gives the payment screens one place to start payment network calls: drafting orders, Paytm
 * checksum and verification, Razorpay orders and signature checks, guest OTP checks and
 * last-payment lookups. Each public method hands its argument to one repository's request and
 * returns that repository's LiveData, which fills in later from the network. Each repository is
 * built on first use and kept for the ViewModel's lifetime, so one instance serves repeated calls.
 */
package app.order.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.guestcheckout.VerifyGuestOrderOtpRepository
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.GuestDraftOrder
import com.app.sugarcosmetics.entity.guest_checkout.GuestVerifyOtp
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse
import com.app.sugarcosmetics.entity.placedorder.RazorpayGuestVerifySignatureResbody
import com.app.sugarcosmetics.entity.placedorder.RazorpayVerifySignatureResbody
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel

class PaymentViewModel : ViewModel() {

    /**
     * Error messages as Strings, one LiveData per payment area, exposed as MutableLiveData so
     * callers can post to them.
     */
    val paymentError: MutableLiveData<String> = MutableLiveData()
    val orderError: MutableLiveData<String> = MutableLiveData()
    val verifyError: MutableLiveData<String> = MutableLiveData()
    val placedOrderError: MutableLiveData<String> = MutableLiveData()
    val paytmError: MutableLiveData<String> = MutableLiveData()
    val razorpayError: MutableLiveData<String> = MutableLiveData()
    val guestError: MutableLiveData<String> = MutableLiveData()
    val lastPaymentError: MutableLiveData<String> = MutableLiveData()
    val draftError: MutableLiveData<String> = MutableLiveData()
    val checksumError: MutableLiveData<String> = MutableLiveData()

    /**
     * by lazy uses synchronized initialization by default, so each repository is created once even
     * if two threads touch it first at the same time.
     */
    val draftOrderService by lazy {
        DraftOrderRepository()
    }
    val guestOtpService by lazy {
        VerifyGuestOrderOtpRepository()
    }


    val checkSumService by lazy {
        CheckSumRepository()
    }

    val paytmVerifyService by lazy {
        PaytmRepository()
    }

    val razorpayDraftService by lazy {
        RazorpayDraftOrderRepository()
    }

    val guestDraftService by lazy {
        GuestDraftOrderRepository()
    }


    val razorpayVerifyService by lazy {
        RazorpayVerifyRepository()
    }

    val razorpayGuestVerifyService by lazy {
        GuestVerifyRepository()
    }

    val lastPaymentDetailsService by lazy {
        AddLastPaymentRepository()
    }

    val lastPaymentByResponseService by lazy {
        LastPaymentRepository()
    }
    /**
     * Both last-payment methods return LastPaymentModel. This one looks it up from a String, while
     * fetchLastPayment looks it up from a LastPaymentDetails.
     */
    fun fetchLastPaymentByResponse(reponse: String): LiveData<LastPaymentModel> {
        return lastPaymentByResponseService.request(reponse)
    }

    fun createGuestRazorpayOrder(draftOrder: GuestDraftOrder): LiveData<RazorpayDraftOrderResponse> {
        return guestDraftService.request(draftOrder)
    }

    fun verifyRazorpayGuestPayment(paymentResponse: RazorpayGuestVerifySignatureResbody): LiveData<PlacedOrderDetailsResponse> {
        return razorpayGuestVerifyService.request(paymentResponse)
    }

    fun verifyPaytmPayment(paymentResponse: PaytmResponse): LiveData<PlacedOrderDetailsResponse> {
        return paytmVerifyService.request(paymentResponse)
    }

    fun verifyRazorpayPayment(paymentResponse: RazorpayVerifySignatureResbody): LiveData<PlacedOrderDetailsResponse> {
        return razorpayVerifyService.request(paymentResponse)
    }

    fun fetchLastPayment(reponse: LastPaymentDetails): LiveData<LastPaymentModel> {
        return lastPaymentDetailsService.request(reponse)
    }

    /**
     * createChecksum and createRazorpayOrder take the same DraftOrder but return a gateway
     * response. This method returns the placed-order details instead.
     */
    fun createDraftOrder(draftOrder: DraftOrder): LiveData<PlacedOrderDetailsResponse> {
        return draftOrderService.request(draftOrder)
    }

    fun verifyGuestOtp(guestVerifyOtp: GuestVerifyOtp): LiveData<PlacedOrderDetailsResponse> {
        return guestOtpService.request(guestVerifyOtp)
    }

    /**
     * In the repositories shown, each call makes a new LiveData and a new network call. To read a
     * result again, keep observing the returned value rather than calling again.
     */
    fun createChecksum(draftOrder: DraftOrder): LiveData<CheckSumResponse> {
        return checkSumService.request(draftOrder)
    }

    fun createRazorpayOrder(draftOrder: DraftOrder): LiveData<RazorpayDraftOrderResponse> {
        return razorpayDraftService.request(draftOrder)
    }
}
