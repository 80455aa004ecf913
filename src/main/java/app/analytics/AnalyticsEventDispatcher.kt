/*
 * Forwards analytics calls from screens to up to three sinks, EventTracker2, EventTracker and
 * AnalyticsEvents. Each method passes on its caller's arguments, sometimes with a fixed event key
 * added. The object keeps no fields, so its methods need no setup and can be called in any order.
 * Inside a method the sinks run in the order written. Where they share one try block, a throw from
 * an earlier sink skips the later ones. Error handling varies by method: some print the stack
 * trace, some drop the exception silently, and some let it reach the caller.
 */
package app.analytics

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.WebEngage.add_to_wishlist
import com.app.sugarcosmetics.entity.WebEngage.remove_product
import com.app.sugarcosmetics.entity.home.Image
import com.app.sugarcosmetics.entity.orders.OrderX
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.wishlist_v2.Variants

/**
 * Declared as a Kotlin object, so every caller uses one shared instance. It has no properties, so
 * no state carries from one tracking call to the next. Every method takes a Context or an
 * AppCompatActivity and hands it straight to the sinks.
 */
object AnalyticsEventDispatcher {

    /**
     * Sends the caller's event name to two sinks as a registration. Both calls are in one try, so
     * if EventTracker2 throws, EventTracker is never reached. The Exception is printed and not
     * rethrown, so the caller carries on either way.
     */
    fun trackGenericEvent(context: Context, eventName: String?) {
        try {
            EventTracker2.logFbCompleteRegistration(context, eventName)
            EventTracker.trackCompleteRegistration(context, eventName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the fixed key "Request_OTP" to three sinks: EventTracker2, then EventTracker, then
     * AnalyticsEvents. The casing differs from trackOtpRequested, which sends "request_otp", so
     * the sinks receive two distinct strings.
     */
    fun trackOtpRequestAll(context: Context) {
        try {
            EventTracker2.logEventPush4(context, "Request_OTP")
            EventTracker.trackEvent(context, "Request_OTP")
            AnalyticsEvents.logNamedEvent(context, "Request_OTP")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Calls EventTracker2 alone. trackResendOtp below has the same shape but goes through a
     * different EventTracker2 method.
     */
    fun trackSubmitOtp(context: Context) {
        try {
            EventTracker2.logEventBasic(context, "Submit_OTP")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackResendOtp(context: Context) {
        try {
            EventTracker2.logEventPush4(context, "Resend_OTP")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * There is no try/catch here. If AnalyticsEvents throws, the exception reaches the caller and
     * EventTracker never gets the response string.
     */
    fun trackVerifyOtpResponse(context: Context, verifyOtp_api_response: String) {
        AnalyticsEvents.logLoginSubmitOtp(context, verifyOtp_api_response)
        EventTracker.trackLoginSubmitOtp(context, verifyOtp_api_response)
    }

    /**
     * Passes all five values unchanged to a single sink, in the same order as the parameters. A
     * null label is passed on as is.
     */
    fun trackActionWithSource(context: Context, action: String, source: String, eventName: String, label: String?) {
        try {
            EventTracker2.logProductActionEvent(context, action, source, eventName, label)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the same four arguments to three sinks inside one try. The first sink to throw stops
     * the rest: if EventTracker2 fails, neither EventTracker nor AnalyticsEvents logs anything.
     */
    fun trackActionTriple(context: Context, action: String, source: String, eventName: String) {
        try {
            EventTracker2.logActionEvent(context, action, source, eventName)
            EventTracker.trackActionEvent(context, action, source, eventName)
            AnalyticsEvents.logActionEvent(context, action, source, eventName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Makes a single AnalyticsEvents call with no guard. The event may be null and is forwarded as
     * received.
     */
    fun trackStringEvent(context: Context, event: String?) {
        AnalyticsEvents.logSupportIntent(context, event)
    }

    /**
     * Only optLogin == true takes the opt-in branch. False and null both log the plain
     * login-initiated events. Each branch calls EventTracker2, then AnalyticsEvents, then
     * EventTracker, with no try/catch, so a throw stops the later sinks.
     */
    fun trackActivityToggle(appCompatActivity: AppCompatActivity, event: String?, optLogin: Boolean?) {
        if (optLogin == true){
            EventTracker2.logOptLoginInitiated(appCompatActivity,event)
            AnalyticsEvents.logOptLoginInitiated(appCompatActivity, event)
            EventTracker.trackOptLoginInitiatedWithType(appCompatActivity,event)
        }else{
            EventTracker2.logLoginInitiated(appCompatActivity,event)
            AnalyticsEvents.logLoginInitiated(appCompatActivity, event)
            EventTracker.trackLoginInitiatedWithType(appCompatActivity,event)

        }
    }

    /**
     * Only EventTracker2 logs here. A true isSuccess selects signup-started; false or null selects
     * signup-initiated.
     */
    fun trackConditionalActivityEvent(appCompatActivity: AppCompatActivity, param: String?, isSuccess: Boolean?) {
        if (isSuccess == true){
            EventTracker2.logSignupStarted(appCompatActivity, param)
        }else{
            EventTracker2.logSignupInitiated(appCompatActivity, param)

        }
    }

    /**
     * Calls all three sinks every time with the same param, in the order EventTracker2,
     * AnalyticsEvents, EventTracker. There is no try/catch, so an exception from an earlier sink
     * skips the later ones and reaches the caller.
     */
    fun trackActivityEventWithFlag(appCompatActivity: AppCompatActivity, param: String?, isSuccess: Boolean?) {
        EventTracker2.logSignupSuccess(appCompatActivity, param)
        AnalyticsEvents.logSignupSuccess(appCompatActivity, param)
        EventTracker.trackSignupSuccess(appCompatActivity, param)
    }

    /**
     * Logs to EventTracker only, with no event argument. True picks the opt-in call; false or null
     * picks the plain one.
     */
    fun trackBooleanActivityEvent(appCompatActivity: AppCompatActivity, isScreen: Boolean?) {
        if (isScreen == true){
            EventTracker.trackOptLoginInitiated(appCompatActivity)
        }else{
            EventTracker.trackLoginInitiated(appCompatActivity)
        }
    }

    /**
     * Each branch calls two sinks, EventTracker2 and then AnalyticsEvents. A null optIn is treated
     * like false and logs the non-opt email submit.
     */
    fun trackActivityState(appCompatActivity: AppCompatActivity, optIn: Boolean?) {
        if (optIn == true){
            EventTracker2.logOptSubmitEmail(appCompatActivity)
            AnalyticsEvents.logOptSubmitEmail(appCompatActivity)
        }else{
            EventTracker2.logSubmitEmail(appCompatActivity)
            AnalyticsEvents.logSubmitEmail(appCompatActivity)
        }
    }

    /**
     * The parameter is typed Context, so any Context is accepted despite its name. True logs
     * opt-login success and false or null logs plain login success. Either branch goes to all
     * three sinks without a try.
     */
    fun trackLoginState(appCompatActivity: Context, optIn: Boolean?) {
        if (optIn == true){
            EventTracker2.logOptLoginSuccess(appCompatActivity)
            AnalyticsEvents.logOptLoginSuccess(appCompatActivity)
            EventTracker.trackOptLoginSuccess(appCompatActivity)
        }else{
            EventTracker2.logLoginSuccess(appCompatActivity)
            AnalyticsEvents.logLoginSuccess(appCompatActivity)
            EventTracker.trackLoginSuccess(appCompatActivity)
        }
    }

    /**
     * Straight pass-through: each nullable value reaches AnalyticsEvents unchanged and in the same
     * position.
     */
    fun trackProductSectionExpanded(context: Context, category: String?, subCategory: String?, productId: String?) {
        AnalyticsEvents.logProductSectionExpanded(context, category, subCategory, productId)
    }

    /**
     * Forwards the three nullable values to AnalyticsEvents.logCancelInitiate in parameter order.
     */
    fun trackCancelInitiate(context: Context, source: String?, eventName: String?, productId: String?) {
        AnalyticsEvents.logCancelInitiate(context, source, eventName, productId)
    }

    /**
     * Forwards six values to AnalyticsEvents.logCancelSuccess in the order received. The nullable
     * Long time is passed through without conversion.
     */
    fun trackLongMultiEvent(context: Context, time: Long?, screenType: String?, screenTitle: String?, data: String?, subscriptionType: String?) {
        AnalyticsEvents.logCancelSuccess(context, time, screenType, screenTitle, data, subscriptionType)
    }

    /**
     * Sends the event to AnalyticsEvents and then EventTracker with no try. A failure in the first
     * call stops the second.
     */
    fun trackSimpleEvent(context: Context, event: String?) {
        AnalyticsEvents.logLoginPageView(context, event)
        EventTracker.trackLoginPageView(context, event)
    }

    /**
     * Eight arguments are forwarded by position, and several share the type String?. Swapping two
     * of them at a call site still compiles, so the order must match logNotifyMe exactly.
     */
    fun trackLongEvent(
        context: Context,
        event: String?,
        type: String?,
        referralCode: String?,
        milestone: Long?,
        status: String?,
        reward: String?,
        amount: Double?
    ) {
        AnalyticsEvents.logNotifyMe(context, event, type, referralCode, milestone, status, reward, amount)
    }

    /**
     * Passes login_status as the only argument to EventTracker2.logCartRemoveProduct. No other
     * sink is called.
     */
    fun trackLoginStatus(context: Context, login_status: String) {
        EventTracker2.logCartRemoveProduct(context, login_status)
    }

    /**
     * Sends the five values to AnalyticsEvents.logCheckoutPayment in parameter order; progress is
     * forwarded as a nullable Double.
     */
    fun trackCheckoutDetails(context: Context, event: String?, message: String?, progress: Double?, state: String?) {
        AnalyticsEvents.logCheckoutPayment(context, event, message, progress, state)
    }

    /**
     * From here through trackReturnPolicyViewed, each method sends one fixed key to its own
     * EventTracker2 method. Several accept a nullable Context and pass it on as is, and none wraps
     * the call in a try.
     */
    fun trackFaqViewed(context: Context?) {
        EventTracker2.logPendingEvent(context, "more_faq")
    }

    fun trackTncOpened(context: Context?) {
        EventTracker2.logDeferredEvent(context, "more_tnc")
    }

    fun trackSupportOpened(cartActivity: Context?) {
        EventTracker2.logMaybeEvent(cartActivity, "support")
    }

    fun trackAvailableOffers(context: Context) {
        EventTracker2.logPlainEvent(context, "available_offers")
    }

    /**
     * The key "Offers" is capitalised, unlike the lowercase keys in the surrounding methods, so it
     * reaches EventTracker2 exactly as written.
     */
    fun trackOffersOpened(context: Context) {
        EventTracker2.logGenericEvent(context, "Offers")
    }

    fun trackStoreLocatorOpened(context: Context?) {
        EventTracker2.logOptionalEvent(context, "more_store_locator")
    }

    fun trackAboutUsOpened(cartActivity: Context?) {
        EventTracker2.logEventSafely(cartActivity, "more_about_us")
    }

    /**
     * Unlike its neighbours, this also calls AnalyticsEvents.logMoreBlog, which receives only the
     * Context and not the "more_blog" key.
     */
    fun trackBlogOpened(cartActivity: Context?) {
        EventTracker2.logNullableEvent(cartActivity, "more_blog")
        AnalyticsEvents.logMoreBlog(cartActivity)
    }

    fun trackReturnPolicyViewed(context: Context?) {
        EventTracker2.logOptionalEventName(context, "more_return_policy")
    }

    /**
     * Sends the source screen and list text to AnalyticsEvents.logOfferCodeCopied; both may be
     * null.
     */
    fun trackDiscountLoginPrompt(context: Context, sourceScreen: String?, list: String?) {
        AnalyticsEvents.logOfferCodeCopied(context, sourceScreen, list)
    }

    /**
     * The fixed key "dont_cancel_order_tapped" goes first, followed by the caller's orderId and
     * orderStatus in that order. Both values may be null.
     */
    fun trackDontCancelOrder(
        cartActivity: Context,
        orderId: String?,
        orderStatus: String?
    ) {
        EventTracker2.logOrderStatusEvent(cartActivity, "dont_cancel_order_tapped", orderId, orderStatus)
    }

    /**
     * Fixed key only; the Context is the only caller input that reaches EventTracker2.
     */
    fun trackAddressSelected(appCompatActivity: Context) {
        EventTracker2.logEventSimple(appCompatActivity, "address_selected")
    }

    /**
     * Each referral method from here wraps one EventTracker2 call in a try that prints and then
     * discards any Exception. Tracking failures therefore never reach the calling screen. Errors
     * that are not Exceptions still propagate.
     */
    fun trackReferralVpaAdded(cartActivity: Context) {
        try {
            EventTracker2.logEventPush(cartActivity, "referral_vpa_added")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackVpaInputTapped(cartActivity: Context) {
        try {
            EventTracker2.logDirectEvent(cartActivity, "vpa_input_tapped")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackReferralTncViewed(cartActivity: Context) {
        try {
            EventTracker2.logEventPass(cartActivity, "referral_tnc_viewed")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

     /**
      * Has no try/catch, unlike the referral methods around it, so an exception from EventTracker2
      * reaches the caller.
      */
     fun trackSignupViewed(cartActivity: Context) {
         EventTracker2.logEventDirect(cartActivity, "signup_view")
     }
    /**
     * Sends only the fixed key "collection_sort" to EventTracker2, without a try.
     */
    fun trackCollectionSort(context: Context?, selected_facet: String) {
        EventTracker2.logNamedEvent(context, "collection_sort")
    }

    fun trackCollectionFilterCleared(context: Context) {
        EventTracker2.logEventForContext(context, "collection_filter_cleared")
    }

    /**
     * The catch body is empty, so a failure in trackReferAndEarn leaves no stack trace or other
     * output.
     */
    fun trackReferralDialog(cartActivity: Context) {
        try{
            EventTracker.trackReferAndEarn(cartActivity)
        }catch (e: Exception){
            // Tracking failures are ignored here.
        }
    }

    /**
     * Calls AnalyticsEvents first, then EventTracker2, then EventTracker, all with the caller's
     * eventName inside one try. trackNamedEventSafe makes the same three calls in the same order.
     */
    fun trackEventSafe(context: Context, eventName: String) {
        try {
            AnalyticsEvents.logNamedEvent(context, eventName)
            EventTracker2.logCustomEvent(context, eventName)
            EventTracker.trackCustomEvent(context, eventName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Maps the nullable flag to a state string; null and false both become "off". For example,
     * isEnabled = true sends ("refer_a_friend", "on") to both sinks, while null sends
     * ("refer_a_friend", "off").
     */
    fun trackReferToggle(cartActivity: Context, isEnabled: Boolean?) {
        try {
            val state = if(isEnabled == true) "on" else "off"
            EventTracker2.logReferral(cartActivity, "refer_a_friend", state)
            EventTracker.trackReferralState(cartActivity, "refer_a_friend", state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each of the next four methods sends one fixed referral key through a different EventTracker2
     * method, printing and swallowing any Exception.
     */
    fun trackReferralShare(cartActivity: Context) {
        try{
            EventTracker2.logEventDispatch(cartActivity, "referral_share")
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun trackReferralWhatsapp(cartActivity: Context) {
        try{
            EventTracker2.logEventForward(cartActivity, "referral_share_whatsapp")
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun trackReferralHelp(cartActivity: Context) {
        try{
            EventTracker2.logEventUnchecked(cartActivity, "referral_help_button_tapped")
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun trackReferralViewed(cartActivity: Context) {
        try{
            EventTracker2.logEventPush2(cartActivity, "referral_viewed")
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

   /**
    * Passes offerTitle as the event argument to EventTracker2.logWishlist, with no fixed key and
    * no try/catch.
    */
   fun trackSourceEvent(cartActivity: Context, offerTitle: String) {
       EventTracker2.logWishlist(cartActivity, offerTitle)
   }

    /**
     * Sends the literal "check_EDD" and the source to three sinks inside one try. The name comes
     * before the source in all three calls.
     */
    fun trackEddCheck(cartActivity: Context, source: String) {
        try{
            EventTracker2.logSourcedNamedEvent(cartActivity, "check_EDD", source)
            EventTracker.trackEventWithSource(cartActivity, "check_EDD", source)
            AnalyticsEvents.logNamedSourcedEvent(cartActivity,"check_EDD", source);
           }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Calls two sinks with no try. If EventTracker2 throws, AnalyticsEvents is skipped and the
     * exception reaches the caller.
     */
    fun trackSourceScreen(cartActivity: Context, Source_screen_name: String) {
        EventTracker2.logNavMore(cartActivity, Source_screen_name)
        AnalyticsEvents.logNavMoreOption(cartActivity, Source_screen_name);
    }

    /**
     * Passes source before eventName in all three calls. This is the reverse of trackEddCheck,
     * where the name comes first.
     */
    fun trackSourceEventNamed(
        context: Context,
        source: String,
        eventName: String
    ) {
        try{
            EventTracker2.logSourcedEvent(context, source, eventName);
            EventTracker.trackSourcedEvent(context, source, eventName);
            AnalyticsEvents.logSourcedEvent(context, source, eventName);
         }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Sends the fixed key "login_support" to EventTracker2 alone.
     */
    fun trackEventByName(context: Context) {
        EventTracker2.logEventPlain(context, "login_support");
    }

    /**
     * Has the same body as trackEventSafe: the same three sinks in the same order, under one try
     * that prints failures.
     */
    fun trackNamedEventSafe(context: Context, eventName: String) {
        try {
            AnalyticsEvents.logNamedEvent(context, eventName)
            EventTracker2.logCustomEvent(context, eventName)
            EventTracker.trackCustomEvent(context, eventName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the fixed key "cart_login_initiated" to EventTracker2 with no guard.
     */
    fun trackCartLoginStarted(cartActivity: Context) {
        EventTracker2.logEventRelay(cartActivity, "cart_login_initiated")
    }

    /**
     * EventTracker2 and then AnalyticsEvents receive the same nullable event; there is no try.
     */
    fun trackEventPair(context: Context, event: String?) {
        EventTracker2.logNavHome(context, event)
        AnalyticsEvents.logNavHome(context, event)
    }


    /**
     * The source value reaches EventTracker2 only. AnalyticsEvents.logNavMyAccount gets the event
     * alone.
     */
    fun trackPairEventWithSource(context: Context, event: String?, source: String?) {
        EventTracker2.logNavHomeWithLoginState(context, event, source)
        AnalyticsEvents.logNavMyAccount(context, event)
    }

    /**
     * Forwards the rating value as a nullable Float along with the other fields to
     * logProductReviewed in the same order.
     */
    fun trackFloatEvent(context: Context, productId: String?, value: Float?, isSuccess: Boolean?, Source: String?) {
        AnalyticsEvents.logProductReviewed(context, productId, value, isSuccess, Source)
    }

    /**
     * isReset is the only non-null parameter. The products list may be null and is passed through
     * to logCheckoutInitiated after the filter values.
     */
    fun trackProductFilter(context: Context, colours: String?, amt_min: Double?, amt_max: Double?, colour: String?, page_no: Double?, products: ArrayList<Product>?, isReset: Boolean) {
        AnalyticsEvents.logCheckoutInitiated(context, colours, amt_min, amt_max, colour, page_no, products, isReset)
    }

    /**
     * Passes the nullable flag and both strings to logApplyCode without mapping null to false.
     */
    fun trackSourceBoolean(context: Context, event: String?, boolean: Boolean?, Source: String?) {
        AnalyticsEvents.logApplyCode(context, event, boolean, Source)
    }

    /**
     * Sends event and code to AnalyticsEvents, then to EventTracker, with no try.
     */
    fun trackReferShare(context: Context, event: String?, code: String?) {
        AnalyticsEvents.logReferShare(context, event, code)
        EventTracker.trackReferShare(context, event, code)
    }

    fun trackRegistration(context: Context, category: String?) {
        AnalyticsEvents.logRegistration(context, category)
    }

    fun trackOrderTracking(context: Context, event: String?, code: String?) {
        AnalyticsEvents.logOrderTracking(context, event, code);
    }

    fun trackChatInitiated(context: Context, order_id: String?) {
        AnalyticsEvents.logChatInitiated(context, order_id);
    }

    /**
     * This method and trackCancelOrderChat share logOrderDetailsEvent and differ only in the fixed
     * key. The reasons and the nullable request flag are passed through unchanged.
     */
    fun trackCancelOrderTap(context: Context, orderId: String?, cancelReason: String?, detailCancelReason: String?, isRequestCancel: Boolean?) {
        EventTracker2.logOrderDetailsEvent(context, "cancel_order_tapped", orderId, cancelReason, detailCancelReason, isRequestCancel)
    }

    fun trackCancelOrderChat(context: Context, orderId: String?, cancelReason: String?, detailCancelReason: String?, isRequestCancel: Boolean?) {
        EventTracker2.logOrderDetailsEvent(context, "cancel_order_chat_initiated", orderId, cancelReason, detailCancelReason, isRequestCancel)
    }

    /**
     * Sends the event and status to AnalyticsEvents and then EventTracker; a throw in the first
     * skips the second.
     */
    fun trackReferView(context: Context, event: String?, status: String?) {
        AnalyticsEvents.logReferView(context, event, status)
        EventTracker.trackReferView(context, event, status);
    }

    /**
     * isRequested reaches AnalyticsEvents and EventTracker, but EventTracker2 gets only the fixed
     * key "request_otp". No try guards the three calls.
     */
    fun trackOtpRequested(context: Context, isRequested: Boolean) {
        EventTracker2.logEventPush3(context, "request_otp");
        AnalyticsEvents.logLoginRequestOtp(context, isRequested)
        EventTracker.trackRequestOtp(context, isRequested);
    }

    /**
     * Forwards the screen name and the nullable Int to logProductCategoryViewed.
     */
    fun trackProductCategoryViewed(context: Context, screenName: String?, number: Int?) {
        AnalyticsEvents.logProductCategoryViewed(context, screenName, number)
    }

    /**
     * Calls EventTracker before AnalyticsEvents, the reverse of most pairs in this object. Both
     * get the same thirteen arguments under one try, so a throw in EventTracker means
     * AnalyticsEvents never logs.
     */
    fun trackFullPurchase(context: Context, image_url: String?, page_title: String?, page_url: String?, price: Long?, product: String?, product_discount_percent: Double?, screen_name: String?, product_price: Double?, source: List<String>?, value: Double?, quantity: Int?, screenType: String?) {
        try {
            EventTracker.trackAddToCart(context, image_url, page_title, page_url, price, product, product_discount_percent, screen_name, product_price, source, value, quantity, screenType)
            AnalyticsEvents.logAddToCart(context, image_url, page_title, page_url, price, product, product_discount_percent, screen_name, product_price, source, value, quantity, screenType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Has no try. AnalyticsEvents runs first, then EventTracker, with the same eleven arguments in
     * the same order.
     */
    fun trackCartViewed(context: Context, cart_id: String?, amazon_fba: String?, cartTotalPrice: Double?, cartTotalDiscount: Double?, products: ArrayList<Product>?, totalCartEco: Double?, totalLoyaltyPoints: Double?, label: String?, upiCashback: String?, upiDiscount: String?) {
        AnalyticsEvents.logCartViewed(context, cart_id, amazon_fba, cartTotalPrice, cartTotalDiscount, products, totalCartEco, totalLoyaltyPoints, label, upiCashback, upiDiscount)
        EventTracker.trackCartViewed(context, cart_id, amazon_fba, cartTotalPrice, cartTotalDiscount, products, totalCartEco, totalLoyaltyPoints, label, upiCashback, upiDiscount)
    }

    /**
     * Sends the event to AnalyticsEvents and then EventTracker with no guard.
     */
    fun trackLoginSignupSuccess(context: Context, event: String?) {
       AnalyticsEvents.logLoginSignupSuccess(context, event)
        EventTracker.trackLoginSignupSuccess(context, event)
    }

    /**
     * Sends the same four values to both sinks in matching order; the reward balance stays a
     * nullable Double.
     */
    fun trackSugarFamRewards(context: Context, page_title: String?, reward_balance: Double?, dailyAppCheckin: String?) {
        AnalyticsEvents.logSugarFamRewards(context, page_title, reward_balance, dailyAppCheckin)
        EventTracker.trackSugarFamRewards(context, page_title, reward_balance, dailyAppCheckin)
    }

    /**
     * Passes nineteen positional arguments, identical for both sinks. Many share the types String?
     * or Double?, so their order must stay in step with both callee signatures.
     */
    fun trackProductView(context: Context, image_url: String?, page_title: String?, page_url: String?, price: Long?, product: String?, product_discount: Double?, product_discount_percent: Double?,product_price: Double?, product_sku: String?, product_type: String?, quantity: Int?, roundOffPrice: String?, screen_name: String?, screen_type: String?, value: Double?, rating: Int?, images: ArrayList<Image>?, variantSku: String?) {
        AnalyticsEvents.logProductView(context, image_url, page_title, page_url, price, product, product_discount, product_discount_percent, product_price, product_sku, product_type, quantity, roundOffPrice, screen_name, screen_type, value, rating, images, variantSku)
        EventTracker.trackProductView(context, image_url, page_title, page_url, price, product, product_discount, product_discount_percent, product_price, product_sku, product_type, quantity, roundOffPrice, screen_name, screen_type, value, rating, images, variantSku);
    }

    /**
     * All five address parts are non-null Strings, so the compiler rejects null for them. Only
     * AnalyticsEvents is called.
     */
    fun trackAddressDetails(context: Context, address_1: String, address_2: String, city: String, state: String, country: String) {
        AnalyticsEvents.logAddNewAddress(context, address_1, address_2, city, state, country)
    }

    /**
     * EventTracker logs first, then AnalyticsEvents, with one try guarding both. The orders list
     * may be null and is forwarded unchanged.
     */
    fun trackOrderTrackingList(context: Context, orders: List<OrderX>?, label: String?, source: String?) {
        try {
            EventTracker.trackOrderTracking(context, orders, label, source)
            AnalyticsEvents.logOrderTrackingList(context, orders, label, source)
         } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the three payment strings to AnalyticsEvents.logSearchWishlisted; no other sink is
     * called.
     */
    fun trackPaymentOption(context: Context, payment_method: String?, discount_applied: String?, total_amount: String?) {
        AnalyticsEvents.logSearchWishlisted(context, payment_method, discount_applied, total_amount)
    }

    /**
     * Forwards ten values to logFilter. Source is the only non-null parameter; the price and
     * quantity fields arrive as strings and are not parsed here.
     */
    fun trackCartItemRemove(context: Context, cartId: String?, varian_id: String?, item: String?, action: String?, product_price: String?, product_quantity: String?, product_sku: String?, product_total_price: String?, source: String) {
        AnalyticsEvents.logFilter(context, cartId, varian_id, item, action, product_price, product_quantity, product_sku, product_total_price, source)
    }

    /**
     * Sends the code and both amount strings to AnalyticsEvents.logSort in parameter order.
     */
    fun trackDiscountApply(context: Context, discount_code: String?, total_amount_webe: String?, totalAmountUpi: String?) {
        AnalyticsEvents.logSort(context, discount_code,total_amount_webe, totalAmountUpi)
    }

    fun trackCoupnRemove(context: Context, page_url: String?, product_price: Double?) {
        AnalyticsEvents.logRemoveCode(context, page_url, product_price)
    }

    /**
     * EventTracker2 gets the literal "Initiated Checkout" with price, count and screen class.
     * AnalyticsEvents gets only price and screen class, so product_count reaches just one sink.
     */
    fun trackCheckoutInitiated(context: Context, product_price: Double?, product_count: Int?, screen_class: String?) {
        EventTracker2.logPaymentCheckout(context, "Initiated Checkout", product_price, product_count, screen_class)
        AnalyticsEvents.logBeginCheckoutWithPrice(context, product_price, screen_class)
    }

    fun trackOrderDetailsScreen(context: Context, screenName: String?, screen_title: String?, screen_type: String?, product_price: Double?, product_quantity: Double?, product_total: Double?, product_sku: String?, product_type: String?) {
        AnalyticsEvents.logRemovedFromWishlist(context, screenName, screen_title, screen_type, product_price, product_quantity, product_total, product_sku, product_type);
    }

    /**
     * Passes the non-null list to logAddToWishlist as the same object, without copying or
     * filtering it.
     */
    fun trackWishlistAdds(context: Context, addToWishlist: ArrayList<add_to_wishlist>) {
        AnalyticsEvents.logAddToWishlist(context, addToWishlist)
    }

    /**
     * Hands the non-null list to logRemoveProduct unchanged.
     */
    fun trackRemoveProduct(context: Context, product: ArrayList<remove_product>) {
        AnalyticsEvents.logRemoveProduct(context, product)
    }

    fun trackMyStyleUploads(context: Context, status: String?, page_title: String?, tag_id: String?) {
        AnalyticsEvents.logCollectionReferView(context, status, page_title, tag_id)
    }

    /**
     * AnalyticsEvents runs first and EventTracker second, with no try, so a failure in the first
     * call skips the second.
     */
    fun trackEvent(context: Context, eventName: String?, page_url: String?, msg_events: String?) {
        AnalyticsEvents.logOutOfStockNotification(context, eventName, page_url, msg_events)
        EventTracker.trackOosNotification(context, eventName, page_url, msg_events)
    }

    /**
     * The empty catch swallows any Exception silently. AnalyticsEvents runs first, so if it
     * throws, EventTracker logs nothing and no trace is printed.
     */
    fun trackAppsFlyerEvent(context: Context, event_name: String?, page_url: String?, product_price: Double?, source: String, quantity: Long?, cartID: String?, productId: String?, value: Double?) {
        try {
            AnalyticsEvents.logAddToCartBasic(context, event_name, page_url, product_price, source, quantity, cartID, productId, value)
            EventTracker.trackAddToCartEvent(context, event_name, page_url, product_price, source, quantity, cartID, productId, value)
        } catch (e: Exception) {
            // Tracking failures are ignored here.
        }
    }

    fun trackGapiOrderEvent(context: Context, orderId: String?, category: String?, productIds: String?, orderValue: Double?, totalQuantity: Int?, contentType: String?, discount: Double?, sourceScreen: String?) {
        AnalyticsEvents.logGapiOrderEvent(context, orderId, category, productIds, orderValue, totalQuantity, contentType, discount, sourceScreen)
    }

    /**
     * Handles three cases. True logs "opt_create_account", false logs "create_account", and null
     * matches neither branch, so nothing is logged. The event name comes before the Context in
     * both EventTracker calls.
     */
    fun trackCreateNewAccount(context: Context, isOpted: Boolean?) {
        try {
            if (isOpted == true) {
                EventTracker.trackNamedEvent("opt_create_account", context)
            } else if (isOpted == false) {
                EventTracker.trackEventByName("create_account", context)
            }
        } catch (e: Exception) {
            // Tracking failures are ignored here.
        }
    }

    /**
     * Sends the two nullable strings to logShareProductPage; only AnalyticsEvents is called.
     */
    fun trackShareProductWishList(context: Context, source_screen: String?, share_data: String?) {
        AnalyticsEvents.logShareProductPage(context, source_screen, share_data);

    }
    fun trackPurchaseSuccess(context: Context, totalAmount: Int?) {
        AnalyticsEvents.logRecentProducts(context, totalAmount)
    }

    /**
     * Forwards the product id and title to AnalyticsEvents.logVideoPlayed in that order.
     */
    fun trackCloseArPopup(context: Context, productId: String?, productTitle: String?) {
        AnalyticsEvents.logVideoPlayed(context, productId,productTitle)
    }

    fun trackOfferShare(
        context: Context,
        offerId: String?,
        eventTitle: String?,
        imageSize: Int?,
        offerTitle: String?,
        screenName: String?
    ) {
        AnalyticsEvents.logRecentProductClick(context,offerId,eventTitle, imageSize, offerTitle, screenName);
    }

    /**
     * Passes the term, type and screen name to logFrequentlySearched with no other sink.
     */
    fun trackSearchFlow(context: Context, searchTerm: String?, searchType: String?, screenName: String?) {
        AnalyticsEvents.logFrequentlySearched(context, searchTerm, searchType,screenName);

    }

    fun trackSearchTripleClickedAlt(context: Context, search_query: String?, Source: String?, category: String?) {
        AnalyticsEvents.logSearchHotpicks(context, search_query, Source, category);
    }

    fun trackSearchDoneAlt(context: Context, screen_name: String?,results_count: Int?, total_results: String?, screen_title: String?) {
        AnalyticsEvents.logSearchDone(context, screen_name, results_count, total_results, screen_title);
    }

    fun trackSearchInitiateAlt(context: Context, screen_name: String?, screen_title: String?) {
        AnalyticsEvents.logSearchInitiate(context, screen_name, screen_title);
    }
    /**
     * Forwards seven values in one call; the nullable active flag and screen_count are passed
     * without defaults.
     */
    fun trackSugarStreamingWithValue(context: Context, name: String?, source_screen: String?, page_url: String?, source_url: String?, active: Boolean?, screen_count: Int?) {
        AnalyticsEvents.logSugarStreaming(
            context,
            name,
            source_screen,
            page_url,
            source_url,
            active,
            screen_count
        );
    }
    fun trackStaticPageView(context: Context, name: String?) {
        AnalyticsEvents.logOfferClick(context, name);
    }
    /**
     * Two overloads of logSimilarProducts are in use. This one passes a name and an id;
     * trackSimilarProductsViewedAlt passes only the id.
     */
    fun trackViewAllSimilarProducts(context: Context, name: String?, productId: Int?) {
        AnalyticsEvents.logSimilarProducts(context, name, productId);
    }
    fun trackSimilarProductsViewedAlt(context: Context, productId: Int?) {
        AnalyticsEvents.logSimilarProducts(context, productId)
    }
    fun trackViewAllProductShadesAlt(context: Context, productId: String?) {
        AnalyticsEvents.logViewAllProductShades(context, productId);
    }

    /**
     * Sends the same nine arguments to AnalyticsEvents and then EventTracker, with no try between
     * them.
     */
    fun trackProductAddedAlt(context: Context, position: Int?, itemName: String?, productName: String?, price: Int?, quantity: Int?, variantId: String?, size: String?, source: String?) {
        AnalyticsEvents.logCartQuantityUpdate(
            context,
            position,
            itemName,
            productName,
            price,
            quantity,
            variantId,
            size,
            source
        );
        EventTracker.trackCartQuantityUpdate(
            context,
            position,
            itemName,
            productName,
            price,
            quantity,
            variantId,
            size,
            source
        )
    }

    /**
     * Forwards the five nullable fields to logSimilarProductClick in parameter order.
     */
    fun trackMultiFieldNamedEvent(
        context: Context,
        title: String?,
        subtitle: String?,
        value: Int?,
        unit: String?,
        productIds: String?
    ) {
        AnalyticsEvents.logSimilarProductClick(
            context,
            title,
            subtitle, value, unit,
            productIds
        );
    }

    fun trackSearchArZoomIn(context: Context, search_term: String?, results: String?, total_results: Int?) {
        AnalyticsEvents.logPincodeCheck(context, search_term, results, total_results);

    }
    /**
     * Sends eleven identical positional arguments to AnalyticsEvents and then EventTracker. A
     * throw in the first call skips the second and reaches the caller.
     */
    fun trackCheckoutCompleteTriple(
        context: Context,
        eventName: String?,
        message: String?,
        state: String?,
        retryId: String?,
        searchQuery: String?,
        label: String?,
        source: String?,
        amount: Double?,
        progress: Double?,
        total: Double?
    ) {
        AnalyticsEvents.logAddToWishlistDetailed(
            context, eventName, message, state, retryId,
            searchQuery, label, source,
            amount, progress, total
        );
        EventTracker.trackAddToWishlist(
            context, eventName, message, state, retryId,
            searchQuery, label, source,
            amount, progress, total
        )
    }

    /**
     * Passes the amount, coupon code and label to logPaymentFailure in that order.
     */
    fun trackCkeckoutCoupon(context: Context, amount: Double?, couponCode: String?, label: String?) {
        AnalyticsEvents.logPaymentFailure(context, amount, couponCode, label);
    }

    /**
     * Forwards the attempt fields to logHomeStory; attempt and attemptCount are separate nullable
     * Ints kept in that order.
     */
    fun trackOnboardingAttempts(context: Context, eventName: String?, pageUrl: String?, attemptCategory: String?, attempt: Int?, attemptCount: Int?, attemptResult: String?) {
        AnalyticsEvents.logHomeStory(
            context,
            eventName,
            pageUrl,
            attemptCategory,
            attempt,
            attemptCount,
            attemptResult
        );
    }

    fun trackSearchResultsDone(context: Context, search_term: String?, result: String?, source: String?, count: Int?) {
        AnalyticsEvents.logSearchResultsDone(context, search_term, result, source, count);

    }

    /**
     * Sends the event to EventTracker2 and then AnalyticsEvents with no guard.
     */
    fun trackNavigationTap(context: Context, event: String?) {
        EventTracker2.logNavCart(context, event)
        AnalyticsEvents.logNavCart(context, event)
    }

    /**
     * The nullable enabled flag is passed through to logForceUpdate; null is not mapped to false
     * here.
     */
    fun trackToggleEvent(context: Context, enabled: Boolean?, source: String?) {
        EventTracker2.logForceUpdate(context, enabled, source)
    }

    /**
     * The source is a non-null String and goes only to EventTracker2.logNavCategories.
     */
    fun trackSourceOpened(context: Context, source: String) {
        EventTracker2.logNavCategories(context, source)
    }

    /**
     * Uses a six-argument logCartQuantityUpdate overload, distinct from the nine-argument one
     * called in trackProductAddedAlt.
     */
    fun trackCartItemsViewed(context: Context, cartTotal: Double?, discount: Double?, cartId: String?, products: ArrayList<Product>?, value: Double?) {
        AnalyticsEvents.logCartQuantityUpdate(context, cartTotal, discount, cartId, products, value)
    }

    /**
     * The product argument is a non-null list of variant lists. It and its inner lists are
     * forwarded unchanged.
     */
    fun trackWishlistVariants(context: Context, wishlistId: String?, source: String?, product: List<ArrayList<Variants>>) {
        AnalyticsEvents.logWishlistView(context, wishlistId, source, product)
    }

    /**
     * Forwards value and count, both nullable Ints, to logOfferPageOpen.
     */
    fun trackCheckoutProceed(context: Context, value: Int?, count: Int?) {
        AnalyticsEvents.logOfferPageOpen(context, value, count)
    }


    /**
     * Both sinks get the home section with the same nine arguments. No try/catch: a throw in
     * AnalyticsEvents skips EventTracker.
     */
    fun trackNumericEvent(context: Context, layoutType: Int?, image: String?, imageUrl: String?, index: Int?, sectionSequence: Int?, sectionTitle: String?, layoutView: String?, productTitle: String?) {
        AnalyticsEvents.logHomeSection(context, layoutType, image, imageUrl, index, sectionSequence, sectionTitle, layoutView, productTitle)
        EventTracker.trackHomeSection(context, layoutType, image, imageUrl, index, sectionSequence, sectionTitle, layoutView, productTitle)
    }

    /**
     * Sends nine cart values to AnalyticsEvents.logRemoveCartProduct in parameter order; only this
     * one sink is called.
     */
    fun trackRemoveFromCart(context: Context, productName: String?, variantName: String?, productId: String?, productFinalPrice: Double?, quantity: Int?, stockAvailability: String?, discount: Double?, image: String?) {
        AnalyticsEvents.logRemoveCartProduct(context, productName, variantName, productId, productFinalPrice, quantity, stockAvailability, discount, image)
    }
}
