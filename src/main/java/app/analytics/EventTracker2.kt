package app.analytics

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger

object EventTracker2 {
    /**
     * Sent as fb_currency by the events that carry a value. logPaymentCheckout writes its own
     * "INR" literal, so changing this field does not affect that event.
     */
    val currency="INR"

    fun logNamedEvent(context: Context?,eventName: String){
        // A null context gives no logger, so the event is dropped without an error. This object
        // keeps no logger; every method builds a new one from the context it is given.
        val appEventsLogger=context?.let{ AppEventsLogger.newLogger(it) }
        if (appEventsLogger != null) {
            appEventsLogger?.logEvent(eventName)
        }
    }

    /**
     * Logs under "sign_singup_", the same event name that logAddressSelectedDefault uses. The
     * address flag goes under the "address_selected" key.
     */
    fun logAddressSelected(context: Context,addedAddressSelected:String){

        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)

        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        bundle.putString("address_selected", addedAddressSelected)
        fb.logEvent("sign_singup_", bundle)

    }

    fun logFbCompleteRegistration(context: Context, registrationMethod: String?) {
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)

        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        // A null method leaves the key out of the bundle instead of storing a null value.
        registrationMethod?.let {
            bundle.putString("fb_registration_method", it)
        }
        bundle.putString("fb_currency", currency) // Set the currency parameter

        fb.logEvent("fb_mobile_complete_registration", bundle)
    }

    /**
     * Uses the same event name, "signup_initiated", as logSignupStarted. Both send login_type only
     * when it is non-null.
     */
    fun logSignupInitiated(context: Context, loginType: String?) {
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)

        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        loginType?.let {
            bundle.putString("login_type", it)
        }

        fb.logEvent("signup_initiated", bundle)
    }
    
    fun logCreateAccount(context: Context){
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("create_account")
    }
    
    /**
     * The key here is camelCase "registrationMethod". logFbCompleteRegistration uses
     * "fb_registration_method" instead.
     */
    fun logSignupSuccess(context: Context,registrationMethod:String?){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        registrationMethod?.let {
            bundle.putString("registrationMethod",it)
        }
        fb.logEvent("signup_success",bundle)
    }
    
    fun logDeleteAddress(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("delete_address")
    }
    
    fun logSignupView(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("signup_view")
    }
    
    /**
     * Either status may be null and is then left out. If both are null, the event is sent with an
     * empty bundle.
     */
    fun logOrderStatusEvent(context: Context,eventName: String,orderStatus: String?,shippingStatus:String?){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        val bundle = Bundle()
        // Add some custom parameters to the event
        orderStatus?.let {
            bundle.putString("order_status", it)
        }
        // Add some more custom parameters to the event
        shippingStatus?.let {
            bundle.putString("shipping_status", it)
        }
        fb.logEvent(eventName, bundle)
    }
    
    // log event just receiving name and context
    fun logCustomEvent(context: Context,eventName:String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Log an event
        fb.logEvent(eventName)
    }
    
    fun logEditAddress(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Log an event
        fb.logEvent("edit_address")
    }
    
    /**
     * With a null context nothing is logged and no error is raised.
     */
    fun logOptionalEvent(context: Context?,eventName:String){
        // Get the AppEventsLogger instance
        val fb= context?.let{ AppEventsLogger.newLogger(it) }
        fb?.logEvent(eventName)
    }
    
    fun logEventForContext(context: Context,eventName:String){
        val fb=AppEventsLogger.newLogger(context)
        fb.logEvent(eventName)
    }
    
    fun logSubmitEmail(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Log an event
        fb.logEvent("submit_email")
    }
    
    fun logEditAddressSuccess(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Log a custom event
        fb.logEvent("edit_address_success")
    }
    
    /**
     * Behaves like logOptionalEvent: a null context logs nothing.
     */
    fun logMaybeEvent(context: Context?,eventName: String){
        // Get the AppEventsLogger instance
        val fb = context?.let { AppEventsLogger.newLogger(it) }
        fb?.logEvent(eventName)
    }
    
    fun logPendingEvent(context: Context?,eventName: String){
        // Get the AppEventsLogger instance
        val fb = context?.let { AppEventsLogger.newLogger(it) }
        fb?.logEvent(eventName)
    }
    
    fun logDeferredEvent(context: Context?,eventName: String){
        // Get the AppEventsLogger instance
        val fb = context?.let { AppEventsLogger.newLogger(it) }
        fb?.logEvent(eventName)
    }
    
    /**
     * isForceUpdate is stored with putBoolean, so it arrives as a boolean rather than a string. A
     * null argument is left out.
     */
    fun logForceUpdate(context: Context,isForceUpdate: Boolean?,clickButton: String?){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        isForceUpdate?.let {
            bundle.putBoolean("is_force_update",it)
        }
        clickButton?.let {
            bundle.putString("click_button",it)
        }
        // Log a custom event
        fb.logEvent("force_update", bundle)
    }
    
    fun logDirectEvent(context: Context,eventName: String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Log a custom event
        fb.logEvent(eventName)
    }
    
    fun logGwpPopup(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("gwp_popup")
    }
    
    fun doNothing(){
    
    }
    
    
    fun logGwpSelected(context: Context){
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("gwp_selected")
    }
    
    /**
     * value is passed as the event's value to sum, priced in currency. The content fields go under
     * the standard fb_content keys.
     */
    fun logViewContent(context: Context,contentData: String,contentId:String,value:Double,contentType:String,varaint_title:String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        bundle.putString("fb_content_type", contentType)
        bundle.putString("fb_content", contentData)
        bundle.putString("fb_content_id", contentId)
        bundle.putString("fb_currency", currency)
        fb.logEvent("fb_mobile_content_view", value, bundle)
    }
    
    fun logSearchHotpicks(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("search_hotpicks")
    }
    
    /**
     * All three strings are required and always sent. logShare stores the variant under
     * "variant_title", so the two events use different keys for it.
     */
    fun logViewItem(context: Context,item_id:String,product_title:String,varaint_title:String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        bundle.putString("item_id",item_id)
        bundle.putString("product_title",product_title)
        bundle.putString("varaint_title",varaint_title)
        fb.logEvent("view_item", bundle)
    }
    
    fun logImageSwiped(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("image_swiped")
    }
    
    /**
     * source is a non-null String here, so the key is always present.
     */
    fun logWishlist(context: Context,source:String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        val wishlistBundle = Bundle()
        wishlistBundle.putString("source", source)
        fb.logEvent("wishlist", wishlistBundle)
    }
    
    /**
     * Shares fb_mobile_initiated_checkout with logPaymentCheckout. value is attached as the sum
     * and numItems goes in as an int.
     */
    fun logInitiatedCheckout(context: Context,numItems:Int,value:Double){
        // get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        bundle.putInt("fb_num_items", numItems)
        bundle.putString("fb_currency", currency)
        fb.logEvent("fb_mobile_initiated_checkout", value, bundle)
    }
    
    fun logSearchWishlisted(context: Context){
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("search_wishlisted")
    }
    
    fun logPaymentCheckout(context: Context,eventName: String,numItems:Double?,paymentInfoAvailable:Int?,amount:String?){
    // Get the AppEventsLogger instance
        if (amount != null) {
            val fb = AppEventsLogger.newLogger(context)
            // Create a Bundle for additional event parameters
            val bundle = Bundle()
            numItems?.let {
                // toInt truncates toward zero, so 2.9 becomes 2 and 3.0 becomes 3.
                bundle.putInt("fb_num_items",it.toInt())
            }
            paymentInfoAvailable?.let {
                bundle.putInt("fb_payment_info_available",it)
            }
            // This is a literal, not the currency field.
            bundle.putString("fb_currency", "INR")
            // Log a custom event
            amount.toDoubleOrNull()?.let { fb.logEvent("fb_mobile_initiated_checkout", it, bundle) }
        }
    }

        
    fun logEventDirect(context: Context,eventName: String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent(eventName)
    }
    
    fun logLoginInitiated(context: Context,loginType:String?){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        // putString accepts null. A null loginType is therefore stored as a present key with a
        // null value, whereas logSignupInitiated leaves the key out.
        bundle.putString("login_type",loginType)
        fb.logEvent("login_initiated",bundle)
    }
    
    fun logLoginPageView(context: Context){
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("login_page_view")
    }
    
    fun logLoginSuccess(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("login_success")
    }
    
    fun logEventPlain(context: Context,eventName:String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent(eventName)
    }
    
    
    fun logNavMoreOption(context: Context){
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("nav_more_option")
    }
    
    fun logNavUserProfile(context: Context){
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("nav_user_profile")
    }
    
    /**
     * source is optional. Without it, nav_cart is sent with an empty bundle.
     */
    fun logNavCart(context: Context,source:String?){
        val fb = AppEventsLogger.newLogger(context)
        val bundle = Bundle()
        source?.let { bundle.putString("source",it) }
        fb.logEvent("nav_cart", bundle)
    }
    
    fun logNavCategories(context: Context,source:String?){
        val fb = AppEventsLogger.newLogger(context)
        val bundle = Bundle()
        source?.let{ bundle.putString("source", it) }
        fb.logEvent("nav_categories", bundle)
    }

    fun logNavHome(context: Context,source:String?){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        source?.let { bundle.putString("source", it) }
        fb.logEvent("nav_home", bundle)
    }
    
    fun logNavMore(context: Context,source:String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        bundle.putString("source",source)
        fb.logEvent("nav_more", bundle)
    }

    fun logEventSafely(context: Context?,eventName: String){
        // Get the AppEventsLogger instance
        val fb = context?.let { AppEventsLogger.newLogger(it) }
        fb?.logEvent(eventName)
    }
    
    /**
     * Logs under "nav_home", the same event as logNavHome, and adds login_state when it is
     * non-null.
     */
    fun logNavHomeWithLoginState(context: Context,source:String?,loginState:String?){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        source?.let { bundle.putString("source", it) }
        loginState?.let { bundle.putString("login_state", it) }
        fb.logEvent("nav_home", bundle)
    }

    
    
    fun logAddAddressInitiate(context: Context){
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("add_address_initiate")
    }
    
    
    /**
     * eventName is passed to the SDK unchanged, as in the other single-name forwarders.
     */
    fun logGenericEvent(context: Context, eventName: String) {
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        
        fb.logEvent(eventName)
    }
    
    fun logPlainEvent(context:Context,eventName: String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent(eventName)
    }
    
    
    fun logOptLoginInitiated(context:Context,loginType:String?){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        // As in logLoginInitiated, a null loginType is stored as a null value rather than left
        // out.
        bundle.putString("login_type",loginType)
        fb.logEvent("opt_login_initiated",bundle)
    }
    
    fun logAddToCart(context:Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("add_to_cart")
    }
    
    
    fun logOptLoginSuccess(context:Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Log a custom event
        fb.logEvent("opt_login_success")
    }
    
    /**
     * Uses the same fb_content keys as logViewContent. value is summed and priced in currency.
     */
    fun logAddToCartContent(context: Context,contentData: String,contentId:String,value:Double,contentType:String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        bundle.putString("fb_content", contentData)
        bundle.putString("fb_content_id", contentId)
        bundle.putString("fb_content_type", contentType)
        bundle.putString("fb_currency", currency)
        fb.logEvent("fb_mobile_add_to_cart", value, bundle)
    }
    
    /**
     * Sends the same event name and key as logSignupInitiated.
     */
    fun  logSignupStarted(context: Context,loginType: String?){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        loginType?.let { bundle.putString("login_type", it) }
        fb.logEvent( "signup_initiated",bundle)
    }
    
    /**
     * The bundle is built even when context is null, but it is sent only when a logger exists. The
     * address_selected value is always the fixed text "address_selected".
     */
    fun  logAddressSelectedDefault(context: Context?){
        val fb = context?.let { AppEventsLogger.newLogger(it) }
        val bundle = Bundle()
        bundle.putString("address_selected", "address_selected")
        if (fb != null) {
            fb.logEvent("sign_singup_", bundle)
        }
    }
    
    
    fun  logOptSubmitEmail(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Log an event
        fb.logEvent("opt_submit_email")
    }
    
    fun  logEventSimple(context: Context,eventName: String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent(eventName)
    }
    
    fun logViewOrderDetail(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("view_order_detail")
    }
    
    fun logBackPressed(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("back_pressed")
    }
    
    fun logEventBasic(context: Context,eventName: String){
        // get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent(eventName)
    }
    
    /**
     * Both values are required strings. The second key is "image name", with a space rather than
     * an underscore.
     */
    fun logBannerClick(context: Context,index: String,imageName: String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        val bundle = Bundle()
        bundle.putString("index", index)
        bundle.putString("image name", imageName)
        fb.logEvent("banner", bundle)
    }
    
    fun logPurchaseCompleted(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("purchase_completed")
    }
    
    fun logBeginCheckout(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("begin_checkout")
    }
    
    fun logPnOpened(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("pn_opened")
    }
    
    /**
     * payment_gateway is required and always sent.
     */
    fun logBeginPayment(context: Context,payment_gateway:String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        val bundle = Bundle()
        bundle.putString("payment_gateway",payment_gateway)
        // Log an event
        fb.logEvent("begin_payment",bundle)
    }
    
    fun logReadMore(context: Context?){
        // Get the AppEventsLogger instance
        val fb = context?.let { AppEventsLogger.newLogger(it) }
        fb?.logEvent("read_more")
    }
    
    fun logNullableEvent(context: Context?,eventName: String){
        // Get the AppEventsLogger instance
        val fb = context?.let { AppEventsLogger.newLogger(it) }
        fb?.logEvent(eventName)
    }
    
    /**
     * The event name is chosen by the caller, and referralState is always sent under
     * referral_state.
     */
    fun logReferral(context: Context,eventName: String,referralState:String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Define a Bundle for custom event parameters
        val bundle = Bundle()
        bundle.putString("referral_state",referralState)
        fb.logEvent(eventName, bundle)
        
    }
    
    
    /**
     * Each optional field is left out when null. containsGiftCard is stored as a boolean and the
     * others as strings. If all four are null, the bundle is empty.
     */
    fun logOrderDetailsEvent(context: Context,eventName: String,orderStatus: String?,shippingStatus:String?,paymentType:String?,containsGiftCard:Boolean?){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        
        // Add some custom parameters to the event
        orderStatus?.let {
            bundle.putString("order_status", it)
        }
        
        // Add some more custom parameters to the event
        shippingStatus?.let {
            bundle.putString("shipping_status", it)
        }
        
        paymentType?.let {
            bundle.putString("payment_type", it)
        }
        containsGiftCard?.let {
            bundle.putBoolean("contains_gift_card",it)
        }

        fb.logEvent(eventName, bundle)
    }
    
    fun logEventUnchecked(context: Context,eventName: String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent(eventName)
    }
    
    fun logHomeCartCheckout(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("home_cart_checkout")
    }

    
    fun logEventDispatch(context: Context,eventName: String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent(eventName)
    }

    fun logCart(context: Context){
        // get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("cart")
    }

    fun logEventForward(context: Context,eventName: String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent(eventName)
    }
    
    fun logEventRelay(context: Context,eventName: String){
        // get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent(eventName)
    }
 
    fun logEventPass(context: Context,eventName: String){
        // get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent(eventName)
    }


    fun logCartLoginPrompt(context: Context){
        // get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // log an event
        fb.logEvent("cart_login_promt")
    }

    fun logEventPush(context: Context,eventName: String){
        // get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent(eventName)
    }
//    we pass the source and then add to bundle and log
    fun logSourcedEvent(context: Context,source: String,eventName: String){
    // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        // The arguments are ordered source then eventName, the reverse of logSourcedNamedEvent.
        bundle.putString("source",source)
        fb.logEvent(eventName, bundle)
    }
    
    fun logEventPush2(context: Context,eventName: String){
        // get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent(eventName)
    }
    
    fun logCartRemoveProduct(context: Context,login_status: String){
        // get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        val bundle = Bundle()
        bundle.putString("login_status",login_status)
        fb.logEvent("cart_remove_product", bundle)
    }
    
    fun logEventPush3(context: Context,eventName: String){
        // get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent(eventName)
    }
    
    /**
     * category_text is sent as category_name. With a null context the bundle is built but nothing
     * is logged.
     */
    fun logSelectItem(context: Context?,category_text:String){
        // Get the AppEventsLogger instance
        val fb=context?.let{ AppEventsLogger.newLogger(it) }
        val bundle = Bundle()
        bundle.putString("category_name",category_text)
        if (fb != null) {
            fb.logEvent("select_item", bundle)
        }
    }

    fun logOptionalEventName(context: Context?,eventName:String){
        // Get the AppEventsLogger instance
        val fb = context?.let { AppEventsLogger.newLogger(it) }
        fb?.logEvent(eventName)
    }
    
    /**
     * eventName comes before source, the opposite order to logSourcedEvent. Both are positional
     * Strings, so swapping them still compiles.
     */
    fun logSourcedNamedEvent(context: Context,eventName: String,source: String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        bundle.putString("source",source)
        fb.logEvent(eventName, bundle)
    }
    
    /**
     * success is encoded as an int: true sends fb_success=1 and false sends fb_success=0.
     */
    fun logSearch(context: Context,searchString:String,success: Boolean) {
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for the search parameters
        val bundle = Bundle()
        bundle.putString("fb_search_string", searchString) // The search string
        bundle.putInt("fb_success", if (success) 1 else 0) // Whether the search was successful or not
        // Log the fb_mobile_search event with the bundle
        fb.logEvent("fb_mobile_search", bundle)
    }
   
    /**
     * Uses the same event name as logHomeCartCheckout, so the two calls cannot be told apart in
     * reports.
     */
    fun logHomeCheckout(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("home_cart_checkout")
    }
    
    fun logSearchHistory(context: Context){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent("search_history")
    }
    
    /**
     * With a null context nothing is logged. The event name contains a space.
     */
    fun logChooseProduct(context: Context?){
        // Get the AppEventsLogger instance
        val fb = context?.let { AppEventsLogger.newLogger(it) }
        fb?.logEvent("choose product")
    }

    /**
     * position is written under both index and select_shade.
     */
    fun logViewAllShades(context: Context,position:String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
    // Create a Bundle for additional event parameters
        val bundle = Bundle()
        bundle.putString("index",position)
        bundle.putString("select_shade",position)
        fb.logEvent("view_all_shades",bundle)
    }
    
    /**
     * action and source are both required and always sent.
     */
    fun logActionEvent(context: Context,action:String,source: String,eventName: String){
    // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        bundle.putString("action",action)
        bundle.putString("source",source)
        fb.logEvent(eventName, bundle)
    }
     fun logEventPush4(context: Context,eventName: String){
         // Get the AppEventsLogger instance
         val fb = AppEventsLogger.newLogger(context)
         fb.logEvent(eventName)
     }
    /**
     * productTitle may be null and is then stored as a null value rather than left out. action and
     * source are always set.
     */
    fun logProductActionEvent(context: Context,action:String,source: String,eventName: String,productTitle:String?){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        bundle.putString("product_title",productTitle)
        bundle.putString("source",source)
        bundle.putString("action",action)
        fb.logEvent(eventName, bundle)
    }


    /**
     * Logs under view_all_shades, like logViewAllShades, with position under index and the shade
     * name under shade_changed.
     */
    fun logShadeChanged(context: Context,position: String,shade_name:String){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        bundle.putString("index",position)
        bundle.putString("shade_changed",shade_name)
        fb.logEvent("view_all_shades",bundle)
        
    }

    fun logEventPush5(context: Context,eventName: String){
       // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        fb.logEvent(eventName)
    }

    /**
     * Each field is left out when null. If all three are null, share is sent with an empty bundle.
     */
    fun logShare(context: Context,itemId:String?,productTitle:String?,variantTitle:String?){
        // Get the AppEventsLogger instance
        val fb = AppEventsLogger.newLogger(context)
        // Create a Bundle for additional event parameters
        val bundle = Bundle()
        itemId?.let {bundle.putString("item_id",it) }
        productTitle?.let { bundle.putString("product_title",it) }
        variantTitle?.let { bundle.putString("variant_title",it) }
        fb.logEvent("share", bundle)
    }
    
    
}
