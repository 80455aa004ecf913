/*
 * Sends app analytics events to the WebEngage SDK, one method per event name, with the attribute
 * keys kept as string constants on a single object. Each event method gets the SDK's Analytics
 * instance and builds a new HashMap. It adds shared attributes: in most methods the session id as
 * customer_id, in every method a time_stamp whose text shape depends on the Android API level, the
 * platform value, and in most methods a fixed app_version. It then adds the arguments and ends by
 * calling track with the event's name. Most arguments are added only when non-null, so a missing
 * value becomes a missing key rather than a null entry. Each method's try block catches any
 * Exception and prints it, so a failure there drops the event without reaching the caller.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.Log

import com.app.sugarcosmetics.entity.WebEngage.add_to_wishlist
import com.app.sugarcosmetics.entity.WebEngage.remove_product
import com.app.sugarcosmetics.entity.home.Image
import com.app.sugarcosmetics.entity.orders.OrderItems
import com.app.sugarcosmetics.entity.orders.OrderWebEngageTrackOrder
import com.app.sugarcosmetics.entity.orders.OrderX
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import com.google.gson.GsonBuilder
import com.webengage.sdk.android.Analytics
import com.webengage.sdk.android.WebEngage

import app.session.SessionManager

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import org.json.JSONArray

/**
 * A Kotlin object, so there is one shared instance and callers use WebEngageTracker.method(...)
 * without constructing anything. It declares only const vals and functions, so the object carries
 * no mutable state of its own; each call works on its own local map and reads the session from
 * SessionManager.
 */
object WebEngageTracker {
    // Attribute keys sent with the WebEngage events
    const val lastPayment = "last_payment"
    const val city = "city"
    const val keyword = "keyword"
    const val state = "state"
    const val results = "results"
    const val country = "country"
    /**
     * The key text includes the parentheses and slash as written. searchDoneEvent sets its value
     * to "full" when results is above zero and to "blank" otherwise.
     */
    const val resultType = "result_type(blank/full)"
    const val orderId = "order_id"
    const val loginStatus = "login_status"
    const val images = "images"
    const val collectionName = "collection_name"
    const val tags = "tags"
    const val collectionUrl = "collection_url"
    const val discount = "discount"
    const val mProductName = "product_name"
    /**
     * A capitalised key, separate from the lower-case stock_availability key. addAddressManually
     * sends an Int under it.
     */
    const val stockUnavailability = "Stock_UnAvailability"
    const val productsShownCount = "no_of_products_shown"
    const val whatsAppNotifStatus = "WhatsApp_NotifStatus"
    const val similarProductTitle = "similar_product_title"
    /**
     * Keys are sent exactly as written, so anything reading this attribute must match the capital
     * letter and the space.
     */
    const val tabName = "Tab name"
    const val similarVariantTitle = "similar_variant_title"
    const val imageAdded = "image_added"
    const val recentProductTitle = "recent_product_title"
    const val loyaltyDiscount = "loyalty_discount"
    const val recentVariantTitle = "recent_variant_title"
    const val codeName = "code_name"
    /**
     * The same string as variantName below. productViewEvent uses this constant and the other
     * product events use variantName, but both land on one attribute key.
     */
    const val productVariantName = "product_variant_name"
    const val timeStamp = "time_stamp"
    const val productId = "product_id"
    const val searchSection = "search section"
    const val productCategory = "product_category"
    const val imageName = "image name"
    const val stockAvailability = "stock_availability"
    const val currentStatus = "current_status"
    const val productType = "product_type"
    const val amountLeft = "amount_left"
    const val productOptions = "product_options"
    const val nextLevel = "next_level"
    const val quantity = "quantity"
    const val image = "image"
    const val sourceAction = "source_action"
    /**
     * Shared by notifyMeEvent, pincodeCheckEvent and the cart, wishlist and address events.
     * Editing the text of this constant or of productVariantName alone would split one attribute
     * into two keys.
     */
    const val variantName = "product_variant_name"
    const val cartStatus = "cart_status"
    const val ratingCount = "no_of_ratings"
    const val cartQuantity = "cart_quantity"
    /**
     * The rounded average-rating key used by addToCartEvent and preorderAddToCartEvent.
     * productViewEvent sends its rounded rating under ratingAverage instead, so the two flows
     * report ratings under different keys.
     */
    const val avgRating = "avg Rating"
    const val cartValue = "cart_value"
    const val productFinalPrice = "product_finalprice"
    const val cartDiscount = "cart_discount"
    const val ratingGiven = "rating_given"
    const val addressType = "address_type"
    const val productUndiscountedPrice = "product_undiscountedprice"
    const val addressCount = "address_count"
    /**
     * A value, not a key. searchDoneEvent stores it under resultType when the search returned
     * results.
     */
    const val full = "full"
    const val offerCode = "Offer_code"
    const val paymentType = "payment_type"
    const val paymentMode = "payment_mode"
    const val variantTitle = "variant_title"
    const val supportType = "support_type"
    const val reason = "reason"
    const val imageTitle = "image_title"
    const val collectionType = "collection_type"
    const val totalPersonalOffers = "total_personaloffers"
    const val searchTerm = "search_term"
    const val sortPreference = "sort_preference"
    const val totalGeneralOffers = "total_generaloffers"
    const val redirectionUrl = "redirection_url"
    const val appVersion = "app_version"
    const val offerName = "offer_name"
    /**
     * homeStoryEvent uses this text as the whole key, trailing underscore included. homeSection
     * and the video-event method use layoutType.
     */
    const val layoutTypePrefix = "layout_type_"
    const val referralShareOption = "referral_share_option"
    const val emailId = "email_id"
    /**
     * A key whose value type depends on the event. The cart and checkout events put lists of
     * Product here, the wishlist and remove-list events put their own lists, and
     * addAddressManually puts a plain String.
     */
    const val mProduct = "product"
    const val referralCode = "referral_code"
    const val phoneNumber = "phone_number"
    const val source = "source"
    const val userReferralStatus = "user_referral_status"
    const val address = "address"
    const val productUrl = "product_url"
    const val orderStatus = "order_status"
    const val pincode = "pincode"
    /**
     * A value, not a key: it is put under platform. Because it is a non-null constant, each
     * "appPlatform != null" check in the methods below passes on every call.
     */
    const val appPlatform = "App-android"
    const val shippingStatus = "shipping_status"
    const val firstName = "first_name"
    const val sourceScreenName = "source_screen_name"
    const val cancellationReason = "cancellation_reason"
    const val lastName = "last_name"
    const val platform = "platform"
    const val paymentMethod = "payment_method"
    const val permission = "permission"
    const val videoEvents = "video_events"
    const val pincodeStatus = "pincode_status"
    const val onboardingScreenNumber = "onboarding_screen_number"
    const val storyEvents = "storly_events"
    const val customerId = "customer_id"
    const val dispatchDate = "dispatch_date"
    const val videoId = "video_id"
    const val ratingAverage = "rating_avg"
    const val videoTitle = "video_title"
    const val isPreorder = "is_preorder"
    const val type = "type"
    const val hasCta = "has_cta"
    const val feature = "feature"
    /**
     * The key for the response text that loginSubmitOtpEvent sends on every call.
     */
    const val verifyOtpResponse = "verifyotp_api_response"
    const val finish = "finish"
    const val signUpType = "sign_up_type"
    const val availability = "availability"
    const val layoutType = "layout_type"
    const val formulation = "formulation"
    const val layoutView = "layout_view"
    const val productShade = "productShade"
    const val productTitle = "product_title"
    const val productConcern = "productConcern"
    const val imageUrl = "image_url"
    const val sectionTitle = "section_title"
    const val index = "index"
    const val address1 = "address_1"
    const val sectionSequence = "section_sequence"
    const val address2 = "address_2"


    /**
     * Adds customer_id from SessionManager when a session id exists. With no session the map gets
     * no customer_id key at all, not a null entry. The map is changed in place and nothing is
     * returned. Calling it twice on one map writes the same key again, and HashMap.put keeps only
     * the last value.
     */
    fun addCustomerId(params: HashMap<String?, Any?>) {
        if (SessionManager.getSessionId() != null) {
            params.put(customerId, SessionManager.getSessionId())
        }
    }

    /**
     * Rounds a value up to at most two decimal places and returns it as a Double; the methods
     * below use it for average ratings. The "#.##" pattern drops trailing zeros and uses no
     * grouping. So 4.561 formats as "4.57" and parses to 4.57, 4.5 stays 4.5, and 1234.0 formats
     * as "1234" and parses back to 1234.0.
     */
    fun roundUpPrice(value: Double): Double? {
        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        // CEILING rounds toward positive infinity, not half-up. 4.561 and 4.551 both become 4.57,
        // and a negative value such as -1.239 becomes -1.23.
        df.roundingMode = RoundingMode.CEILING
        val rounded = df.format(value)
        // Parsing the formatted text back turns the rounding into a numeric Double, so the
        // attribute is sent as a number and not as text.
        return rounded.toDouble()
    }

    /**
     * The pattern below uses the calendar year letter 'y'. Every event checks
     * Build.VERSION.SDK_INT >= 24 before calling this and falls back to addTimeStampLegacy on
     * older devices, so older devices keep the legacy time_stamp form.
     */
    @SuppressLint("SimpleDateFormat", "NewApi")
    fun addTimeStamp(params: HashMap<String?, Any?>) {
        // The output has an unpadded day, a short month name in the default locale, a comma, a
        // two-digit 'yy' year, and 24-hour time. It uses the device's default time zone and does
        // not include the zone in the text. 'yy' is the calendar year letter, not the week-based 'YY'.
        val strDate =
            SimpleDateFormat("d MMM,yy HH:mm:ss").format(Calendar.getInstance().time)
        params.put(timeStamp, strDate)
    }

    /**
     * The older-API form uses Date.toString() in the default time zone. That text has the weekday,
     * month, day, time, zone abbreviation and a four-digit year. So the same event carries
     * time_stamp in one of two textual shapes depending on the device's API level, and a consumer
     * of the attribute has to accept both.
     */
    fun addTimeStampLegacy(params: HashMap<String?, Any?>) {
        params.put(timeStamp, Calendar.getInstance().time.toString())
    }

    /**
     * This is the template that nearly every method below repeats. It fetches the SDK Analytics
     * instance, builds a fresh map, and adds customer_id, then time_stamp, platform and
     * app_version. It then calls track with the event name. The map is created inside the call, so
     * attributes from one event never carry over into the next. This event has no attributes of
     * its own beyond the shared ones.
     */
    fun trackLogoutEvent(mContext: Context) {
        try {
            // The instance is obtained inside the try, so a failure to get it is handled by the
            // same catch and the event is dropped.
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            // The SDK branch picks the formatter.
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            // The version is a fixed string literal repeated in each method, not read from the
            // build. Changing the reported version means editing every copy.
            attributes.put(appVersion, "98")
            we.track("logout", attributes)
        } catch (ex: java.lang.Exception) {
            // println writes to standard output, which Android sends to logcat under the
            // System.out tag. Only the message is printed, without a stack trace. Errors that are
            // not Exceptions, such as OutOfMemoryError, are not caught here.
            println("Message : ${ex.message}")
        }

    }

    /**
     * Sends "my_orders" with the shared attributes, plus the calling screen's name when one is
     * given.
     */
    fun myOrderEvent(mContext: Context, sourceScreenName: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (sourceScreenName != null) {
                // The parameter shadows the constant of the same name, so the key has to be
                // written as WebEngageTracker.sourceScreenName. Unqualified, the name would refer
                // to the parameter, and the screen name would become its own key.
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("my_orders", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "nav_cart". It carries the same attribute set as myOrderEvent: shared attributes plus
     * an optional source_screen_name.
     */
    fun navCartEvent(mContext: Context, sourceScreenName: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("nav_cart", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "nav_category" with the same attribute set as the other navigation events. Only the
     * event name tells them apart.
     */
    fun navCategoryEvent(mContext: Context, sourceScreenName: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)

            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("nav_category", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }


    /**
     * Sends "nav_home". Apart from the event name, the attributes match navCartEvent and
     * navCategoryEvent.
     */
    fun navHomeEvent(mContext: Context, sourceScreenName: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("nav_home", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "nav_more_option" with the shared attributes and the optional screen name, in the same
     * shape as the other navigation events.
     */
    fun navMoreOptionEvent(mContext: Context, sourceScreenName: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("nav_more_option", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }


    /**
     * Sends "nav_my_account". It is built the same way as the other navigation methods, so any
     * change to their shared attributes has to be made here as well.
     */
    fun navMyAccountEvent(mContext: Context, sourceScreenName: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("nav_my_account", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }


    /**
     * Sends "notify_me" with the product's name, variant, id, category, image and final price,
     * each added only when non-null. The parameter names decide how each key is written.
     * Parameters that match a constant's name (variantName, image) force the WebEngageTracker
     * prefix. The snake-case ones (product_id, product_category, product_finalprice) leave the
     * constant reachable by its bare name.
     */
    fun notifyMeEvent(
        mContext: Context, sourceScreenName: String?, productName: String?, variantName: String?,
        product_id: Long?, product_category: String?, image: String?, product_finalprice: Double?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (productName != null) {
                // mProductName cannot clash with the productName parameter, so it is used without
                // the object prefix.
                attributes.put(mProductName, productName)
            }
            if (variantName != null) {
                attributes.put(WebEngageTracker.variantName, variantName)
            }
            if (product_id != null) {
                // product_id does not shadow productId, so the bare productId here is the key
                // constant. Renaming the parameter to productId would make the bare name refer to
                // the Long, which does not compile as a String key.
                attributes.put(productId, product_id)
            }
            if (product_category != null) {
                attributes.put(productCategory, product_category)
            }
            if (image != null) {
                attributes.put(WebEngageTracker.image, image)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            if (product_finalprice != null) {
                attributes.put(productFinalPrice, product_finalprice)
            }
            attributes.put(appVersion, "98")
            we.track("notify_me", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "offer_banner_click" with the offer's name, code, image URL and position. Every
     * parameter shares its name with a key constant, so each key below is written with the object
     * prefix. A position of 0 is still sent, since only null is skipped.
     */
    fun offerBannerClickEvent(
        mContext: Context, offerName: String?,
        offerCode: String?, imageUrl: String?, index: Int?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (offerName != null) {
                attributes.put(WebEngageTracker.offerName, offerName)
            }
            if (offerCode != null) {
                // The offerCode constant's text starts with a capital O, unlike most keys here,
                // and that case is sent as written.
                attributes.put(WebEngageTracker.offerCode, offerCode)
            }
            if (imageUrl != null) {
                attributes.put(WebEngageTracker.imageUrl, imageUrl)
            }
            if (index != null) {
                attributes.put(WebEngageTracker.index, index)
            }
            if (appPlatform != null) {
                attributes.put(WebEngageTracker.platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("offer_banner_click", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "offer_click" with the shared attributes and an optional source_screen_name. No offer
     * details are attached to this event.
     */
    fun offerClickEvent(mContext: Context, sourceScreenName: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("offer_click", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "offercode_copied" with the offer's name and code. It uses the same two keys as
     * offerBannerClickEvent but leaves out the image URL and position.
     */
    fun offerCodeCopiedEvent(mContext: Context, offerName: String?, offerCode: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (offerName != null) {
                attributes.put(WebEngageTracker.offerName, offerName)
            }
            if (offerCode != null) {
                attributes.put(WebEngageTracker.offerCode, offerCode)
            }
            if (appPlatform != null) {
                attributes.put(WebEngageTracker.platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("offercode_copied", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "offerpage_open" with the counts of personal and general offers. Zero counts are sent
     * as 0; only a null count leaves its key out.
     */
    fun openOfferPageEvent(
        mContext: Context,
        totalPersonalOffers: Int?,
        totalGeneralOffers: Int?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (totalPersonalOffers != null) {
                attributes.put(WebEngageTracker.totalPersonalOffers, totalPersonalOffers)
            }
            if (totalGeneralOffers != null) {
                attributes.put(WebEngageTracker.totalGeneralOffers, totalGeneralOffers)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("offerpage_open", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "oos_notification" with the source, product title and variant title. Here the
     * product's name goes under product_title rather than product_name, and the Context parameter
     * is nullable.
     */
    fun oosNotificationEvent(
        mContext: Context?,
        source: String?,
        productTitle: String?,
        variantTitle: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (source != null) {
                attributes.put(WebEngageTracker.source, source)
            }
            if (productTitle != null) {
                attributes.put(WebEngageTracker.productTitle, productTitle)
            }
            if (variantTitle != null) {
                attributes.put(WebEngageTracker.variantTitle, variantTitle)
            }
            if (appPlatform != null) {
                attributes.put(WebEngageTracker.platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("oos_notification", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "order_tracking" with one order id and a single shipping status string.
     * orderTrackingEvent2 sends an event with the same name but puts JSON text describing every
     * order under shipping_status. The same attribute can therefore hold either form.
     */
    fun orderTrackingEvent(mContext: Context, orderId: String?, shippingStatus: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (orderId != null) {
                attributes.put(WebEngageTracker.orderId, orderId)
            }
            if (shippingStatus != null) {
                attributes.put(WebEngageTracker.shippingStatus, shippingStatus)
            }
            if (appPlatform != null) {
                attributes.put(WebEngageTracker.platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("order_tracking", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "payment_failure" with the cart value as a Double, the reason and the payment mode.
     * This event uses the payment_mode key, while the checkout and cancel events use
     * payment_method.
     */
    fun paymentFailureEvent(
        mContext: Context,
        cartValue: Double?,
        reason: String?,
        paymentMode: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (cartValue != null) {
                attributes.put(WebEngageTracker.cartValue, cartValue)
            }
            if (reason != null) {
                attributes.put(WebEngageTracker.reason, reason)
            }
            if (paymentMode != null) {
                attributes.put(WebEngageTracker.paymentMode, paymentMode)
            }
            if (appPlatform != null) {
                attributes.put(WebEngageTracker.platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("payment_failure", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "pincode_check" with the product and variant names and the pincode status as an Int. A
     * status of 0 is sent; only null is skipped.
     */
    fun pincodeCheckEvent(
        mContext: Context, productName: String?,
        variantName: String?, pin_code_status: Int?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (productName != null) {
                attributes.put(mProductName, productName)
            }
            if (variantName != null) {
                attributes.put(WebEngageTracker.variantName, variantName)
            }
            if (pin_code_status != null) {
                attributes.put(pincodeStatus, pin_code_status)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("pincode_check", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "preorder_add_to_cart". It has the same product keys as addToCartEvent plus
     * dispatch_date, and it takes no Context. The average rating is rounded up to two decimals
     * before sending. The image list goes under image, where the single-product events put one
     * String.
     */
    fun preorderAddToCartEvent(
        sourceScreenName: String?,
        dispatchDate: String?,
        productName: String?,
        variantName: String?,
        productId: Long?,
        product_category: String?,
        product_final_price: Double?,
        product_type: String?,
        product_undiscounted_price: Double?,
        image_array: List<String?>?,
        averageRating: Double?,
        no_of_ratings: Int?,
        tags: String?,
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }

            if (productName != null) {
                attributes.put(mProductName, productName)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (dispatchDate != null) {
                attributes.put(WebEngageTracker.dispatchDate, dispatchDate)
            }

            if (productId != null) {
                attributes.put(WebEngageTracker.productId, productId)
            }
            if (product_category != null) {
                attributes.put(WebEngageTracker.productCategory, product_category)
            }
            if (product_type != null) {
                attributes.put(WebEngageTracker.productType, product_type)
            }
            if (variantName != null) {
                attributes.put(WebEngageTracker.variantName, variantName)
            }
            if (product_final_price != null) {
                attributes.put(WebEngageTracker.productFinalPrice, product_final_price)
            }
            if (product_undiscounted_price != null) {
                attributes.put(
                    WebEngageTracker.productUndiscountedPrice,
                    product_undiscounted_price
                )
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }

            if (averageRating != null) {
                // For example, an average of 4.333 is sent as 4.34, because roundUpPrice rounds
                // toward positive infinity at two decimals.
                attributes.put(WebEngageTracker.avgRating, roundUpPrice(averageRating))
            }
            if (no_of_ratings != null) {
                attributes.put(WebEngageTracker.ratingCount, no_of_ratings)
            }
            if (image_array != null) {
                // The list object itself is the value here, while events such as notifyMeEvent put
                // a single String under the same key.
                attributes.put(WebEngageTracker.image, image_array)
            }
            if (tags != null) {
                attributes.put(
                    WebEngageTracker.tags,
                    tags
                )
            }
            attributes.put(appVersion, "98")
            we.track("preorder_add_to_cart", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "product_view", the richest product event. It carries prices, discount, stock, type,
     * option count, collection, image URL, product link, rating, rating count, the image list,
     * tags and dispatch date, each added only when non-null. Its keys differ from the cart events
     * in three places. The variant goes under productVariantName, which has the same text as
     * variantName. The rating goes under rating_avg. The images go under images (plural).
     */
    fun productViewEvent(
        mContext: Context,
        sourceScreenName: String?,
        productName: String?,
        variantName: String?,
        productId: Long?,
        product_category: String?,
        product_undiscounted_price: Double?,
        product_final_price: Double?,
        discount: Double?,
        stock_availability: String?,
        product_type: String?,
        product_options: Int?,
        collectionName: String?,
        product_img_url: String?,
        product_url: String?,
        averageRating: Double?,
        no_of_ratings: Int?,
        image_array: ArrayList<Image>?,
        tags: String?,
        dispatchDate: String?,
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }


            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (productName != null) {
                attributes.put(mProductName, productName)
            }
            if (dispatchDate != null) {
                attributes.put(WebEngageTracker.dispatchDate, dispatchDate)
            }
            if (product_undiscounted_price != null) {
                attributes.put(
                    WebEngageTracker.productUndiscountedPrice,
                    product_undiscounted_price
                )
            }

            if (variantName != null) {
                // productVariantName has the same text as variantName, so this attribute lines up
                // with the variant key used by the cart and wishlist events.
                attributes.put(productVariantName, variantName)
            }
            if (productId != null) {
                attributes.put(WebEngageTracker.productId, productId)
            }
            if (product_category != null) {
                attributes.put(WebEngageTracker.productCategory, product_category)
            }
            if (discount != null) {
                attributes.put(WebEngageTracker.discount, discount)
            }
            if (product_final_price != null) {
                attributes.put(WebEngageTracker.productFinalPrice, product_final_price)
            }
            if (stock_availability != null) {
                attributes.put(WebEngageTracker.stockAvailability, stock_availability)
            }
            if (product_type != null) {
                attributes.put(WebEngageTracker.productType, product_type)
            }

            if (product_options != null) {
                attributes.put(WebEngageTracker.productOptions, product_options)
            }

            if (collectionName != null) {
                attributes.put(WebEngageTracker.collectionName, collectionName)
            }

            if (product_url != null) {
                // The argument is appended to a fixed products URL prefix, so the attribute holds
                // a full link rather than the argument as given. A null argument leaves the key
                // out entirely.
                attributes.put(
                    WebEngageTracker.productUrl,
                    "https://store.example/products/$product_url"
                )
            }

            if (product_img_url != null) {
                attributes.put(WebEngageTracker.imageUrl, product_img_url)
            }

            if (averageRating != null) {
                // The rating is rounded with roundUpPrice, as in the cart events, but sent under
                // rating_avg rather than "avg Rating".
                attributes.put(WebEngageTracker.ratingAverage, roundUpPrice(averageRating))
            }
            if (no_of_ratings != null) {
                attributes.put(WebEngageTracker.ratingCount, no_of_ratings)
            }
            if (image_array != null) {
                // The ArrayList<Image> is put as the value as it stands. No conversion to strings
                // happens here.
                attributes.put(WebEngageTracker.images, image_array)
            }
            if (tags != null) {
                attributes.put(
                    WebEngageTracker.tags,
                    tags
                )
            }
            if (discount != null) {
                attributes.put(WebEngageTracker.discount, discount)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("product_view", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "product_section_expanded" with the product name, product type and the expanded tab's
     * name. The tab name goes under the "Tab name" key, which contains a space.
     */
    fun productSectionExpandedEvent(
        mContext: Context?, tabName: String?,
        productName: String?, productType: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (productName != null) {
                attributes.put(mProductName, productName)
            }
            if (productType != null) {
                attributes.put(WebEngageTracker.productType, productType)
            }
            if (tabName != null) {
                attributes.put(WebEngageTracker.tabName, tabName)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("product_section_expanded", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "recent_product_click". The productName argument goes under product_title, not
     * product_name. The variant, the list position, and the recent item's product and variant
     * titles go under their own keys. A position of 0 is sent.
     */
    fun recentProductClickEvent(
        mContext: Context, productName: String?,
        variantTitle: String?, index: Int?, recentProductTitle: String?, recentVariantTitle: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (variantTitle != null) {
                attributes.put(WebEngageTracker.variantTitle, variantTitle)
            }
            if (index != null) {
                attributes.put(WebEngageTracker.index, index)
            }
            if (productName != null) {
                attributes.put(WebEngageTracker.productTitle, productName)
            }
            if (recentProductTitle != null) {
                attributes.put(WebEngageTracker.recentProductTitle, recentProductTitle)
            }
            if (recentVariantTitle != null) {
                attributes.put(WebEngageTracker.recentVariantTitle, recentVariantTitle)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("recent_product_click", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "recent_products" with the number of products shown under no_of_products_shown. A
     * count of 0 is sent.
     */
    fun recentProductsEvent(mContext: Context, productsShownCount: Int?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (productsShownCount != null) {
                attributes.put(WebEngageTracker.productsShownCount, productsShownCount)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("recent_products", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "refer_share" with the chosen share option and the referral code. Both parameters
     * shadow their constants, so the keys carry the object prefix.
     */
    fun referShareEvent(mContext: Context, referralShareOption: String?, referralCode: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (referralShareOption != null) {
                attributes.put(WebEngageTracker.referralShareOption, referralShareOption)
            }
            if (referralCode != null) {
                attributes.put(WebEngageTracker.referralCode, referralCode)
            }
            if (appPlatform != null) {
                attributes.put(WebEngageTracker.platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("refer_share", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "refer_view" with the user's referral status and the source. It uses the same source
     * key as the wishlist-removal and out-of-stock events.
     */
    fun referViewEvent(mContext: Context, userReferralStatus: String?, source: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (userReferralStatus != null) {
                attributes.put(WebEngageTracker.userReferralStatus, userReferralStatus)
            }
            if (source != null) {
                attributes.put(WebEngageTracker.source, source)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("refer_view", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }


    /**
     * Sends "registration" with the sign-up type. loginSignupSuccessEvent sends the same key under
     * a different event name.
     */
    fun registrationEvent(mContext: Context, signUpType: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (signUpType != null) {
                attributes.put(WebEngageTracker.signUpType, signUpType)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("registration", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "remove_code" with the removed code's name and the cart value as a Double.
     */
    fun removeCodeEvent(mContext: Context, codeName: String?, cartValue: Double?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (codeName != null) {
                attributes.put(WebEngageTracker.codeName, codeName)
            }
            if (cartValue != null) {
                attributes.put(WebEngageTracker.cartValue, cartValue)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("remove_code", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "removed_from_wishlist" with product details, the source and an image URL. productId
     * is a String here, while notifyMeEvent and the cart events pass a Long under the same key.
     * The attribute's type therefore varies by event.
     */
    fun removedFromWishlistEvent(
        mContext: Context,
        dispatchDate: String?,
        productName: String?,
        productCategoryName: String?,
        productId: String?,
        productUndiscountedPrice: Double?,
        productFinalPrice: Double?,
        discountValue: Double?,
        source: String?,
        imageUrl: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }

            if (dispatchDate != null) {
                attributes.put(WebEngageTracker.dispatchDate, dispatchDate)
            }
            if (productName != null) {
                attributes.put(mProductName, productName)
            }
            if (productCategoryName != null) {
                attributes.put(productCategory, productCategoryName)
            }
            if (productFinalPrice != null) {
                // The parameter productFinalPrice shadows the constant, so this.productFinalPrice
                // is used to reach the object's key. The bare name would refer to the Double
                // parameter and would not compile as a key.
                attributes.put(this.productFinalPrice, productFinalPrice)
            }
            if (productId != null) {
                attributes.put(WebEngageTracker.productId, productId)
            }
            if (discountValue != null) {
                attributes.put(discount, discountValue)
            }
            if (productUndiscountedPrice != null) {
                // The same shadowing applies here. this.productUndiscountedPrice names the
                // constant, not the Double parameter.
                attributes.put(this.productUndiscountedPrice, productUndiscountedPrice)
            }
            if (source != null) {
                attributes.put(WebEngageTracker.source, source)
            }
            if (imageUrl != null) {
                // The image URL goes under image, the same key the other single-product events use
                // for one image String.
                attributes.put(WebEngageTracker.image, imageUrl)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }

            attributes.put(appVersion, "98")
            we.track("removed_from_wishlist", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "reviewed_rated_a_product" with the product name, the rating as a Float, whether an
     * image was added, and the source action. A Boolean false and a rating of 0 are both sent;
     * only nulls are skipped.
     */
    fun reviewedRatedProductEvent(
        mContext: Context,
        productName: String?,
        rating_given: Float?,
        image_added: Boolean?,
        source_action: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (productName != null) {
                attributes.put(mProductName, productName)
            }
            if (image_added != null) {
                attributes.put(imageAdded, image_added)
            }
            if (rating_given != null) {
                attributes.put(ratingGiven, rating_given)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            if (source_action != null) {
                attributes.put(sourceAction, source_action)
            }
            attributes.put(appVersion, "98")
            we.track("reviewed_rated_a_product", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "remove_product" for one product: quantity, stock text, preorder flag, name, variant,
     * id as a String, image, discount and final price. removeProductList sends an event with the
     * same name whose only product data is a whole list under "product". The same event can
     * therefore arrive with either shape.
     */
    fun trackRemoveProduct(
        mContext: Context,
        is_preorder: Boolean?,
        productName: String?,
        variantName: String?,
        productId: String?,
        productFinalPrice: Double?,
        quantity: Int?,
        stock_availability: String?,
        discount: Double?,
        image: String?,
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (quantity != null) {
                attributes.put(WebEngageTracker.quantity, quantity)
            }
            if (stock_availability != null) {
                attributes.put(WebEngageTracker.stockAvailability, stock_availability)
            }
            if (is_preorder != null) {
                attributes.put(isPreorder, is_preorder)
            }
            if (productName != null) {
                attributes.put(mProductName, productName)
            }
            if (variantName != null) {
                attributes.put(WebEngageTracker.variantName, variantName)
            }
            if (productId != null) {
                attributes.put(WebEngageTracker.productId, productId)
            }
            if (image != null) {
                attributes.put(WebEngageTracker.image, image)
            }

            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            if (discount != null) {
                attributes.put(WebEngageTracker.discount, discount)
            }
            if (productFinalPrice != null) {
                attributes.put(WebEngageTracker.productFinalPrice, productFinalPrice)
            }
            attributes.put(appVersion, "98")
            we.track("remove_product", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "add_to_wishlist" carrying a whole list under "product", with the time stamp, platform
     * and version. Unlike addToWishlist, which sends the same event name with flat per-product
     * keys, this method adds no customer_id. It puts the list without a null check, which the
     * non-null parameter type allows.
     */
    fun trackAddToWishlistList(
        mContext: Context,
        addToWishlist: ArrayList<add_to_wishlist>
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            attributes.put(mProduct, addToWishlist)
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("add_to_wishlist", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "save_and_use_address" with the contact details, the address fields, the product and
     * variant, and the cart value and quantity. Here the cart value and quantity arrive as
     * Strings, while cartViewEvent and others send Doubles under the same keys. customer_id is
     * added after platform, but because the keys differ, the order of puts does not change the
     * map.
     */
    fun saveAndUseAddressEvent(
        mContext: Context,
        firstName: String?,
        lastName: String?,
        emailId: String?,
        phoneNumber: String?,
        address: String?,
        city: String?,
        state: String?,
        country: String?,
        pincode: String?,
        productName: String?,
        variantName: String?,
        cartValue: String?,
        cartQuantity: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()

            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            addCustomerId(attributes)

            if (firstName != null) {
                attributes.put(WebEngageTracker.firstName, firstName)
            }
            if (lastName != null) {
                attributes.put(WebEngageTracker.lastName, lastName)
            }
            if (emailId != null) {
                attributes.put(WebEngageTracker.emailId, emailId)
            }
            if (phoneNumber != null) {
                attributes.put(WebEngageTracker.phoneNumber, phoneNumber)
            }
            if (address != null) {
                attributes.put(WebEngageTracker.address, address)
            }
            if (city != null) {
                attributes.put(WebEngageTracker.city, city)
            }
            if (state != null) {
                attributes.put(WebEngageTracker.state, state)
            }
            if (country != null) {
                attributes.put(WebEngageTracker.country, country)
            }
            if (pincode != null) {
                attributes.put(WebEngageTracker.pincode, pincode)
            }
            if (productName != null) {
                attributes.put(mProductName, productName)
            }
            if (variantName != null) {
                attributes.put(WebEngageTracker.variantName, variantName)
            }
            if (cartValue != null) {
                attributes.put(WebEngageTracker.cartValue, cartValue)
            }
            if (cartQuantity != null) {
                attributes.put(WebEngageTracker.cartQuantity, cartQuantity)
            }

            attributes.put(appVersion, "98")
            we.track("save_and_use_address", attributes)
        } catch (e: java.lang.Exception) {
            // Printing the exception itself prints its toString, which is the class name followed
            // by the message. Most methods print only the message.
            println(e)
        }

    }

    /**
     * Sends "add_new_address" with both address lines, city, state and country. All five
     * parameters are non-null Strings and are put without checks, so an empty string is sent as an
     * empty value rather than left out.
     */
    fun addNewAddressEvent(
        mContext: Context,
        address_1: String,
        address_2: String,
        city: String,
        state: String,
        country: String
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }

            attributes.put(WebEngageTracker.address1, address_1)
            attributes.put(WebEngageTracker.address2, address_2)
            attributes.put(WebEngageTracker.city, city)
            attributes.put(WebEngageTracker.state, state)
            attributes.put(WebEngageTracker.country, country)
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("add_new_address", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "search_done" with the keyword, the result type and count, the search section and
     * login status. This method adds no app_version attribute.
     */
    fun searchDoneEvent(
        mContext: Context,
        keyword: String?,
        results: Int?,
        searchSection: String?,
        loginStatus: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }

            if (keyword != null) {
                attributes.put(WebEngageTracker.keyword, keyword)
            }
            // For example, results = 12 gives result_type "full" and results 12. A value of 0, a
            // negative value or null gives result_type "blank" and no results key at all.
            if (results != null && results > 0) {
                attributes.put(WebEngageTracker.resultType, WebEngageTracker.full)
                attributes.put(WebEngageTracker.results, results)
            } else {
                attributes.put(WebEngageTracker.resultType, "blank")
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            if (searchSection != null) {
                attributes.put(WebEngageTracker.searchSection, searchSection)
            }
            if (loginStatus != null) {
                attributes.put(WebEngageTracker.loginStatus, loginStatus)
            }
            we.track("search_done", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "add_to_cart" with product details, the rounded average rating, the rating count, the
     * image list and tags. It takes no Context. Several parameters (productCategory,
     * productFinalPrice, productType, productUndiscountedPrice, tags) shadow constants, which is
     * why those keys carry the object prefix.
     */
    fun addToCartEvent(
        sourceScreenName: String?,
        productName: String?,
        variantName: String?,
        productId: Long?,
        productCategory: String?,
        productFinalPrice: Double?,
        productType: String?,
        productUndiscountedPrice: Double?,
        images: List<String?>?,
        averageRating: Double?,
        no_of_ratings: Int?,
        tags: String?,
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }

            if (productName != null) {
                attributes.put(mProductName, productName)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (productId != null) {
                attributes.put(WebEngageTracker.productId, productId)
            }

            if (productCategory != null) {
                attributes.put(WebEngageTracker.productCategory, productCategory)
            }
            if (productType != null) {
                attributes.put(WebEngageTracker.productType, productType)
            }
            if (variantName != null) {
                attributes.put(WebEngageTracker.variantName, variantName)
            }
            if (productFinalPrice != null) {
                attributes.put(WebEngageTracker.productFinalPrice, productFinalPrice)
            }
            if (productUndiscountedPrice != null) {
                attributes.put(
                    WebEngageTracker.productUndiscountedPrice,
                    productUndiscountedPrice
                )
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }

            if (averageRating != null) {
                // This is the same rounding as preorderAddToCartEvent, so both cart events report
                // the rating in one format under "avg Rating".
                attributes.put(WebEngageTracker.avgRating, roundUpPrice(averageRating))
            }
            if (no_of_ratings != null) {
                attributes.put(WebEngageTracker.ratingCount, no_of_ratings)
            }
            if (images != null) {
                attributes.put(WebEngageTracker.image, images)
            }
            if (tags != null) {
                attributes.put(
                    WebEngageTracker.tags,
                    tags
                )
            }

            attributes.put(appVersion, "98")
            we.track("add_to_cart", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "search_hotpicks" with the screen name, the tapped image's title and its redirection
     * URL.
     */
    fun searchHotpicksEvent(
        mContext: Context,
        sourceScreenName: String?,
        imageTitle: String?,
        redirectionUrl: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (imageTitle != null) {
                attributes.put(WebEngageTracker.imageTitle, imageTitle)
            }
            if (redirectionUrl != null) {
                attributes.put(WebEngageTracker.redirectionUrl, redirectionUrl)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }

            attributes.put(appVersion, "98")
            we.track("search_hotpicks", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "add_to_wishlist" with flat product keys: dispatch date, preorder flag, prices,
     * discount, source screen, category, name, variant, stock, type and image.
     * trackAddToWishlistList sends the same event name with a list instead. Because the parameter
     * is named discountValue, the bare name discount on the put below is the key constant.
     */
    fun addToWishlist(
        mContext: Context,
        dispatchDate: String?,
        productCategoryName: String?,
        productName: String?,
        variantName: String?,
        stock_availability: String?,
        productType: String?,
        sourceScreenName: String?,
        image: String?,
        productUndiscountedPrice: Double?,
        discountValue: Double?,
        productFinalPrice: Double?,
        is_preorder: Boolean?,
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (dispatchDate != null) {
                attributes.put(WebEngageTracker.dispatchDate, dispatchDate)
            }
            if (is_preorder != null) {
                attributes.put(isPreorder, is_preorder)
            }
            if (productUndiscountedPrice != null) {
                attributes.put(
                    WebEngageTracker.productUndiscountedPrice,
                    productUndiscountedPrice
                )
            }
            if (discountValue != null) {
                attributes.put(discount, discountValue)
            }
            if (productFinalPrice != null) {
                attributes.put(WebEngageTracker.productFinalPrice, productFinalPrice)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (productCategoryName != null) {
                attributes.put(WebEngageTracker.productCategory, productCategoryName)
            }
            if (productName != null) {
                attributes.put(mProductName, productName)
            }
            if (variantName != null) {
                attributes.put(WebEngageTracker.variantName, variantName)
            }
            if (stock_availability != null) {
                attributes.put(WebEngageTracker.stockAvailability, stock_availability)
            }
            if (productType != null) {
                attributes.put(WebEngageTracker.productType, productType)
            }
            if (appPlatform != null) {
                attributes.put(WebEngageTracker.platform, appPlatform)
            }
            if (image != null) {
                attributes.put(WebEngageTracker.image, image)
            }
            attributes.put(appVersion, "98")
            we.track("add_to_wishlist", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "search_initiate" with the login status and the source screen. No app_version is
     * added, and track is called from inside the platform check below.
     */
    fun searchInitiateEvent(
        mContext: Context,
        loginStatus: String?,
        sourceScreenName: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (loginStatus != null) {
                attributes.put(WebEngageTracker.loginStatus, loginStatus)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
                // Since appPlatform is a non-null constant, this branch runs on every call, so the
                // event is sent each time.
                we.track("search_initiate", attributes)
            }
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "add_address_manually" with the cart context. This covers the screen, cart status,
     * product, variant, quantity and value as Strings, the code name, the cart discount and
     * stock-unavailability count as Ints, and a products String under "product". customer_id is
     * added after the time stamp and platform, which does not affect the result because the keys
     * differ.
     */
    fun addAddressManually(
        mContext: Context,
        sourceScreenName: String?,
        cartStatus: String?,
        productCategoryName: String?,
        productName: String?,
        variantName: String?,
        cartQuantity: String?,
        cartValue: String?,
        codeName: String?,
        cartDiscount: Int?,
        stockUnavailability: Int?,
        products: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()

            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            addCustomerId(attributes)

            if (productCategoryName != null) {
                attributes.put(WebEngageTracker.productCategory, productCategoryName)
            }
            if (productName != null) {
                attributes.put(mProductName, productName)
            }
            if (variantName != null) {
                attributes.put(WebEngageTracker.variantName, variantName)
            }
            if (cartQuantity != null) {
                attributes.put(WebEngageTracker.cartQuantity, cartQuantity)
            }
            if (cartValue != null) {
                attributes.put(WebEngageTracker.cartValue, cartValue)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (cartStatus != null) {
                attributes.put(WebEngageTracker.cartStatus, cartStatus)
            }
            if (codeName != null) {
                attributes.put(WebEngageTracker.codeName, codeName)
            }
            if (cartDiscount != null) {
                attributes.put(WebEngageTracker.cartDiscount, cartDiscount)
            }
            if (stockUnavailability != null) {
                attributes.put(WebEngageTracker.stockUnavailability, stockUnavailability)
            }
            if (products != null) {
                attributes.put(mProduct, products)
            }


            attributes.put(appVersion, "98")
            we.track("add_address_manually", attributes)
        } catch (e: java.lang.Exception) {
            println(e)
        }
    }

    /**
     * Sends "search_wishlisted". The productName argument goes under product_title, alongside the
     * screen name and redirection URL.
     */
    fun searchWishlistedEvent(
        mContext: Context,
        sourceScreenName: String?,
        productName: String?,
        redirectionUrl: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (productName != null) {
                attributes.put(WebEngageTracker.productTitle, productName)
            }
            if (redirectionUrl != null) {
                attributes.put(WebEngageTracker.redirectionUrl, redirectionUrl)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("search_wishlisted", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "apply_code". The code type, response status and code name go under upper-case literal
     * keys written inline rather than taken from the constants. CODE_NAME here and code_name
     * elsewhere are therefore separate attributes, because keys are case-sensitive.
     */
    fun applyCodeEvent(
        mContext: Context,
        codeType: String?,
        responseStatus: Boolean?,
        codeName: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (codeType != null) {
                attributes.put("CODE_TYPE", codeType)
            }
            if (responseStatus != null) {
                attributes.put("RESPONSE_STATUS", responseStatus)
            }
            if (codeName != null) {
                attributes.put("CODE_NAME", codeName)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("apply_code", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }


    /**
     * Sends "product_category_viewed" and takes no Context. The productName argument is put under
     * product_category, with the list position under index.
     */
    fun productViewedEvent(productName: String?, index: Int?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (productName != null) {
                attributes.put(WebEngageTracker.productCategory, productName)
            }
            if (index != null) {
                attributes.put(WebEngageTracker.index, index)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("product_category_viewed", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "more_blog" with only the shared attributes. Nothing about the blog itself is
     * attached.
     */
    fun moreBlogEvent(mContext: Context?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("more_blog", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "share_product_page" with the product name and type. product_type does not shadow
     * productType, so the bare constant name works as the key here.
     */
    fun sharePageEvent(mContext: Context, productName: String?, product_type: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (productName != null) {
                attributes.put(mProductName, productName)
            }
            if (product_type != null) {
                attributes.put(productType, product_type)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("share_product_page", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "cancel_initiate" with the order id, order status and payment method. The order id is
     * put without a null check, so a null argument becomes an entry whose value is null, not a
     * missing key.
     */
    fun cancelInitiateEvent(
        mContext: Context,
        orderId: String?,
        orderStatus: String?,
        paymentMethod: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            attributes.put(WebEngageTracker.orderId, orderId)
            if (orderStatus != null) {
                attributes.put(WebEngageTracker.orderStatus, orderStatus)
            }
            if (paymentMethod != null) {
                attributes.put(WebEngageTracker.paymentMethod, paymentMethod)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("cancel_initiate", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "similar_product_click", built like recentProductClickEvent. The productName argument
     * goes under product_title, and the clicked item's titles go under the similar_product_title
     * and similar_variant_title keys.
     */
    fun similarProductClickEvent(
        mContext: Context, productName: String?, variantTitle: String?,
        index: Int?, similarProductTitle: String?, similarVariantTitle: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (variantTitle != null) {
                attributes.put(WebEngageTracker.variantTitle, variantTitle)
            }
            if (index != null) {
                attributes.put(WebEngageTracker.index, index)
            }
            if (productName != null) {
                attributes.put(WebEngageTracker.productTitle, productName)
            }
            if (similarProductTitle != null) {
                attributes.put(WebEngageTracker.similarProductTitle, similarProductTitle)
            }
            if (similarVariantTitle != null) {
                attributes.put(WebEngageTracker.similarVariantTitle, similarVariantTitle)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("similar_product_click", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "cancel_success" with order status, shipping status, cancellation reason and payment
     * method. The order id here is a Long put without a null check, while cancelInitiateEvent
     * passes a String under the same key.
     */
    fun cancelSuccessEvent(
        mContext: Context,
        orderId: Long?,
        orderStatus: String?,
        shippingStatus: String?,
        cancellationReason: String?,
        paymentMethod: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            attributes.put(WebEngageTracker.orderId, orderId)
            if (orderStatus != null) {
                attributes.put(WebEngageTracker.orderStatus, orderStatus)
            }
            if (shippingStatus != null) {
                attributes.put(WebEngageTracker.shippingStatus, shippingStatus)
            }
            if (cancellationReason != null) {
                attributes.put(WebEngageTracker.cancellationReason, cancellationReason)
            }
            if (paymentMethod != null) {
                attributes.put(WebEngageTracker.paymentMethod, paymentMethod)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("cancel_success", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "similar_products" with the count shown, mirroring recentProductsEvent under a
     * different event name.
     */
    fun similarProductsEvent(mContext: Context, productsShownCount: Int?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (productsShownCount != null) {
                attributes.put(WebEngageTracker.productsShownCount, productsShownCount)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("similar_products", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "cart_viewed" with the source action, cart status, code, screen, login status,
     * quantity, value, loyalty discount, product list and cart discount. Here quantity goes under
     * cart_quantity and cart_discount goes under the plain discount key. checkoutInitiatedEvent
     * and cartQtyUpdateEvent instead use the quantity and cart_discount keys.
     */
    fun cartViewEvent(
        mContext: Context,
        sourceScreenName: String?,
        loginStatus: String?,
        quantity: Double?,
        cartValue: Double?,
        products_array: ArrayList<com.app.sugarcosmetics.entity.product.Product>?,
        loyaltyDiscount: Double?,
        cart_discount: Double?,
        sourceAction: String?,
        cartStatus: String?,
        codeName: String?,
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (sourceAction != null) {
                attributes.put(WebEngageTracker.sourceAction, sourceAction)
            }
            if (cartStatus != null) {
                attributes.put(WebEngageTracker.cartStatus, cartStatus)
            }
            if (codeName != null) {
                attributes.put(WebEngageTracker.codeName, codeName)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (loginStatus != null) {
                attributes.put(WebEngageTracker.loginStatus, loginStatus)
            }
            if (quantity != null) {
                attributes.put(WebEngageTracker.cartQuantity, quantity)
            }
            if (cartValue != null) {
                attributes.put(WebEngageTracker.cartValue, cartValue)
            }
            if (loyaltyDiscount != null) {
                attributes.put(WebEngageTracker.loyaltyDiscount, loyaltyDiscount)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            if (products_array != null) {
                attributes.put(mProduct, products_array)
            }
            if (cart_discount != null) {
                attributes.put(discount, cart_discount)
            }
            attributes.put(appVersion, "98")
            we.track("cart_viewed", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "screen_scrolled" with the onboarding screen number as a String. It adds no
     * customer_id and names its map params, but otherwise follows the same order of time stamp,
     * platform and version.
     */
    fun screenScrolledEvent(screenNumber: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val params: HashMap<String?, Any?> = HashMap<String?, Any?>()
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(params)
            } else {
                addTimeStampLegacy(params)
            }
            if (appPlatform != null) {
                params.put(WebEngageTracker.platform, appPlatform)
            }

            if (screenNumber != null) {
                params.put(WebEngageTracker.onboardingScreenNumber, screenNumber)
            }
            params.put(WebEngageTracker.appVersion, "98")
            we.track("screen_scrolled", params)
        } catch (e: java.lang.Exception) {
            println(e)
        }
    }

    /**
     * Sends "Change_address", with a capital C in the event name as written. It carries the
     * category, product, variant, and cart quantity and value as Strings. customer_id is added
     * after the platform.
     */
    fun addChangeAddressEvent(
        mContext: Context, productCategoryName: String?, productName: String?,
        variantName: String?, cartQuantity: String?, cartValue: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()

            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            addCustomerId(attributes)

            if (productCategoryName != null) {
                attributes.put(WebEngageTracker.productCategory, productCategoryName)
            }
            if (productName != null) {
                attributes.put(mProductName, productName)
            }
            if (variantName != null) {
                attributes.put(WebEngageTracker.variantName, variantName)
            }
            if (cartQuantity != null) {
                attributes.put(WebEngageTracker.cartQuantity, cartQuantity)
            }
            if (cartValue != null) {
                attributes.put(WebEngageTracker.cartValue, cartValue)
            }
            attributes.put(appVersion, "98")
            we.track("Change_address", attributes)
        } catch (e: java.lang.Exception) {
            println(e)
        }

    }

    /**
     * Sends "sort" with the collection type, the chosen sort preference and the oderId argument,
     * which is put under collection_name. addCustomerId runs twice; the second call writes the
     * same key again.
     */
    fun sortOrderEvent(
        mContext: Context,
        collectionType: String?,
        oderId: String?,
        sort: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            addCustomerId(attributes)
            if (collectionType != null) {
                attributes.put(WebEngageTracker.collectionType, collectionType)
            }
            if (oderId != null) {
                attributes.put(WebEngageTracker.collectionName, oderId)
            }
            if (sort != null) {
                attributes.put(WebEngageTracker.sortPreference, sort)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("sort", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "chat_initiated" with the shared attributes and an optional source screen name.
     */
    fun chatInitiatedEvent(
        mContext: Context,
        sourceScreenName: String?,
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }

            attributes.put(appVersion, "98")
            we.track("chat_initiated", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "home_story" with the layout type under the "layout_type_" key as it stands, and the
     * story's product title, image URL and position. It also carries the section's sequence number
     * and the story event text under storyEvents. Zero positions and sequence numbers are sent.
     */
    fun homeStoryEvent(
        mContext: Context,
        layoutType: String?,
        productName: String?,
        image: String?,
        index: Int?,
        sectionSequence: Int?,
        storyEvent: String?,
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (layoutType != null) {
                attributes.put(WebEngageTracker.layoutTypePrefix, layoutType)
            }
            if (productName != null) {
                attributes.put(WebEngageTracker.productTitle, productName)
            }
            if (image != null) {
                attributes.put(WebEngageTracker.imageUrl, image)
            }
            if (index != null) {
                attributes.put(WebEngageTracker.index, index)
            }
            if (sectionSequence != null) {
                attributes.put(WebEngageTracker.sectionSequence, sectionSequence)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            if (storyEvent != null) {
                attributes.put(WebEngageTracker.storyEvents, storyEvent.toString())
            }

            attributes.put(appVersion, "98")
            we.track("home_story", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "checkout_initiated" with the login status, item quantity under quantity, cart value,
     * code, cart discount under cart_discount and the product list. is_preorder is a non-null
     * Boolean and is always put, so false is sent rather than left out.
     */
    fun checkoutInitiatedEvent(
        mContext: Context,
        loginStatus: String?,
        quantity: Double?,
        cartValue: Double?,
        codeName: String?,
        cartDiscount: Double?,
        products_array: ArrayList<Product>?,
        is_preorder: Boolean,
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = java.util.HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (loginStatus != null) {
                attributes.put(WebEngageTracker.loginStatus, loginStatus)
            }
            if (quantity != null) {
                attributes.put(WebEngageTracker.quantity, quantity)
            }
            if (cartValue != null) {
                attributes.put(WebEngageTracker.cartValue, cartValue)
            }
            if (codeName != null) {
                attributes.put(WebEngageTracker.codeName, codeName)
            }
            if (cartDiscount != null) {
                attributes.put(WebEngageTracker.cartDiscount, cartDiscount)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            if (products_array != null) {
                attributes.put(mProduct, products_array)
            }
            attributes.put(isPreorder, is_preorder)

            attributes.put(appVersion, "98")
            we.track("checkout_initiated", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends a rewards-status event with the current status, the amount left as a Double and the
     * next level. customer_id is added by the inline session check below, not by addCustomerId.
     * The check has the same effect: no key when there is no session.
     */
    fun trackSugarFamRewardsEvent(
        mContext: Context,
        currentStatus: String?,
        amountLeft: Double?,
        nextLevel: String?,
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = java.util.HashMap<String?, Any?>()
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (SessionManager.getSessionId() != null) {
                attributes.put(WebEngageTracker.customerId, SessionManager.getSessionId())
            }
            if (currentStatus != null) {
                attributes.put(WebEngageTracker.currentStatus, currentStatus)
            }
            if (amountLeft != null) {
                attributes.put(WebEngageTracker.amountLeft, amountLeft)
            }
            if (nextLevel != null) {
                attributes.put(WebEngageTracker.nextLevel, nextLevel)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("Sugar_fam_rewards", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }

    }

    /**
     * Sends "checkout_payment" with the cart value, payment method, payment type and code.
     * customer_id is written once by addCustomerId and again near the end by the same session
     * check, so with an unchanged session the value is the same.
     */
    fun checkoutPaymentEvent(
        mContext: Context,
        paymentMethod: String?,
        paymentType: String?,
        cartValue: Double?,
        codeName: String?,
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = java.util.HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (cartValue != null) {
                attributes.put(WebEngageTracker.cartValue, cartValue)
            }
            if (paymentMethod != null) {
                attributes.put(WebEngageTracker.paymentMethod, paymentMethod)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            if (paymentType != null) {
                attributes.put(WebEngageTracker.paymentType, paymentType)
            }
            if (codeName != null) {
                attributes.put(WebEngageTracker.codeName, codeName)
            }
            if (SessionManager.getSessionId() != null) {
                attributes.put(WebEngageTracker.customerId, SessionManager.getSessionId())
            }
            attributes.put(appVersion, "98")
            we.track("checkout_payment", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends a video-interaction event with the video event text, id, title, layout type, position
     * and whether a call-to-action is present. It takes no Context, and a hasCta of false is still
     * sent.
     */
    fun sugarStreamingEvent(
        layoutType: String?,
        videoEvents: String?,
        videoId: String?,
        videoTitle: String?,
        hasCta: Boolean?,
        index: Int?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            if (videoEvents != null) {
                attributes.put(WebEngageTracker.videoEvents, videoEvents)
            }
            if (videoId != null) {
                attributes.put(WebEngageTracker.videoId, videoId)
            }
            if (videoTitle != null) {
                attributes.put(WebEngageTracker.videoTitle, videoTitle)
            }
            if (layoutType != null) {
                attributes.put(WebEngageTracker.layoutType, layoutType)
            }
            if (index != null) {
                attributes.put(WebEngageTracker.index, index)
            }
            if (hasCta != null) {
                attributes.put(WebEngageTracker.hasCta, hasCta)
            }
            attributes.put(appVersion, "98")
            we.track("sugar_streaming", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "checkout_proceed". The paymentType argument is put under the address_type key, next
     * to the saved address count. A count of 0 is sent.
     */
    fun checkoutProceedEvent(mContext: Context, paymentType: String?, addressCount: Int?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (paymentType != null) {
                attributes.put(WebEngageTracker.addressType, paymentType)
            }
            if (addressCount != null) {
                attributes.put(WebEngageTracker.addressCount, addressCount)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("checkout_proceed", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "support_intent" with the chosen support type. addCustomerId is called before and
     * after the time stamp; the second call rewrites the same key.
     */
    fun supportIntentEvent(mContext: Context, supportType: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            addCustomerId(attributes)
            if (supportType != null) {
                attributes.put(WebEngageTracker.supportType, supportType)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("support_intent", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "cod_request_otp" with the payment method and type, and the cart value and discount as
     * Doubles. customer_id is added after the platform, which leaves the resulting map the same.
     */
    fun codRequestOtp(
        mContext: Context,
        paymentMethod: String?,
        paymentType: String?,
        cartValue: Double?,
        cartDiscount: Double?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            addCustomerId(attributes)

            if (paymentMethod != null) {
                attributes.put(WebEngageTracker.paymentMethod, paymentMethod)
            }
            if (paymentType != null) {
                attributes.put(WebEngageTracker.paymentType, paymentType)
            }
            if (cartValue != null) {
                attributes.put(WebEngageTracker.cartValue, cartValue)
            }
            if (cartDiscount != null) {
                attributes.put(WebEngageTracker.cartDiscount, cartDiscount)
            }
            attributes.put(appVersion, "98")
            we.track("cod_request_otp", attributes)
        } catch (e: java.lang.Exception) {
            println(e)
        }

    }

    /**
     * Sends "order_tracking" with a JSON summary of the given orders under shipping_status. For
     * each order, the loop copies the handle, product id, variant id and quantity of every item
     * into new OrderItems objects, then pairs that list with the order's status. For example, two
     * orders where the second has null order_items give a two-entry array whose second entry has
     * an empty item list. A null orders list gives "[]".
     */
    fun orderTrackingEvent2(
        mContext: Context,
        orders: List<OrderX>?,
        orderId: String?,
        source: String?
    ) {
        // Built before the try block, so anything thrown while copying the orders is not handled
        // by the catch below.
        val orderWebEngageTrackOrderArray = ArrayList<Any>()

        if (orders != null) {
            for (order in orders) {
                val orderItemsList: ArrayList<OrderItems> = ArrayList()

                val orderStatus = order.order_status
                val orderItems = order.order_items
                if (orderItems != null) {
                    for (item in orderItems) {
                        val handle = item.handle
                        val quantity = item.quantity
                        val product_id = item.product_id
                        val variant_id = item.variant_id
                        // The constructor takes the handle first, then product id, variant id and
                        // quantity, which is not the order the fields are read in.
                        orderItemsList.add(OrderItems(handle, product_id, variant_id, quantity))
                    }
                }
                orderWebEngageTrackOrderArray.add(
                    OrderWebEngageTrackOrder(
                        orderItemsList,
                        orderStatus
                    )
                )
            }
        }

        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()

            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            val jsonArray = JSONArray(orderWebEngageTrackOrderArray)
            val gson = GsonBuilder().create()
            // Gson turns the list into a JSON tree and toString renders it as compact JSON text.
            // The attribute is therefore one String, not a nested structure.
            val shippingStatus = gson.toJsonTree(orderWebEngageTrackOrderArray).asJsonArray
            Log.d("shipping_status", shippingStatus.toString())
            attributes.put(WebEngageTracker.shippingStatus, shippingStatus.toString())
            if (orderId != null) {
                attributes.put(WebEngageTracker.orderId, orderId)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            // An empty or null source falls back to a fixed label, so this event always carries a
            // source attribute.
            if (source == null || source == "")
                attributes.put("source", "From Tracking Url")
            else
                attributes.put("source", source)

            attributes.put(appVersion, "98")
            we.track("order_tracking", attributes)

        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "filter" with the collection name and each filter choice (type, feature, finish,
     * availability, formulation, shade, concern), each added only when non-null. source is a
     * non-null String and is always put.
     */
    fun filterEvent(
        mContext: Context,
        collectionName: String?,
        type: String?,
        feature: String?,
        finish: String?,
        availability: String?,
        formulation: String?,
        productShade: String?,
        productConcern: String?,
        source: String
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (collectionName != null) {
                attributes.put(WebEngageTracker.collectionName, collectionName)
            }
            if (type != null) {
                attributes.put(WebEngageTracker.type, type)
            }
            if (feature != null) {
                attributes.put(WebEngageTracker.feature, feature)
            }
            if (finish != null) {
                attributes.put(WebEngageTracker.finish, finish)
            }
            if (availability != null) {
                attributes.put(WebEngageTracker.availability, availability)
            }
            if (formulation != null) {
                attributes.put(WebEngageTracker.formulation, formulation)
            }
            if (productShade != null) {
                attributes.put(WebEngageTracker.productShade, productShade)
            }
            if (productConcern != null) {
                attributes.put(WebEngageTracker.productConcern, productConcern)
            }
            attributes.put(WebEngageTracker.source, source)
            if (appPlatform != null) {
                attributes.put(WebEngageTracker.platform, appPlatform)
            }
            attributes.put(WebEngageTracker.appVersion, "98")
            we.track("filter", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }

    }

    /**
     * Sends "video_played" with the product name and type, built like productSectionExpandedEvent
     * without the tab name.
     */
    fun videoPlayedEvent(
        mContext: Context, productName: String?, productType: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)

            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (productName != null) {
                attributes.put(mProductName, productName)
            }
            if (productType != null) {
                attributes.put(WebEngageTracker.productType, productType)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("video_played", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "confirm_location" with the product name and the cart quantity and value as Strings.
     * customer_id is added after the platform.
     */
    fun addConfirmLocation(
        mContext: Context, productName: String?,
        cartValue: String?, cartQuantity: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()

            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            addCustomerId(attributes)
            if (productName != null) {
                attributes.put(mProductName, productName)
            }
            if (cartQuantity != null) {
                attributes.put(WebEngageTracker.cartQuantity, cartQuantity)
            }
            if (cartValue != null) {
                attributes.put(WebEngageTracker.cartValue, cartValue)
            }
            attributes.put(appVersion, "98")
            we.track("confirm_location", attributes)
        } catch (e: java.lang.Exception) {
            println(e)
        }

    }


    /**
     * Sends "view_all_product_shades" with the product name under product_name.
     */
    fun viewAllProductShades(
        mContext: Context,
        productName: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (productName != null) {
                attributes.put(mProductName, productName)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("view_all_product_shades", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "frequently_searched" with the screen name, the tapped search term and its redirection
     * URL.
     */
    fun frequentlySearchedEvent(
        mContext: Context, sourceScreenName: String?,
        searchTerm: String?, redirectionUrl: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (searchTerm != null) {
                attributes.put(WebEngageTracker.searchTerm, searchTerm)
            }
            if (redirectionUrl != null) {
                attributes.put(WebEngageTracker.redirectionUrl, redirectionUrl)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("frequently_searched", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "collection_view" with the screen name, the collection's URL and its name. The
     * snake-case parameters do not shadow the constants, but the keys are written with the prefix
     * anyway.
     */
    fun collectionViewEvent(
        mContext: Context, sourceScreenName: String?,
        collection_name: String?, collection_url: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)

            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (collection_url != null) {
                attributes.put(WebEngageTracker.collectionUrl, collection_url)
            }
            if (collection_name != null) {
                attributes.put(WebEngageTracker.collectionName, collection_name)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("collection_view", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "home_section". The Int layout type goes under layout_type. The image argument goes
     * under "image name", the productName argument under image_url, and productTitle under
     * product_title. Section title, layout view, position and sequence are added when non-null;
     * zeros are sent.
     */
    fun homeSection(
        mContext: Context,
        layoutType: Int?,
        image: String?,
        productName: String?,
        index: Int?,
        sectionSequence: Int?,
        sectionTitle: String?,
        layoutView: String?,
        productTitle: String?,
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (layoutType != null) {
                attributes.put(WebEngageTracker.layoutType, layoutType)
            }
            if (layoutView != null) {
                attributes.put(WebEngageTracker.layoutView, layoutView)
            }
            if (image != null) {
                attributes.put(WebEngageTracker.imageName, image)
            }

            if (index != null) {
                attributes.put(WebEngageTracker.index, index)
            }
            if (sectionSequence != null) {
                attributes.put(WebEngageTracker.sectionSequence, sectionSequence)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            if (sectionTitle != null) {
                attributes.put(WebEngageTracker.sectionTitle, sectionTitle)
            }
            if (productName != null) {
                attributes.put(WebEngageTracker.imageUrl, productName)
            }
            if (productTitle != null) {
                attributes.put(WebEngageTracker.productTitle, productTitle)
            }
            attributes.put(appVersion, "98")
            we.track("home_section", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "wishlist_view" with the screen name, login status and a list of variant lists under
     * "product". The list is non-null and is put without a check, so an empty list is sent as an
     * empty list.
     */
    fun wishlistView(
        mContext: Context, sourceScreenName: String?, loginStatus: String?,
        products_array: List<ArrayList<Variants>>
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (loginStatus != null) {
                attributes.put(WebEngageTracker.loginStatus, loginStatus)
            }
            attributes.put(mProduct, products_array)
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("wishlist_view", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "location_permission" with the permission result. It first puts the session id as
     * customer_id, or the device id when there is no session. The later addCustomerId call then
     * rewrites the key only when a session id exists. The net value is the session id when signed
     * in, otherwise the device id.
     */
    fun locationPermission(
        mContext: Context, permission: String?
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (SessionManager.getSessionId() != null) {
                attributes.put(WebEngageTracker.customerId, SessionManager.getSessionId())
            } else {
                attributes.put(WebEngageTracker.customerId, SessionManager.getDeviceId())
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            addCustomerId(attributes)
            if (permission != null) {
                attributes.put(WebEngageTracker.permission, permission)
            }
            attributes.put(appVersion, "98")
            we.track("location_permission", attributes)
        } catch (e: java.lang.Exception) {
            println(e)
        }

    }


    /**
     * Sends "cart_qty_update" with the quantity under cart_quantity, the cart value, code, product
     * list and discount under cart_discount. It takes no Context.
     */
    fun cartQtyUpdateEvent(
        quantity: Double?,
        cartValue: Double?,
        codeName: String?,
        products_array: ArrayList<com.app.sugarcosmetics.entity.product.Product>?,
        cart_discount: Double?,
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = java.util.HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (quantity != null) {
                attributes.put(WebEngageTracker.cartQuantity, quantity)
            }
            if (cartValue != null) {
                attributes.put(WebEngageTracker.cartValue, cartValue)
            }
            if (codeName != null) {
                attributes.put(WebEngageTracker.codeName, codeName)
            }
            if (products_array != null) {
                attributes.put(mProduct, products_array)
            }
            if (cart_discount != null) {
                attributes.put(WebEngageTracker.cartDiscount, cart_discount)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("cart_qty_update", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "login_page_view" with the shared attributes and the optional source screen name.
     */
    fun loginPageViewEvent(mContext: Context, sourceScreenName: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (sourceScreenName != null) {
                attributes.put(WebEngageTracker.sourceScreenName, sourceScreenName)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("login_page_view", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "remove_product" with the whole list under "product" and no per-product keys.
     * trackRemoveProduct sends the same event name with flat keys for one product.
     */
    fun removeProductList(
        mContext: Context,
        productList: ArrayList<remove_product>
    ) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            addCustomerId(attributes)
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            attributes.put(mProduct, productList)
            we.track("remove_product", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "login_request_otp" with the notification opt-in Boolean under the notification-status
     * key. It is non-null and always put.
     */
    fun loginRequestOtpEvent(mContext: Context, notificationStatus: Boolean) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(whatsAppNotifStatus, notificationStatus)
            attributes.put(appVersion, "98")
            we.track("login_request_otp", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "login_signup_success" with the sign-up type, the same key registrationEvent uses.
     */
    fun loginSignupSuccessEvent(mContext: Context, signUpType: String?) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            if (signUpType != null) {
                attributes.put(WebEngageTracker.signUpType, signUpType)
            }
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("login_signup_success", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }

    /**
     * Sends "login_submit_otp" with the verify response text, which is non-null and put without a
     * check.
     */
    fun loginSubmitOtpEvent(mContext: Context, verifyOtpResponse: String) {
        try {
            val we: Analytics = WebEngage.get().analytics()
            val attributes = HashMap<String?, Any?>()
            addCustomerId(attributes)
            if (Build.VERSION.SDK_INT >= 24) {
                addTimeStamp(attributes)
            } else {
                addTimeStampLegacy(attributes)
            }
            attributes.put(WebEngageTracker.verifyOtpResponse, verifyOtpResponse)
            if (appPlatform != null) {
                attributes.put(platform, appPlatform)
            }
            attributes.put(appVersion, "98")
            we.track("login_submit_otp", attributes)
        } catch (ex: java.lang.Exception) {
            println("Message : ${ex.message}")
        }
    }


}
