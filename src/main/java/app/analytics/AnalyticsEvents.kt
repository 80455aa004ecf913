/*
 * Turns app actions into Firebase Analytics events. Most public methods get the FirebaseAnalytics
 * instance for the given Context, fill a Bundle with the event's parameters and call logEvent with
 * a fixed event name. The constants near the top are the parameter keys. Many methods build their
 * Bundle the same way: a time stamp (a SimpleDateFormat string on API 24 and up, Date.toString
 * below that), the platform value, each nullable argument only when it is non-null, and a fixed
 * app_version string. The object keeps no mutable state, so its methods can be called in any
 * order. roundToTwoDecimals and the two timestamp helpers are shared, and a registered
 * UserExperior listener forwards session URLs as an event of their own.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.app.sugarcosmetics.entity.WebEngage.add_to_wishlist
import com.app.sugarcosmetics.entity.WebEngage.remove_product
import com.app.sugarcosmetics.entity.home.Image
import com.app.sugarcosmetics.entity.orders.OrderItems
import com.app.sugarcosmetics.entity.orders.OrderWebEngageTrackOrder
import com.app.sugarcosmetics.entity.orders.OrderX
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.userexperior.UserExperior
import com.webengage.sdk.android.WebEngage

import app.session.SessionManager

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import org.json.JSONArray

/**
 * A Kotlin object, so there is a single instance and callers use AnalyticsEvents.method(...)
 * directly. It holds only compile-time constants. Each method looks up FirebaseAnalytics on its
 * own rather than caching it, so no Context is kept between calls.
 */
object AnalyticsEvents {


    // ====================== Custom Parameters =======================
    const val SECTION_SEQUENCE = "section_sequence"
    /**
     * Values of the parameter keys below are the exact strings sent to Firebase. Firebase
     * parameter names are case-sensitive, so changing any value splits the reports into an old key
     * and a new one.
     */
    const val CITY = "city"
    const val LAST_PAYMENT = "last_payment"
    const val STATE = "state"
    const val KEYWORD = "keyword"
    const val COUNTRY = "country"
    const val RESULTS = "results"
    const val ORDER_ID = "order_id"
    const val RESULT_TYPE = "result_type"
    const val IMAGES = "images"
    const val LOGIN_STATUS = "login_status"
    const val TAGS = "tags"
    const val COLLECTION_NAME = "collection_name"
    const val DISCOUNT = "discount"
    const val COLLECTION_URL = "collection_url"
    /**
     * This key mixes upper and lower case, unlike most keys here. It is written as a boolean by
     * logLoginRequestOtp.
     */
    const val WHATSAPP_NOTIF_STATUS = "WhatsApp_NotifStatus"
    const val PRODUCT_NAME = "product_name"
    /**
     * Capitalised key used by logProductSectionExpanded for the tab the user opened.
     */
    const val TAB_NAME = "Tab_name"
    /**
     * Shared by logSimilarProducts (both overloads) and logRecentProducts, so the count of shown
     * products has the same key in all three events.
     */
    const val PRODUCTS_SHOWN_COUNT = "no_of_products_shown"
    const val IMAGE_ADDED = "image_added"
    const val SIMILAR_PRODUCT_TITLE = "similar_product_title"
    const val LOYALTY_DISCOUNT = "loyalty_discount"
    const val SIMILAR_VARIANT_TITLE = "similar_variant_title"
    /**
     * Written by logCartViewed, logCheckoutInitiated, logCheckoutPayment, logRemoveCode and the
     * first logCartQuantityUpdate. logApplyCode writes the upper-case literal "CODE_NAME" instead,
     * which Firebase treats as a different key.
     */
    const val CODE_NAME = "code_name"
    const val RECENT_PRODUCT_TITLE = "recent_product_title"
    const val TIME_STAMP = "time_stamp"
    const val RECENT_VARIANT_TITLE = "recent_variant_title"
    const val SEARCH_SECTION = "search_section"
    /**
     * Holds the same string as PRODUCT_VARIANT_LABEL below. Events that use either constant
     * therefore send the same product_variant_name key.
     */
    const val PRODUCT_VARIANT_NAME = "product_variant_name"
    const val IMAGE_NAME = "image_name"
    const val PRODUCT_ID = "product_id"
    const val CURRENT_STATUS = "current_status"
    const val PRODUCT_CATEGORY = "product_category"
    const val AMOUNT_LEFT = "amount_left"
    const val STOCK_AVAILABILITY = "stock_availability"
    const val NEXT_LEVEL = "next_level"
    const val PRODUCT_TYPE = "product_type"
    const val IMAGE = "image"
    const val PRODUCT_OPTIONS = "product_options"
    /**
     * Identical in value to PRODUCT_VARIANT_NAME. Most product events use this name and
     * logProductView uses the other, but the key that reaches Firebase is the same.
     */
    const val PRODUCT_VARIANT_LABEL = "product_variant_name"
    const val QUANTITY = "quantity"
    const val RATINGS_COUNT = "no_of_ratings"
    const val CART_STATUS = "cart_status"
    const val PRODUCT_FINAL_PRICE = "product_finalprice"
    const val CART_QUANTITY = "cart_quantity"
    const val RATING_GIVEN = "rating_given"
    const val CART_VALUE = "cart_value"
    const val PRODUCT_UNDISCOUNTED_PRICE = "product_undiscountedprice"
    const val CART_DISCOUNT = "cart_discount"
    /**
     * This is a value rather than a key. logSearchDone stores it under RESULT_TYPE when a search
     * returns at least one result, and stores "blank" otherwise.
     */
    const val FULL = "full"
    const val ADDRESS_TYPE = "address_type"
    const val PAYMENT_MODE = "payment_mode"
    const val ADDRESS_COUNT = "address_count"
    const val REASON = "reason"
    /**
     * ISO currency code paired with FirebaseAnalytics.Param.CURRENCY in the checkout and purchase
     * events, so their money values are read as rupees.
     */
    const val CURRENCY_INR = "INR"
    const val PAYMENT_TYPE = "payment_type"
    const val TOTAL_PERSONAL_OFFERS = "total_personaloffers"
    /**
     * Stored under the PLATFORM key. The value starts with a space, so reports show exactly that
     * string, leading space included.
     */
    const val APP_PLATFORM_SUFFIX = " App-android" // platform name
    const val SUPPORT_TYPE = "support_type"
    const val TOTAL_GENERAL_OFFERS = "total_generaloffers"
    const val PLATFORM = "platform"
    const val COLLECTION_TYPE = "collection_type"
    const val OFFER_NAME = "offer_name"
    /**
     * Capitalised key, written by logOfferBannerClick and logOfferCodeCopied for the offer code
     * string.
     */
    const val OFFER_CODE = "Offer_code"
    const val SORT_PREFERENCE = "sort_preference"
    const val VARIANT_TITLE = "variant_title"
    const val APP_VERSION = "app_version"
    const val IMAGE_TITLE = "image_title"
    const val REFERRAL_SHARE_OPTION = "referral_share_option"
    const val SEARCH_TERM = "search_term"
    const val REFERRAL_CODE = "referral_code"
    const val REDIRECTION_URL = "redirection_url"
    const val USER_REFERRAL_STATUS = "user_referral_status"
    /**
     * Despite the name, nothing is appended to it. logSugarStreaming and logHomeStory use it as
     * the whole key, while logHomeSection uses LAYOUT_TYPE, so layout data arrives under two
     * different keys.
     */
    const val LAYOUT_TYPE_PREFIX = "layout_type_"
    /**
     * Written as a string by logCancelInitiate and logCancelSuccess.
     */
    const val ORDER_STATUS = "order_status"
    const val PRODUCT = "product"
    /**
     * logOrderTracking stores a plain status string here. logOrderTrackingList stores a JSON array
     * of orders under the same key.
     */
    const val SHIPPING_STATUS = "shipping_status"
    const val SOURCE = "source"
    const val CANCELLATION_REASON = "cancellation_reason"
    const val PRODUCT_URL = "product_url"
    const val PAYMENT_METHOD = "payment_method"
    const val SOURCE_SCREEN_NAME = "source_screen_name"
    const val PINCODE_STATUS = "pincode_status"
    const val VIDEO_EVENTS = "video_events"
    const val CUSTOMER_ID = "customer_id"
    /**
     * The value is spelled as it stands; reports filter on this exact string.
     */
    const val STORY_EVENTS = "storly_events"
    const val RATING_AVG = "rating_avg"
    const val TYPE = "type"
    const val FEATURE = "feature"
    const val VIDEO_ID = "video_id"
    const val VIDEO_TITLE = "video_title"
    const val HAS_CTA = "has_cta"
    /**
     * Holds whatever response text logLoginSubmitOtp receives, unchanged.
     */
    const val VERIFY_OTP_API_RESPONSE = "verifyotp_api_response"
    const val SIGN_UP_TYPE = "sign_up_type"
    /**
     * Used only by logHomeSection, which writes it as an int. The streaming and story events use
     * LAYOUT_TYPE_PREFIX for their string layout types instead.
     */
    const val LAYOUT_TYPE = "layout_type"
    const val LAYOUT_VIEW = "layout_view"
    const val PRODUCT_TITLE = "product_title"
    const val IMAGE_URL = "image_url"
    const val INDEX = "index"
    const val AVAILABILITY = "availability"
    const val FINISH = "finish"
    const val FORMULATION = "formulation"
    const val PRODUCT_SHADE = "productShade"
    const val PRODUCT_CONCERN = "productConcern"
    const val SECTION_TITLE = "section_title"
    const val ADDRESS_1 = "address_1"
    const val ADDRESS_2 = "address_2"


    /**
     * Track session URLs from UserExperior to Firebase
     */
    fun logUserExperiorSession() {
        // UserExperior returns the session URL as a nullable String. Calling toString on a null
        // String? yields the text "null" in the debug log, and putString below accepts null, so a
        // missing URL is still sent.
        val ueSessionUrl: String? = UserExperior.getSessionUrl("FirebaseGoogleAnalytics")
        Log.d("ueSessionUrl", ueSessionUrl.toString())
        val crashParameters = Bundle()
        crashParameters.putString("UE_Session_URL", ueSessionUrl)
        // The Context comes from WebEngage's application context rather than a parameter, so the
        // method needs no arguments and can be called from the listener callback below.
        FirebaseAnalytics
            .getInstance(WebEngage.getApplicationContext())
            .logEvent("UE_Session_URL", crashParameters)
    }


    /**
     * Register UserExperior listener
     */
    fun registerUserExperiorListener(context: Context) {
        // Each time UserExperior invokes this callback, the current session URL is logged as a
        // UE_Session_URL event. The context argument is not passed on; the listener relies on
        // logUserExperiorSession finding its own Context.
        UserExperior.setUserExperiorListener {
            logUserExperiorSession()
        }
    }

    /**
     * Generic event logging function
     */
    fun logNamedEvent(context: Context, eventName: String) {
        // Passing null instead of a Bundle sends the event with no custom parameters. logBareEvent
        // below does exactly the same thing.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics
            .logEvent(eventName, null)

    }

    /**
     * Generic event logging without parameters
     */
    fun logBareEvent(context: Context, eventName: String) {
        // Same result as logNamedEvent: only the event name and Firebase's automatic fields are
        // recorded.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics
            .logEvent(eventName, null)
    }

    /**
     * Named event with source parameter
     */
    fun logNamedSourcedEvent(context: Context, eventName: String, source: String) {
        // Sends only the "source" parameter. logSourcedEvent below builds the same Bundle but
        // takes source before eventName, so callers must match the argument order of the method
        // they call, or the two strings swap roles.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics
            .logEvent(eventName, Bundle().apply { putString("source", source) })
    }

    /**
     * Action event with source parameter
     */
    fun logActionEvent(context: Context, action: String, source: String, eventName: String) {
        // Both strings go into the Bundle under the literal keys "source" and "action", not under
        // the constants above. The event name is passed last.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics
            .logEvent(eventName, Bundle().apply {
                putString("source", source)
                putString("action", action)
            })
    }

    /**
     * Sourced event tracking
     */
    fun logSourcedEvent(context: Context, source: String, eventName: String) {
        // Same Bundle as logNamedSourcedEvent, but the source comes second and the event name
        // third.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics
            .logEvent(eventName, Bundle().apply { putString("source", source) })
    }

    /**
     * String form of the analytics instance information
     */
    fun getAnalyticsInfo(context: Context): String {
        // Nothing is logged here. The method only reads appInstanceId from the Firebase instance
        // and returns the result of its toString.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        return firebaseAnalytics.appInstanceId.toString()
    }

    /**
     * View item event
     */
    fun logViewItem(context: Context, item_id: String) {
        // Uses Firebase's standard VIEW_ITEM event with the ITEM_ID parameter. These names are
        // defined by the SDK, so the event fits Firebase's built-in e-commerce reports.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, item_id)
        }
        firebaseAnalytics
            .logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params)
    }

    /**
     * Search event
     */
    fun logSearch(context: Context, search_term: String) {
        // Standard SEARCH event. The term goes under Param.SEARCH_TERM, unlike
        // logFrequentlySearched, which uses the custom SEARCH_TERM constant, whose value matches
        // the standard parameter name.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SEARCH,
            Bundle().apply { putString(FirebaseAnalytics.Param.SEARCH_TERM, search_term) })
    }

    /**
     * Begin checkout event
     */
    fun logBeginCheckoutWithCoupon(context: Context, coupon: String) {
        // Standard BEGIN_CHECKOUT carrying only the coupon and the fixed INR currency.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics
            .logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, Bundle().apply {
                putString(FirebaseAnalytics.Param.COUPON, coupon)
                putString(FirebaseAnalytics.Param.CURRENCY, CURRENCY_INR)
            })
    }

    /**
     * Begin checkout with price
     */
    fun logBeginCheckoutWithPrice(context: Context, quantity: Double?, price: String?) {
        // Shares the BEGIN_CHECKOUT event name with logBeginCheckoutWithCoupon, so both show up as
        // one event in reports with different parameter sets.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics
            .logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, Bundle().apply {
                // Quantity is stored as text. A null Double becomes the string "null" through
                // toString, and 2.0 becomes "2.0". The price is passed through as given and may be
                // null.
                putString(FirebaseAnalytics.Param.QUANTITY, quantity.toString())
                putString(FirebaseAnalytics.Param.PRICE, price)
                putString(FirebaseAnalytics.Param.CURRENCY, CURRENCY_INR)
            })
    }

    /**
     * Login success event
     */
    fun logLoginSuccess(context: Context) {
        // Sends the event name with no parameters.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics
            .logEvent("login_success", null)
    }

    /**
     * Login initiated event
     */
    fun logLoginInitiated(context: Context, loginType: String?) {
        // The Bundle is always created, even when it stays empty. login_type is present only when
        // a login type was given.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle().apply {
            loginType?.let { putString("login_type", it) }
        }
        firebaseAnalytics
            .logEvent("login_initiated", params)
    }

    /**
     * Submit email event
     */
    fun logSubmitEmail(context: Context) {
        // No parameters are attached.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics
            .logEvent("submit_email", null)
    }

    /**
     * Sign up success event
     */
    fun logSignupSuccess(context: Context, loginType: String?) {
        // Same shape as logLoginInitiated but with the signup_success event name.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle().apply {
            loginType?.let { putString("login_type", it) }
        }
        firebaseAnalytics
            .logEvent("signup_success", params)
    }

    /**
     * opt_login_initiated event
     */
    fun logOptLoginInitiated(appCompatActivity: AppCompatActivity, loginType: String?) {
        // AppCompatActivity is a Context, so FirebaseAnalytics.getInstance accepts it directly.
        // The rest matches logLoginInitiated apart from the event name.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(appCompatActivity)
        val params = Bundle().apply {
            loginType?.let { putString("login_type", it) }
        }
        firebaseAnalytics
            .logEvent("opt_login_initiated", params)
    }

    /**
     * opt_login_success event
     */
    fun logOptLoginSuccess(context: Context) {
        // No parameters are attached.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics
            .logEvent("opt_login_success", null)
    }

    /**
     * opt_submit_email event
     */
    fun logOptSubmitEmail(context: Context) {
        // No parameters are attached.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics
            .logEvent("opt_submit_email", null)
    }

    /**
     * Notify me event
     */
    fun logNotifyMe(
        context: Context,
        sourceScreenName: String?,
        productName: String?,
        productVariantName: String?,
        productId: Long?,
        productCategory: String?,
        image: String?,
        productFinalPrice: Double?
    ) {
        // Every step is inside try, so a failure while building the Bundle or logging is printed
        // to standard output and never reaches the caller.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                // Build.VERSION_CODES.N is API 24. From there on the formatted pattern below is
                // used; older devices get the Date.toString form in the else branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Pattern fields: day without padding, short month name in the default locale,
                    // two-digit calendar year (y), then 24-hour time. The format is built fresh
                    // on every call, so no instance is shared between threads.
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    // Stored as a plain string, so Firebase reports it as text rather than as a
                    // time value.
                    putString(TIME_STAMP, timeInformation)

                } else {
                    // Date.toString prints day of week, month, day, time, zone and year in a fixed
                    // English format, so old and new devices send differently shaped time_stamp
                    // values.
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                // The constant is never null, so the let block always runs and platform is always
                // present.
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                // Each nullable argument is added only when it is non-null, so a missing value
                // leaves its key out of the event rather than sending an empty one.
                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                productName?.let { putString(PRODUCT_NAME, it) }
                productVariantName?.let { putString(PRODUCT_VARIANT_LABEL, it) }
                // putDouble keeps the price numeric, and putLong does the same for the product id
                // below. Firebase can then aggregate these values instead of treating them as
                // text.
                productFinalPrice?.let { putDouble(PRODUCT_FINAL_PRICE, it) }
                productId?.let { putLong(PRODUCT_ID, it) }
                productCategory?.let { putString(PRODUCT_CATEGORY, it) }
                image?.let { putString(IMAGE, it) }
                // Every event that includes this line carries the same literal app_version string,
                // whatever build is running.
                putString(APP_VERSION, "98")
            }

            // notify_me goes out only if the Bundle was built without throwing; otherwise the
            // catch below prints the message and nothing is sent.
            firebaseAnalytics.logEvent("notify_me", params)

        } catch (ex: Exception) {
            // println goes to standard output, not to Logcat under a tag, so these messages carry
            // no log level.
            println("Message : ${ex.message}")
        }
    }

    /**
     * Product view event
     */
    fun logProductView(
        context: Context,
        sourceScreenName: String?,
        productName: String?,
        productVariantName: String?,
        productId: Long?,
        productCategory: String?,
        productUndiscountedPrice: Double?,
        productFinalPrice: Double?,
        discount: Double?,
        stockAvailability: String?,
        productType: String?,
        productOptions: Int?,
        collectionName: String?,
        imageUrl: String?,
        product_url: String?,
        ratingAvg: Double?,
        noOfRatings: Int?,
        images: ArrayList<Image>?,
        tags: String?
    ) {
        // Builds the richest product event in this object. It follows the same pattern as
        // logNotifyMe, adding prices, rating, stock, options, tags and links.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                // The collection the product was opened from, added only when the caller knows it.
                collectionName?.let { putString(COLLECTION_NAME, it) }
                productName?.let { putString(PRODUCT_NAME, it) }
                // Uses the PRODUCT_VARIANT_NAME constant. Its string is the same as
                // PRODUCT_VARIANT_LABEL used by the cart and wishlist events, so the parameter
                // lines up across those events.
                productVariantName?.let { putString(PRODUCT_VARIANT_NAME, it) }
                productId?.let { putLong(PRODUCT_ID, it) }
                productCategory?.let { putString(PRODUCT_CATEGORY, it) }
                productUndiscountedPrice?.let { putDouble(PRODUCT_UNDISCOUNTED_PRICE, it) }
                productFinalPrice?.let { putDouble(PRODUCT_FINAL_PRICE, it) }
                // Discount is stored as a number alongside the undiscounted and final prices. This
                // method does not recompute it from them, so it is whatever the caller passed.
                discount?.let { putDouble(DISCOUNT, it) }
                stockAvailability?.let { putString(STOCK_AVAILABILITY, it) }
                productType?.let { putString(PRODUCT_TYPE, it) }
                // An integer count under product_options, kept numeric with putInt.
                productOptions?.let { putInt(PRODUCT_OPTIONS, it) }
                imageUrl?.let { putString(IMAGE_URL, it) }
                product_url?.let {
                    // Only the handle is passed in, and a fixed base product address is put in
                    // front of it so the parameter holds a full link. The let checks product_url,
                    // but the lambda concatenates the original variable.
                    putString(PRODUCT_URL, "https://shop.example/products/" + product_url)
                }
                // The average is rounded up at the second decimal before sending. For example
                // 4.231 goes through roundToTwoDecimals and is stored as 4.24.
                ratingAvg?.let { putDouble(RATING_AVG, roundToTwoDecimals(ratingAvg)) }
                noOfRatings?.let { putInt(RATINGS_COUNT, noOfRatings) }
                // The Image list is sent as its toString text, so the stored value is whatever the
                // list and Image string forms produce, wrapped in square brackets.
                images?.let { putString(IMAGES, it.toString()) }
                tags?.let { putString(TAGS, it) }
                putString(APP_VERSION, "98")
            }

            // product_view is a custom event name, separate from the standard VIEW_ITEM sent by
            // logViewItem.
            firebaseAnalytics.logEvent("product_view", params)

        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Rounds toward positive infinity at two decimals and parses the result back to a Double. For
     * example, 4.231 formats as "4.24" and comes back as 4.24, 3.0 formats as "3" and comes back
     * as 3.0, and -1.239 becomes -1.23 because ceiling moves negatives toward zero.
     */
    fun roundToTwoDecimals(value: Double): Double {
        val formater = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ROOT))
        // CEILING is not half-up rounding: any digit beyond the second decimal pushes the value
        // up, so 2.001 becomes 2.01 rather than 2.0.
        formater.roundingMode = RoundingMode.CEILING;
        val format = formater.format(value)
        return format.toDouble();
    }

    /**
     * Add to cart event
     */
    fun logAddToCart(
        context: Context,
        sourceScreenName: String?,
        productName: String?,
        productVariantName: String?,
        productId: Long?,
        productCategory: String?,
        productFinalPrice: Double?,
        productType: String?,
        productUndiscountedPrice: Double?,
        images: List<String>?,
        ratingAvg: Double?,
        noOfRatings: Int?,
        tags: String?
    ) {
        // Same pattern as logProductView but for add_to_cart. Here the images arrive as plain
        // strings and the rating is rounded the same way.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                productName?.let { putString(PRODUCT_NAME, it) }
                // The variant goes under PRODUCT_VARIANT_LABEL, the same key string logProductView
                // writes through PRODUCT_VARIANT_NAME.
                productVariantName?.let { putString(PRODUCT_VARIANT_LABEL, it) }
                productFinalPrice?.let { putDouble(PRODUCT_FINAL_PRICE, it) }
                productId?.let { putLong(PRODUCT_ID, it) }
                productCategory?.let { putString(PRODUCT_CATEGORY, it) }
                // The image URL list is flattened with toString, for example two entries become
                // "[a, b]", and stored under the singular IMAGE key.
                images?.let { putString(IMAGE, it.toString()) }
                productUndiscountedPrice?.let { putDouble(PRODUCT_UNDISCOUNTED_PRICE, it) }
                productType?.let { putString(PRODUCT_TYPE, it) }
                // Uses the same ceiling rounding as logProductView, so one product sends the same
                // rating to both events.
                ratingAvg?.let { putDouble(RATING_AVG, roundToTwoDecimals(ratingAvg)) }
                noOfRatings?.let { putInt(RATINGS_COUNT, noOfRatings) }
                tags?.let { putString(TAGS, it) }
                putString(APP_VERSION, "98")

            }
            firebaseAnalytics
                .logEvent("add_to_cart", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Add to cart basic
     */
    fun logAddToCartBasic(
        context: Context,
        productTitle: String?,
        variantTitle: String?,
        price: Double?,
        source: String,
        productId: Long?,
        productCategory: String?,
        stockAvailability: String?,
        slashedDownPrice: Double?
    ) {
        // Also sends add_to_cart, but with a smaller parameter set and no time_stamp or
        // app_version. Reports for add_to_cart can therefore contain rows of both shapes.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {

                // This event uses product_title and variant_title rather than the product_name
                // keys used by logAddToCart.
                productTitle?.let { putString(PRODUCT_TITLE, it) }
                variantTitle?.let { putString(VARIANT_TITLE, it) }
                // "price" and "slashed_down_price" below are literal keys, not constants from the
                // list above.
                price?.let { putDouble("price", it) }
                // source is non-null in the signature, so it is always written.
                putString("source", source)
                productId?.let { putLong(PRODUCT_ID, it) }
                productCategory?.let { putString(PRODUCT_CATEGORY, it) }
                stockAvailability?.let { putString(STOCK_AVAILABILITY, it) }
                slashedDownPrice?.let { putDouble("slashed_down_price", it) }
                // Platform is the last parameter added here, after the product fields, unlike the
                // other methods where it comes first. Bundle keys are unordered, so the position
                // has no effect on the event.
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
            }
            // If building or logging fails, the empty catch below discards the exception with no
            // output at all, unlike most methods here, which print it.
            firebaseAnalytics
                .logEvent("add_to_cart", params)
        } catch (ex: Exception) {
        }
    }

    /**
     * Remove cart product
     */
    fun logRemoveCartProduct(
        context: Context,
        productName: String?,
        productVariantName: String?,
        productId: String?,
        productFinalPrice: Double?,
        quantity: Int?,
        stockAvailability: String?,
        discount: Double?,
        image: String?
    ) {
        // Logs remove_product with the details of one cart line. logRemoveProduct below uses the
        // same event name but sends a whole list.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                productName?.let { putString(PRODUCT_NAME, it) }
                productVariantName?.let { putString(PRODUCT_VARIANT_LABEL, it) }
                productFinalPrice?.let { putDouble(PRODUCT_FINAL_PRICE, it) }
                image?.let { putString(IMAGE, it) }
                // product_id is a String here, while logProductView and logAddToCart send it as a
                // Long. The same key can therefore carry either type depending on the event.
                productId?.let { putString(PRODUCT_ID, it) }
                // The quantity removed, stored as an int.
                quantity?.let { putInt(QUANTITY, it) }
                stockAvailability?.let { putString(STOCK_AVAILABILITY, it) }
                discount?.let { putDouble(DISCOUNT, it) }

                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("remove_product", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Cart view event
     */
    fun logCartViewed(
        context: Context,
        sourceScreenName: String?,
        loginStatus: String?,
        cartQuantity: Double?,
        cartValue: Double?,
        products: ArrayList<Product>?,
        loyaltyDiscount: Double?,
        discount: Double?,
        sourceScreenNameMain: String?,
        cartStatus: String?,
        codeName: String?
    ) {
        // Captures the cart screen: totals, discounts, login state and the product list at the
        // moment of viewing.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                codeName?.let { putString(CODE_NAME, it) }
                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                loginStatus?.let { putString(LOGIN_STATUS, it) }
                // Cart quantity is a Double here, so 3 items arrive as 3.0.
                cartQuantity?.let { putDouble(CART_QUANTITY, it) }
                cartValue?.let { putDouble(CART_VALUE, it) }
                // The product list is sent as its toString text. logCheckoutInitiated serialises
                // the same type to JSON with Gson instead.
                products?.let { putString(PRODUCT, it.toString()) }
                // Loyalty discount and general discount below are stored as separate numeric
                // parameters.
                loyaltyDiscount?.let { putDouble(LOYALTY_DISCOUNT, it) }
                discount?.let { putDouble(DISCOUNT, it) }
                sourceScreenNameMain?.let { putString(SOURCE_SCREEN_NAME, sourceScreenName) }
                // cart_status is whatever string the caller passes. This method does not check it.
                cartStatus?.let { putString(CART_STATUS, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("cart_viewed", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Checkout initiated
     */
    fun logCheckoutInitiated(
        context: Context,
        loginStatus: String?,
        quantity: Double?,
        cartValue: Double?,
        codeName: String?,
        cartDiscount: Double?,
        products: ArrayList<Product>?,
        lastPayment: Boolean
    ) {
        // Logs the start of checkout with cart totals and products. It also adds the last_payment
        // flag.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                codeName?.let { putString(CODE_NAME, it) }
                loginStatus?.let { putString(LOGIN_STATUS, it) }
                // Quantity uses the generic QUANTITY key as a Double, unlike logCartViewed, which
                // uses CART_QUANTITY.
                quantity?.let { putDouble(QUANTITY, it) }
                cartDiscount?.let { putDouble(CART_DISCOUNT, it) }

                // lastPayment is a non-null Boolean, so last_payment is always present in this
                // event.
                putBoolean(LAST_PAYMENT, lastPayment)
                cartValue?.let { putDouble(CART_VALUE, it) }
                products?.let {
                    JSONArray(it)
                    // Gson turns the Product list into a JSON array tree, so the parameter holds
                    // JSON text such as [{...},{...}] built from Product's fields, not the list's
                    // toString output.
                    val json1: JsonArray = GsonBuilder().create().toJsonTree(it).asJsonArray
                    putString(PRODUCT, json1.toString())
                }

                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("checkout_initiated", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Checkout payment
     */
    fun logCheckoutPayment(
        context: Context,
        payment_method: String?,
        paymentType: String?,
        cartValue: Double?,
        codeName: String?
    ) {
        // Logs the payment step with method, type, cart value and coupon. A customer id from
        // SessionManager is added when one exists.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                // payment_method and payment_type are separate keys. logPaymentFailure stores its
                // payment type under payment_mode instead.
                payment_method?.let { putString(PAYMENT_METHOD, it) }
                paymentType?.let { putString(PAYMENT_TYPE, it) }
                cartValue?.let { putDouble(CART_VALUE, it) }
                codeName?.let { putString(CODE_NAME, it) }
                // customer_id is written only when SessionManager reports a non-null session id,
                // so signed-out users send the event without it.
                SessionManager.getSessionId()
                    ?.let { putString(CUSTOMER_ID, SessionManager.getSessionId()) }
                putString(APP_VERSION, "98")

            }
            firebaseAnalytics
                .logEvent("checkout_payment", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * SugarFam Rewards
     */
    fun logSugarFamRewards(
        context: Context,
        currentStatus: String?,
        amountLeft: Double?,
        nextLevel: String?
    ) {
        // Reports the user's rewards tier state: current status, how much is left to the next
        // level, and that level's name.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                currentStatus?.let { putString(CURRENT_STATUS, it) }
                // amount_left stays numeric so it can be averaged or bucketed in reports.
                amountLeft?.let { putDouble(AMOUNT_LEFT, it) }
                nextLevel?.let { putString(NEXT_LEVEL, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("Sugar_fam_rewards", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Checkout proceed
     */
    fun logCheckoutProceed(context: Context, addressType: String?, addressCount: Int?) {
        // Logs the address step with the chosen address type and how many saved addresses there
        // are.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                // address_count is an int. A null count leaves the key out rather than sending 0.
                addressCount?.let { putInt(ADDRESS_COUNT, it) }
                addressType?.let { putString(ADDRESS_TYPE, it) }
                putString(APP_VERSION, "98")

            }
            firebaseAnalytics
                .logEvent("checkout_proceed", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Apply code
     */
    fun logApplyCode(context: Context, codeType: String?, response: Boolean?, codeName: String?) {
        // Logs a coupon or code attempt and whether it succeeded.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                // These three keys are upper-case string literals, not the constants above.
                // CODE_NAME here is a different Firebase key from code_name in the other cart
                // events.
                codeName?.let { putString("CODE_NAME", it) }
                codeType?.let { putString("CODE_TYPE", it) }
                // The success flag is stored as a boolean and left out when the response is null.
                response?.let { putBoolean("RESPONSE_STATUS", it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("apply_code", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Payment failure
     */
    fun logPaymentFailure(
        context: Context,
        cartValue: Double?,
        reason: String?,
        paymentType: String?
    ) {
        // Logs a failed payment with cart value, the reason text and the payment type.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                cartValue?.let { putDouble(CART_VALUE, it) }
                reason?.let { putString(REASON, it) }
                // The caller's paymentType is stored under PAYMENT_MODE, the payment_mode key.
                paymentType?.let { putString(PAYMENT_MODE, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("payment_failure", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Remove code
     */
    fun logRemoveCode(context: Context, codeName: String?, cartValue: Double?) {
        // Logs removal of an applied code together with the cart value at that moment.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                codeName?.let { putString(CODE_NAME, it) }
                // Cart value is written as text here, for example 499.5 becomes "499.5", while the
                // other cart events send cart_value as a Double.
                cartValue?.let { putString(CART_VALUE, cartValue.toString()) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("remove_code", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Pincode check
     */
    fun logPincodeCheck(
        context: Context,
        productName: String?,
        productVariantName: String?,
        pincodeStatus: Int?
    ) {
        // Logs a delivery pincode check for a product and variant, with the status as an int.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                productName?.let { putString(PRODUCT_NAME, it) }
                productVariantName?.let { putString(PRODUCT_VARIANT_LABEL, it) }
                // pincode_status is the int the caller passes. Its meaning is decided by the
                // caller.
                pincodeStatus?.let { putInt(PINCODE_STATUS, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("pincode_check", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Order tracking
     */
    fun logOrderTracking(context: Context, orderId: String?, shippingStatus: String?) {
        // Sends order_tracking with a single order id and a plain shipping status.
        // logOrderTrackingList sends the same event name with a JSON list under shipping_status.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                orderId?.let { putString(ORDER_ID, it) }
                shippingStatus?.let { putString(SHIPPING_STATUS, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("order_tracking", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Out of stock notification
     */
    fun logOutOfStockNotification(
        context: Context,
        sourceScreenName: String?,
        productTitle: String?,
        variantTitle: String?
    ) {
        // Logs an out-of-stock notification request for a product and variant.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                productTitle?.let { putString(PRODUCT_TITLE, it) }
                variantTitle?.let { putString(VARIANT_TITLE, it) }
                // The screen name goes under the plain "source" key here, not source_screen_name.
                sourceScreenName?.let { putString(SOURCE, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("oos_notification", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Offer click
     */
    fun logOfferClick(context: Context, sourceScreenName: String?) {
        // Logs an offer tap with only the source screen besides the common fields.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("offer_click", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Offer banner click
     */
    fun logOfferBannerClick(
        context: Context,
        offerName: String?,
        offerCode: String?,
        imageUrl: String?,
        index: Int?
    ) {
        // Logs a tap on an offer banner with the offer name and code, the banner image and its
        // position.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                offerName?.let { putString(OFFER_NAME, it) }
                offerCode?.let { putString(OFFER_CODE, it) }
                imageUrl?.let { putString(IMAGE_URL, it) }
                // index is the banner's position as passed by the caller, stored as an int.
                index?.let { putInt(INDEX, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("offer_banner_click", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Offerpage open
     */
    fun logOfferPageOpen(
        context: Context,
        totalPersonalOffers: Int?,
        totalGeneralOffers: Int?
    ) {
        // Logs how many personal and general offers the offer page showed.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                // The two counts use separate keys, and each is left out on its own when null.
                totalGeneralOffers?.let { putInt(TOTAL_GENERAL_OFFERS, it) }
                totalPersonalOffers?.let { putInt(TOTAL_PERSONAL_OFFERS, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("offerpage_open", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Offercode copied
     */
    fun logOfferCodeCopied(context: Context, offerName: String?, offerCode: String?) {
        // Logs that an offer code was copied, with the offer name and code.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                offerName?.let { putString(OFFER_NAME, it) }
                offerCode?.let { putString(OFFER_CODE, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("offercode_copied", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * nav_home
     */
    fun logNavHome(context: Context, source: String?) {
        // A minimal navigation event. There is no time stamp, platform or app version, and no
        // try/catch, so an exception here reaches the caller.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle().apply {
            // Only the "source" key can appear; an absent source sends an empty Bundle.
            source?.let { putString("source", it) }

        }
        firebaseAnalytics
            .logEvent("nav_home", params)
    }

    /**
     * nav_cart
     */
    fun logNavCart(context: Context, sourceScreenName: String?) {
        // logNavCart, logNavMoreOption and logNavMyAccount build identical Bundles and differ only
        // in the event name they log.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("nav_cart", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * nav_more_option
     */
    fun logNavMoreOption(context: Context, sourceScreenName: String?) {
        // Same parameters as logNavCart, logged as nav_more_option.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("nav_more_option", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * nav_my_account
     */
    fun logNavMyAccount(context: Context, sourceScreenName: String?) {
        // Same parameters as logNavCart, logged as nav_my_account.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("nav_my_account", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sugar streaming
     */
    fun logSugarStreaming(
        context: Context,
        layoutType: String?,
        videoEvents: String?,
        videoId: String?,
        videoTitle: String?,
        hasCTA: Boolean?,
        index: Int?
    ) {
        // Logs a video interaction in a streaming section: layout, event kind, video id and title,
        // whether it has a call to action, and its position.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                // The layout type string is stored under LAYOUT_TYPE_PREFIX used as a complete
                // key, so it appears as layout_type_ in reports.
                layoutType?.let { putString(LAYOUT_TYPE_PREFIX, it) }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                videoEvents?.let { putString(VIDEO_EVENTS, it) }
                videoId?.let { putString(VIDEO_ID, it) }
                videoTitle?.let { putString(VIDEO_TITLE, it) }
                // has_cta is a boolean, left out when the caller passes null.
                hasCTA?.let { putBoolean(HAS_CTA, it) }
                index?.let { putInt(INDEX, it) }

                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("sugar_streaming", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Home story
     */
    fun logHomeStory(
        context: Context,
        layout_type: String?,
        product_title: String?,
        image_url: String?,
        index: Int?,
        section_sequence: Int?,
        storly_events: String?
    ) {
        // Logs a story interaction on the home screen with layout, image, position, section order
        // and the story event kind.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                // The let receives layout_type as it, but the lambda reuses the outer variable,
                // which has the same non-null value inside the block.
                layout_type?.let { putString(LAYOUT_TYPE_PREFIX, layout_type) }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                image_url?.let { putString(IMAGE_URL, it) }
                index?.let { putInt(INDEX, index) }
                // section_sequence is the section's position on the home screen and index is the
                // item's position within it, both stored as ints.
                section_sequence?.let { putInt(SECTION_SEQUENCE, section_sequence) }
                product_title?.let { putString(PRODUCT_TITLE, it) }
                // The story event kind goes under the storly_events key defined by STORY_EVENTS.
                storly_events?.let { putString(STORY_EVENTS, storly_events) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("home_story", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Collection refer view
     */
    fun logCollectionReferView(
        context: Context,
        sourceScreenName: String?,
        collectionName: String?,
        collectionUrl: String?
    ) {
        // Despite the method name, this logs refer_view. logReferView logs the same event name
        // with referral fields, so both parameter sets appear under one event.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                collectionName?.let { putString(COLLECTION_NAME, it) }
                // The collection URL is stored exactly as passed. No base address is added here,
                // unlike product_url in logProductView.
                collectionUrl?.let { putString(COLLECTION_URL, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("refer_view", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Add to wishlist with the product list
     */
    fun logAddToWishlist(
        context: Context,
        addToWishlist: ArrayList<add_to_wishlist>
    ) {
        // Takes a list of add_to_wishlist entries and sends them as one text parameter. There is
        // no platform field, and failures are discarded by the empty catch.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                // The list is flattened with toString, so the stored text depends on the
                // add_to_wishlist class's own toString.
                putString(PRODUCT, addToWishlist.toString())
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("add_to_wishlist", params)
        } catch (ex: Exception) {

        }
    }

    /**
     * Add to wishlist
     */
    fun logAddToWishlistDetailed(
        context: Context,
        productCategory: String?,
        productName: String?,
        productVariantName: String?,
        availability: String?,
        productType: String?,
        sourceScreenName: String?,
        image: String?,
        productUndiscountedPrice: Double?,
        discount: Double?,
        productFinalPrice: Double?
    ) {
        // Also logs add_to_wishlist, but with one product's fields broken out instead of a list
        // text, so the event has two parameter shapes.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }

                productName?.let { putString(PRODUCT_NAME, it) }
                productVariantName?.let { putString(PRODUCT_VARIANT_LABEL, it) }
                productFinalPrice?.let { putDouble(PRODUCT_FINAL_PRICE, it) }
                // The availability argument is written under STOCK_AVAILABILITY, the same key
                // logProductView uses.
                availability?.let { putString(STOCK_AVAILABILITY, it) }
                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                productType?.let { putString(PRODUCT_TYPE, it) }
                productUndiscountedPrice?.let { putDouble(PRODUCT_UNDISCOUNTED_PRICE, it) }
                productCategory?.let { putString(PRODUCT_CATEGORY, it) }
                // image is already a String, so toString returns the same text.
                image?.let { putString(IMAGE, it.toString()) }
                discount?.let { putDouble(DISCOUNT, it) }

                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("add_to_wishlist", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * wishlist view
     */
    fun logWishlistView(
        context: Context,
        sourceScreenName: String?,
        loginStatus: String?,
        product: List<ArrayList<Variants>>
    ) {
        // Logs the wishlist screen with every wishlisted product's variants serialised as JSON.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }

                loginStatus?.let { putString(LOGIN_STATUS, it) }
                JSONArray(product)
                val gson = GsonBuilder().create()
                // Gson serialises the list of variant lists as nested arrays. For example, two
                // products with one and two variants give [[{...}],[{...},{...}]].
                val json1: JsonArray = gson.toJsonTree(product).asJsonArray

                // product is non-null in the signature, so this parameter is always present and
                // may be "[]" for an empty wishlist.
                putString(PRODUCT, json1.toString())
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("wishlist_view", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }

    }

    /**
     * remove product
     */
    fun logRemoveProduct(
        context: Context,
        product: ArrayList<remove_product>
    ) {
        // Sends remove_product with a list of removed entries as text, the same event name
        // logRemoveCartProduct uses for a single line. There is no platform field, and failures
        // are discarded.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                // The stored text is the list's toString, which relies on remove_product's own
                // toString for each element.
                putString(PRODUCT, product.toString())
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("remove_product", params)
        } catch (ex: Exception) {

        }
    }

    /**
     *
     * @description : remove from wishlist
     * removed_from_wishlist
     */
    fun logRemovedFromWishlist(
        context: Context,
        productName: String?,
        productCategory: String?,
        productId: String?,
        productUndiscountedPrice: Double?,
        productFinalPrice: Double?,
        discount: Double?,
        sourceScreenName: String?,
        image: String?
    ) {
        // Logs removal from the wishlist with the product's prices, id, image and source screen.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                productFinalPrice?.let { putDouble(PRODUCT_FINAL_PRICE, it) }
                productName?.let { putString(PRODUCT_NAME, it) }
                productCategory?.let { putString(PRODUCT_CATEGORY, it) }
                // product_id is a String here, matching logRemoveCartProduct but not the Long used
                // by the product view events.
                productId?.let { putString(PRODUCT_ID, it) }
                // The screen name is stored under "source", not source_screen_name.
                sourceScreenName?.let { putString(SOURCE, it) }
                productUndiscountedPrice?.let { putDouble(PRODUCT_UNDISCOUNTED_PRICE, it) }
                image?.let { putString(IMAGE, it) }
                discount?.let { putDouble(DISCOUNT, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("removed_from_wishlist", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }


    /**
     * add new address
     */
    fun logAddNewAddress(
        context: Context,
        address_1: String,
        address_2: String,
        city: String,
        state: String,
        country: String
    ) {
        // All five address fields are non-null in the signature, so every one of them is always
        // written.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                // let on a non-null value simply runs its block, so each line here is an
                // unconditional putString.
                address_1.let { putString(ADDRESS_1, it) }
                address_2.let { putString(ADDRESS_2, it) }
                city.let { putString(CITY, it) }
                state.let { putString(STATE, it) }
                country.let { putString(COUNTRY, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("add_new_address", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }


    /**
     * login_request_otp
     */
    fun logLoginRequestOtp(context: Context, whatsappNotifStatus: Boolean) {
        // No try/catch wraps this method, so any exception from Firebase or the Bundle reaches the
        // caller, unlike the surrounding login events.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val timeInformation =
                    SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                putString(TIME_STAMP, timeInformation)
            } else {
                val cal = Calendar.getInstance()
                putString(TIME_STAMP, cal.time.toString())
            }
            APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
            // The WhatsApp notification preference is always written, as a boolean.
            putBoolean(WHATSAPP_NOTIF_STATUS, whatsappNotifStatus)
            putString(APP_VERSION, "98")
        }
        firebaseAnalytics
            .logEvent("login_request_otp", params)

    }

    /**
     * login_submit_otp
     */
    fun logLoginSubmitOtp(
        context: Context,
        verifyOtp_api_response: String
    ) {
        // Logs the OTP verification step with the server response text stored unchanged.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                // The response string is non-null in the signature and always written. Its length
                // and content depend on what the caller passes.
                putString(VERIFY_OTP_API_RESPONSE, verifyOtp_api_response)
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("login_submit_otp", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }

    }

    /**
     * login_signup_success
     */
    fun logLoginSignupSuccess(
        context: Context,
        sign_up_type: String?
    ) {
        // Logs login_signup_success with the sign-up type when known.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                sign_up_type?.let { putString(SIGN_UP_TYPE, it) }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics.logEvent("login_signup_success", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }

    }

    /**
     * login_page_view
     */
    fun logLoginPageView(
        context: Context,
        sourceScreenName: String?
    ) {
        // Logs that the login page opened and from which screen.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics.logEvent("login_page_view", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * cart_qty_update
     */
    fun logCartQuantityUpdate(
        context: Context,
        cartQuantity: Double?,
        cartValue: Double?,
        couponApplied: String?,
        updatedproduct: ArrayList<Product>?,
        discount: Double?
    ) {
        // One of two overloads with this name. Kotlin picks one at compile time from the argument
        // types: this one takes cart totals and a product list, the other takes one product line.
        // Both send cart_qty_update.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                // The discount goes under CART_DISCOUNT and the applied coupon under CODE_NAME, so
                // these values match the keys used by the checkout events.
                discount?.let { putDouble(CART_DISCOUNT, it) }
                cartValue?.let { putDouble(CART_VALUE, it) }
                // The product list is flattened with toString, like logCartViewed, not serialised
                // as JSON.
                updatedproduct?.let { putString(PRODUCT, it.toString()) }
                couponApplied?.let { putString(CODE_NAME, it) }
                cartQuantity?.let { putDouble(CART_QUANTITY, it) }
                putString(APP_VERSION, "98")
            }

            firebaseAnalytics
                .logEvent("cart_qty_update", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }

    }

    /**
     * more_blog
     */
    fun logMoreBlog(context: Context?) {
        // A null Context means nothing is logged at all. The method just returns without sending
        // an event.
        if (context != null) {
            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val params = Bundle().apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val timeInformation =
                            SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                        putString(TIME_STAMP, timeInformation)
                    } else {
                        val cal = Calendar.getInstance()
                        putString(TIME_STAMP, cal.time.toString())
                    }
                    APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                    putString(APP_VERSION, "98")
                }
                firebaseAnalytics
                    .logEvent("more_blog", params)
            } catch (ex: Exception) {
                println("Message : ${ex.message}")
            }
        }

    }

    /**
     * search_initiate
     */
    fun logSearchInitiate(
        context: Context,
        loginStatus: String?,
        sourceScreenName: String?
    ) {
        // Logs the opening of search with login state and the source screen.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                loginStatus?.let { putString(LOGIN_STATUS, it) }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                putString(APP_VERSION, "98")

            }
            firebaseAnalytics
                .logEvent("search_initiate", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }

    }

    /**
     * search_wishlisted
     */
    fun logSearchWishlisted(
        context: Context,
        sourceScreenName: String?,
        product_title: String?,
        redirection_URL: String?
    ) {
        // Logs a tap on a wishlisted item shown in search, with where it leads.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                product_title?.let { putString(PRODUCT_TITLE, it) }
                // The redirection URL is stored exactly as passed.
                redirection_URL?.let { putString(REDIRECTION_URL, it) }
                putString(APP_VERSION, "98")

            }
            firebaseAnalytics
                .logEvent("search_wishlisted", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * search_hotpicks
     */
    fun logSearchHotpicks(
        context: Context,
        sourceScreenName: String?,
        image_title: String?,
        redirection_URL: String?
    ) {
        // Logs a tap on a hot-picks image in search, with the image title and its target URL.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                image_title?.let { putString(IMAGE_TITLE, it) }
                redirection_URL?.let { putString(REDIRECTION_URL, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("search_hotpicks", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }

    }

    /**
     * search_done
     */
    fun logSearchDone(
        context: Context,
        keyword: String?,
        results_count: Int?,
        search_section: String?,
        login_status: String?
    ) {
        // Logs a finished search with the keyword, the section searched and whether any results
        // came back.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                login_status?.let { putString(LOGIN_STATUS, it) }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                keyword?.let { putString(KEYWORD, it) }
                // A positive count marks the search as full and records the count. For example 12
                // gives result_type full and results 12, while 0, a negative count or null gives
                // result_type blank with no results key.
                if (results_count != null && results_count > 0) {
                    putString(RESULT_TYPE, FULL)
                    putInt(RESULTS, results_count)
                } else {
                    putString(RESULT_TYPE, "blank")
                }
                // The search section string is written only when the caller supplies one.
                search_section?.let { putString(SEARCH_SECTION, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("search_done", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * product section expanded
     */
    fun logProductSectionExpanded(
        context: Context,
        tabName: String?,
        productName: String?,
        productType: String?
    ) {
        // Logs a product detail tab being expanded, with the tab name and product.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                tabName?.let { putString(TAB_NAME, it) }
                productName?.let { putString(PRODUCT_NAME, it) }
                productType?.let { putString(PRODUCT_TYPE, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("product_section_expanded", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * similar products
     */
    fun logSimilarProducts(
        context: Context,
        no_of_products_shown: Int?
    ) {
        // One of two logSimilarProducts overloads. This one sends only the count, and the other
        // also takes the source screen. Both log similar_products.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                no_of_products_shown?.let { putInt(PRODUCTS_SHOWN_COUNT, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("similar_products", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * cancel initiate
     */
    fun logCancelInitiate(
        context: Context,
        orderId: String?,
        orderStatus: String?,
        paymentMethod: String?
    ) {
        // Logs the start of an order cancellation. Here orderId is a String, while
        // logCancelSuccess sends it as a Long under the same key.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                orderId?.let { putString(ORDER_ID, it) }
                orderStatus?.let { putString(ORDER_STATUS, it) }
                paymentMethod?.let { putString(PAYMENT_METHOD, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("cancel_initiate", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * chat initated
     */
    fun logChatInitiated(
        context: Context,
        sourceScreenName: String?
    ) {
        // Logs the start of a support chat and the screen it came from.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("chat_initiated", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * support intent
     */
    fun logSupportIntent(
        context: Context,
        supportType: String?
    ) {
        // Logs the kind of support the user chose.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                supportType?.let { putString(SUPPORT_TYPE, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("support_intent", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * sort
     */
    fun logSort(
        context: Context,
        collectionType: String?,
        collectionName: String?,
        sortPreference: String?
    ) {
        // Logs a sort choice for a collection, with the collection type, name and chosen sort
        // order.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                collectionType?.let { putString(COLLECTION_TYPE, it) }
                collectionName?.let { putString(COLLECTION_NAME, it) }
                sortPreference?.let { putString(SORT_PREFERENCE, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("sort", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * video played
     */
    fun logVideoPlayed(
        context: Context,
        productName: String?,
        productType: String?
    ) {
        // Logs a product video being played, with the product name and type.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                productName?.let { putString(PRODUCT_NAME, it) }
                productType?.let { putString(PRODUCT_TYPE, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("video_played", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * product category viewed
     */
    fun logProductCategoryViewed(
        context: Context,
        productCategory: String?,
        index: Int?
    ) {
        // No platform parameter is added here, and the empty catch discards any failure with no
        // output.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                productCategory?.let { putString(PRODUCT_CATEGORY, it) }
                // index is the category's position as passed by the caller.
                index?.let { putInt(INDEX, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("product_category_viewed", params)
        } catch (ex: Exception) {

        }

    }

    /**
     * send reviews
     */
    fun logProductReviewed(
        context: Context,
        productName: String?,
        ratingGiven: Float?,
        imageAdded: Boolean?,
        productType: String?
    ) {

        // Logs a submitted review as reviewed_rated_a_product, an event name that differs from the
        // method name.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                productName?.let { putString(PRODUCT_NAME, it) }
                productType?.let { putString(PRODUCT_TYPE, it) }
                // The rating is stored as a float, for example 4.5f, and left out when null.
                ratingGiven?.let { putFloat(RATING_GIVEN, it) }
                // image_added records whether the review had a photo, as a boolean.
                imageAdded?.let { putBoolean(IMAGE_ADDED, imageAdded) }
                putString(APP_VERSION, "98")
            }

            firebaseAnalytics
                .logEvent("reviewed_rated_a_product", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Refer view
     */
    fun logReferView(
        context: Context,
        user_referral_status: String?,
        source: String?
    ) {
        // Logs refer_view with the referral status and source. It has no try/catch, so exceptions
        // reach the caller. logCollectionReferView sends the same event name with collection
        // fields.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle().apply {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val timeInformation =
                    SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                putString(TIME_STAMP, timeInformation)

            } else {
                val cal = Calendar.getInstance()
                putString(TIME_STAMP, cal.time.toString())
            }
            APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
            source?.let { putString(SOURCE, it) }
            user_referral_status?.let { putString(USER_REFERRAL_STATUS, it) }
            putString(APP_VERSION, "98")
        }

        firebaseAnalytics
            .logEvent("refer_view", params)
    }

    /**
     * Product shared
     */
    fun logShareProductPage(
        context: Context,
        productName: String?,
        productType: String?
    ) {
        // Logs sharing of a product page, with the product name and type.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                productName?.let { putString(PRODUCT_NAME, it) }
                productType?.let { putString(PRODUCT_TYPE, it) }
                putString(APP_VERSION, "98")

            }
            firebaseAnalytics
                .logEvent("share_product_page", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * recent products
     */
    fun logRecentProducts(
        context: Context,
        products_shown_count: Int?
    ) {
        // Logs how many recently viewed products were shown, under the same key the
        // similar-products events use.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                products_shown_count?.let { putInt(PRODUCTS_SHOWN_COUNT, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("recent_products", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Recent product clicked
     */
    fun logRecentProductClick(
        context: Context,
        productTitle: String?,
        variantTitle: String?,
        index: Int?,
        recentProductTitle: String?,
        recentVariantTitle: String?
    ) {
        // Logs a tap on a recently viewed product, with the current product, the tapped product
        // and its position.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                productTitle?.let { putString(PRODUCT_TITLE, it) }
                variantTitle?.let { putString(VARIANT_TITLE, it) }
                index?.let { putInt(INDEX, it) }
                // The recent_ keys hold the tapped item, while product_title and variant_title
                // hold the product being viewed.
                recentProductTitle?.let { putString(RECENT_PRODUCT_TITLE, it) }
                recentVariantTitle?.let { putString(RECENT_VARIANT_TITLE, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("recent_product_click", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * similar clicked
     */
    fun logSimilarProductClick(
        context: Context,
        productTitle: String?,
        variantTitle: String?,
        index: Int?,
        similarProductTitle: String?,
        similarVariantTitle: String?
    ) {
        // Same layout as logRecentProductClick, with similar_ keys for the tapped item.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                productTitle?.let { putString(PRODUCT_TITLE, it) }
                variantTitle?.let { putString(VARIANT_TITLE, it) }
                index?.let { putInt(INDEX, it) }
                similarProductTitle?.let { putString(SIMILAR_PRODUCT_TITLE, it) }
                similarVariantTitle?.let { putString(SIMILAR_VARIANT_TITLE, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("similar_product_click", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * cancel success
     */
    fun logCancelSuccess(
        context: Context,
        orderId: Long?,
        orderStatus: String?,
        shippingStatus: String?,
        cancellationReason: String?,
        paymentMethod: String?
    ) {
        // Logs a completed cancellation with order, shipping and payment details and the reason.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                // orderId is a Long here and is written with putLong. logCancelInitiate writes the
                // same key as a String.
                orderId?.let { putLong(ORDER_ID, it) }
                orderStatus?.let { putString(ORDER_STATUS, it) }
                paymentMethod?.let { putString(PAYMENT_METHOD, it) }
                shippingStatus?.let { putString(SHIPPING_STATUS, it) }
                cancellationReason?.let { putString(CANCELLATION_REASON, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("cancel_success", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Home section
     */
    fun logHomeSection(
        context: Context,
        layout_type: Int?,
        imageName: String?,
        image_url: String?,
        index: Int?,
        section_sequence: Int?,
        section_title: String?,
        layout_view: String?,
        product_title: String?
    ) {
        // Logs an interaction with a home screen section: layout, image, position, section order,
        // title, view kind and product.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                // layout_type is written as an int under LAYOUT_TYPE, unlike the string layout
                // values the streaming and story events write under LAYOUT_TYPE_PREFIX.
                layout_type?.let { putInt(LAYOUT_TYPE, it) }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                layout_view?.let { putString(LAYOUT_VIEW, it) }
                image_url?.let { putString(IMAGE_URL, it) }
                index?.let { putInt(INDEX, it) }
                section_sequence?.let { putInt(SECTION_SEQUENCE, it) }
                section_title?.let { putString(SECTION_TITLE, it) }
                product_title?.let { putString(PRODUCT_TITLE, it) }
                imageName?.let { putString(IMAGE_NAME, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("Home_section", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * View all product shades
     */
    fun logViewAllProductShades(
        context: Context,
        productName: String?
    ) {
        // Logs a tap on the view-all-shades control for a product.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                productName?.let { putString(PRODUCT_NAME, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("view_all_product_shades", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }

    }

    /**
     * Order tracking
     */
    fun logOrderTrackingList(
        context: Context,
        orderList: List<OrderX>?,
        orderId: String?,
        from: String?
    ) {
        // Builds a simplified order list before the try block. An exception thrown here, for
        // example from an OrderItems constructor, is not caught and reaches the caller.
        val orderval = ArrayList<OrderWebEngageTrackOrder>()
        var shipping_status: String? = null
        if (orderList != null) {
            for (tr in orderList) {
                val orderitems2 = ArrayList<OrderItems>()
                // Each order's own status is read here and passed to that order's
                // OrderWebEngageTrackOrder below, so every entry keeps its own status.
                shipping_status = tr.order_status
                val items = tr.order_items
                // An order with null items still gets an entry, with an empty item list.
                if (items != null) {
                    for (tr1 in items) {
                        val handle = tr1.handle
                        val quantity = tr1.quantity
                        val product_id = tr1.product_id
                        val variant_id = tr1.variant_id
                        // Each OrderItems keeps only handle, product id, variant id and quantity,
                        // in that argument order. Other item fields are not carried into the
                        // event.
                        val orderItem = OrderItems(
                            handle,
                            product_id, variant_id, quantity
                        )
                        orderitems2.add(orderItem)
                    }
                }
                val ordrt =
                    OrderWebEngageTrackOrder(orderitems2, shipping_status)
                // One entry per order in the input. For example, two orders, the first with three
                // items, give two entries, and the first entry holds three OrderItems.
                orderval.add(ordrt)
            }
        }
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)
                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                JSONArray(orderval)
                val gson = GsonBuilder().create()
                // Gson serialises the entries into a JSON array, so the status and items of every
                // order go out as one JSON string.
                val json1: JsonArray = gson.toJsonTree(orderval).asJsonArray
                Log.d("shipping_status", json1.toString())
                // The whole JSON array is stored under the shipping_status key, not just a single
                // status value.
                putString(SHIPPING_STATUS, json1.toString())
                orderId?.let { putString(ORDER_ID, it) }
                // A null or empty from gives a fixed source label; any other value is stored as
                // given.
                if (from == null || from == "") {
                    putString(SOURCE, "From Tracking Url")
                } else {
                    putString(SOURCE, from)
                }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("order_tracking", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * frequently searched
     */
    fun logFrequentlySearched(
        context: Context,
        sourceScreenName: String?,
        searchTerm: String?,
        redirectUrl: String?
    ) {
        // Logs a tap on a frequently searched term, with the source screen and the URL it leads
        // to.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                searchTerm?.let { putString(SEARCH_TERM, it) }
                redirectUrl?.let { putString(REDIRECTION_URL, redirectUrl) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("frequently_searched", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * share and earn
     */
    fun logReferShare(
        context: Context,
        referralShareOption: String?,
        referralCode: String?
    ) {
        // Logs a referral share with the share option and code. Failures are discarded by the
        // empty catch.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                referralShareOption?.let { putString(REFERRAL_SHARE_OPTION, it) }
                referralCode?.let { putString(REFERRAL_CODE, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("refer_share", params)
        } catch (ex: Exception) {

        }
    }

    /**
     * Account creation
     */
    fun logRegistration(
        context: Context,
        signUpType: String?
    ) {
        // Logs account creation with the sign-up type.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                signUpType?.let { putString(SIGN_UP_TYPE, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("registration", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Filter
     */
    fun logFilter(
        context: Context,
        collection_name: String?,
        type: String?,
        feature: String?,
        finish: String?,
        availability: String?,
        formulation: String?,
        productShade: String?,
        productconcern: String?,
        source: String
    ) {
        // Logs the filters applied to a collection. There is no platform parameter, and failures
        // are discarded by the empty catch.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val timeInformation =
                        SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
                    putString(TIME_STAMP, timeInformation)

                } else {
                    val cal = Calendar.getInstance()
                    putString(TIME_STAMP, cal.time.toString())
                }
                // source is non-null in the signature, so it is always written. Each filter field
                // after it appears only when that filter was set.
                putString(SOURCE, source)
                productconcern?.let { putString(PRODUCT_CONCERN, it) }
                productShade?.let { putString(PRODUCT_SHADE, it) }
                formulation?.let { putString(FORMULATION, it) }
                availability?.let { putString(AVAILABILITY, it) }
                finish?.let { putString(FINISH, it) }
                feature?.let { putString(FEATURE, it) }
                type?.let { putString(TYPE, it) }
                collection_name?.let { putString(COLLECTION_NAME, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("filter", params)
        } catch (ex: Exception) {

        }
    }

    /**
     * similar products, with the screen they were shown on
     */
    fun logSimilarProducts(
        context: Context,
        sourceScreenName: String?,
        no_of_products_shown: Int?
    ) {
        // Second logSimilarProducts overload. Adding sourceScreenName changes the signature, so
        // calls with two arguments after the Context resolve here.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The helper writes the same time_stamp pattern as the inline code in the
                    // older methods, so both forms produce identical values.
                    putFormattedTimestamp(this)
                } else {
                    putLegacyTimestamp(this)
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                no_of_products_shown?.let { putInt(PRODUCTS_SHOWN_COUNT, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent("similar_products", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * cart quantity update for one product line
     */
    fun logCartQuantityUpdate(
        context: Context,
        index: Int?,
        productName: String?,
        productVariantName: String?,
        productFinalPrice: Int?,
        quantity: Int?,
        productId: String?,
        productType: String?,
        sourceScreenName: String?
    ) {
        // Second logCartQuantityUpdate overload, describing one cart line rather than the cart
        // totals. It still logs cart_qty_update, so that event carries two parameter sets.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    putFormattedTimestamp(this)
                } else {
                    putLegacyTimestamp(this)
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                index?.let { putInt(INDEX, it) }
                productName?.let { putString(PRODUCT_NAME, it) }
                productVariantName?.let { putString(PRODUCT_VARIANT_NAME, it) }
                // The price arrives as an Int and is written with putInt. The same
                // product_finalprice key is a Double in the product events, so whole amounts such
                // as 499 lose any fractional part before reaching this method.
                productFinalPrice?.let { putInt(PRODUCT_FINAL_PRICE, it) }
                quantity?.let { putInt(QUANTITY, it) }
                productId?.let { putString(PRODUCT_ID, it) }
                productType?.let { putString(PRODUCT_TYPE, it) }
                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                putString(APP_VERSION, "98")
            }
            // Sends the per-line parameters under the same event name as the totals overload.
            firebaseAnalytics
                .logEvent("cart_qty_update", params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * search results shown
     */
    fun logSearchResultsDone(
        context: Context,
        searchTerm: String?,
        results: String?,
        sourceScreenName: String?,
        resultsCount: Int?
    ) {
        // Logs the standard VIEW_SEARCH_RESULTS event with the term under Firebase's own
        // SEARCH_TERM parameter.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    putFormattedTimestamp(this)
                } else {
                    putLegacyTimestamp(this)
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                searchTerm?.let { putString(FirebaseAnalytics.Param.SEARCH_TERM, it) }
                // The results summary text goes under the results key, while the numeric count
                // below goes under the generic quantity key.
                results?.let { putString(RESULTS, it) }
                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                resultsCount?.let { putInt(QUANTITY, it) }
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * order placed (Google Analytics purchase)
     */
    fun logGapiOrderEvent(
        context: Context,
        orderId: String?,
        productCategory: String?,
        productIds: String?,
        orderValue: Double?,
        totalQuantity: Int?,
        paymentMethod: String?,
        discount: Double?,
        sourceScreenName: String?
    ) {
        // Logs a placed order as Firebase's standard PURCHASE event. The order id is the
        // TRANSACTION_ID and the order value is the VALUE, with INR as the currency, so the
        // built-in revenue reports can read it.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    putFormattedTimestamp(this)
                } else {
                    putLegacyTimestamp(this)
                }
                APP_PLATFORM_SUFFIX?.let { putString(PLATFORM, it) }
                orderId?.let { putString(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
                productCategory?.let { putString(PRODUCT_CATEGORY, it) }
                productIds?.let { putString(PRODUCT_ID, it) }
                // The order value is rounded up to two decimals before sending. For example
                // 1499.999 formats as "1500" and is sent as 1500.0.
                orderValue?.let { putDouble(FirebaseAnalytics.Param.VALUE, roundToTwoDecimals(it)) }
                totalQuantity?.let { putInt(QUANTITY, it) }
                paymentMethod?.let { putString(PAYMENT_METHOD, it) }
                // The discount is rounded the same way, so 20.001 goes out as 20.01.
                discount?.let { putDouble(DISCOUNT, roundToTwoDecimals(it)) }
                sourceScreenName?.let { putString(SOURCE_SCREEN_NAME, it) }
                // Firebase needs CURRENCY alongside VALUE to count revenue, so it is always set
                // here.
                putString(FirebaseAnalytics.Param.CURRENCY, CURRENCY_INR)
                putString(APP_VERSION, "98")
            }
            firebaseAnalytics
                .logEvent(FirebaseAnalytics.Event.PURCHASE, params)
        } catch (ex: Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * The annotation only silences lint warnings for this method. In this object it is called only
     * after an SDK_INT check for API 24, and the older path uses putLegacyTimestamp.
     */
    @SuppressLint("SimpleDateFormat", "NewApi")
    fun putFormattedTimestamp(bundle: Bundle) {
        // A new SimpleDateFormat is built per call in the default locale, so month names follow
        // the device language. Its output matches the inline pattern used by the older methods.
        val timeInformation =
            SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
        bundle.putString(TIME_STAMP, timeInformation)
    }

    /**
     * Writes the Date.toString form used below API 24, which differs in shape from
     * putFormattedTimestamp, so time_stamp values vary by device version.
     */
    fun putLegacyTimestamp(bundle: Bundle) {
        val cal = Calendar.getInstance()
        bundle.putString(TIME_STAMP, cal.time.toString())
    }
}
