/*
 * Sends analytics events through the Branch SDK. Each public method builds a fresh BranchEvent
 * under a fixed or caller-given name, attaches its non-null arguments as string custom properties
 * under the key constants declared at the top, and then logs it with the given Context. No state
 * is shared between calls, because the object holds only constant key names, so the methods can be
 * called in any order. Numbers and lists are turned into text with toString, ratings pass through
 * roundUpPrice first, and order tracking turns its orders into one JSON array string with Gson.
 * Some methods wrap their work in try/catch, so an exception raised while building or logging
 * those events does not reach the caller.
 */
package app.analytics

import android.content.Context
import android.util.Log

import com.app.sugarcosmetics.entity.home.Image
import com.app.sugarcosmetics.entity.orders.OrderItem
import com.app.sugarcosmetics.entity.orders.OrderItems
import com.app.sugarcosmetics.entity.orders.OrderWebEngageTrackOrder
import com.app.sugarcosmetics.entity.orders.OrderX
import com.app.sugarcosmetics.entity.product.Product

import com.google.gson.GsonBuilder
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import org.json.JSONArray

/**
 * Stateless singleton. The const vals below are the property keys shared by all the tracking
 * methods, so changing one value changes that key in every event that uses it.
 */
object EventTracker {
    /**
     * Key for the cart total sent by trackCartViewed.
     */
    const val cartValue = "cart_value"
    const val referralShareOption = "referral_share_option"
    const val referralCode = "referral_code"
    const val userReferralStatus = "user_referral_status"
    const val shippingStatus = "shipping_status"
    const val ratingAvg = "rating_avg"
    const val sectionTitle = "section_title"
    const val orderId = "order_id"
    const val images = "images"
    const val tags = "tags"
    const val discount = "discount"
    const val whatsAppNotifStatus = "WhatsApp_NotifStatus"
    const val loyaltyDiscount = "loyalty_discount"
    const val codeName = "code_name"
    const val imageName = "image_name"
    const val currentStatus = "current_status"
    const val amountLeft = "amount_left"
    const val nextLevel = "next_level"
    const val image = "image"
    /**
     * This key and variantName hold the same text, so events that use either one report the
     * variant under the same property name.
     */
    const val productVariantName = "product_variant_name"
    const val numberOfRatings = "no_of_ratings"
    /**
     * This differs from ratingAvg. Add-to-cart events report the rating under this key and product
     * views use rating_avg, so the two events land in different properties.
     */
    const val averageRatingKey = "avg Rating"
    const val productFinalPrice = "product_finalprice"
    const val productUndiscountedPrice = "product_undiscountedprice"
    /**
     * The value starts with a space and is sent unchanged as the platform property by
     * trackAddToCartEvent.
     */
    const val appPlatformSuffix = " App-android"
    const val platform = "platform"
    const val product = "product"
    const val source = "source"
    const val productUrl = "product_url"
    const val sourceScreenName = "source_screen_name"
    const val verifyOtpApiResponse = "verifyotp_api_response"
    const val signUpType = "sign_up_type"
    const val layoutType = "layout_type"
    const val productTitle = "product_title"
    const val imageUrl = "image_url"
    const val index = "index"
    const val sectionSequence = "section_sequence"
    const val loginStatus = "login_status"
    const val collectionName = "collection_name"
    const val productName = "product_name"
    /**
     * This is the same string as productVariantName, so the two can be used interchangeably.
     */
    const val variantName = "product_variant_name"
    const val productId = "product_id"
    const val productCategory = "product_category"
    const val stockAvailability = "stock_availability"
    const val productType = "product_type"
    const val productOptions = "product_options"
    const val sourceAction = "source_action"
    const val cartStatus = "cart_status"
    const val cartQuantity = "cart_quantity"


    /**
     * Logs an event with no custom properties. trackCustomEvent, trackNamedEvent and
     * trackEventByName do the same thing and differ only in name and argument order.
     */
    fun trackEvent(context: Context, eventName: String) {
        BranchEvent(eventName)
            .logEvent(context)
    }

    /**
     * Adds registrationMethod only when a registration type is given. With null, the event is
     * logged with no properties.
     */
    fun trackSignupSuccess(context: Context, regn_type: String?) {
        val analyticsEvent = BranchEvent(
            "signup_success",
        )
        if (regn_type != null) {
            analyticsEvent.addCustomDataProperty("registrationMethod", regn_type)
        }
        analyticsEvent.logEvent(context)
    }

    fun trackCustomEvent(context: Context, eventName: String) {
        BranchEvent(eventName)
            .logEvent(context)
    }

    /**
     * All three properties are optional. Each is added only when non-null, so a null argument
     * leaves its key off instead of sending a placeholder.
     */
    fun trackSugarFamRewards(context: Context, current_status: String?, amount_left: Double?, next_level: String?) {
        try {
            val analyticsEvent = BranchEvent(
                "Sugar_fam_rewards",
            )
            if (current_status != null) {
                analyticsEvent.addCustomDataProperty(
                    currentStatus,
                    current_status,
                )
            }
            // amount_left goes through Double.toString, so 250 arrives as "250.0".
            if (amount_left != null) {
                analyticsEvent.addCustomDataProperty(
                    amountLeft,
                    amount_left.toString(),
                )
            }
            if (next_level != null) {
                analyticsEvent.addCustomDataProperty(
                    nextLevel,
                    next_level,
                )
            }
            // logEvent comes after every property is added, so each property set above goes out
            // with the event.
            analyticsEvent.logEvent(context)
        } catch (e: Exception) {

        }
    }

    /**
     * Flattens each order into its status plus a list of its line items (handle, product id,
     * variant id, quantity). It serializes the whole list with Gson into one JSON array string,
     * sends that as shipping_status, and adds the order id and a source.
     */
    fun trackOrderTracking(context: Context, order_items: List<OrderX>?, order_id: String?, source_name: String?) {
        val analyticsEvent = BranchEvent(
            "order_tracking",
        )
        val orders = ArrayList<OrderWebEngageTrackOrder>()
        // A null order list leaves orders empty, so shipping_status is then sent as "[]".
        if (order_items != null) {
            for (item in order_items) {
                // A new list for each order keeps each order's items apart. An order whose
                // order_items is null still adds an entry, with an empty item list.
                val product_orders_arr = ArrayList<OrderItems>()
                val status = item.order_status
                item.order_items?.let {
                    for (product in it) {
                        // The product handle becomes the item name in the serialized entry.
                        val name = product.handle
                        val quantity = product.quantity
                        val product_id = product.product_id
                        val variant_id = product.variant_id
                        // The argument order must match the OrderItems constructor: handle,
                        // product id, variant id, quantity.
                        val feature_prod = OrderItems(
                            name,
                            product_id,
                            variant_id,
                            quantity
                        )
                        product_orders_arr.add(feature_prod)
                    }
                }
                // Each order becomes one entry that pairs its item list with its status, in the
                // same order as the input list.
                val feature =
                    OrderWebEngageTrackOrder(
                        product_orders_arr,
                        status,
                    )
                orders.add(feature)
            }
        }

        val shippingData = JSONArray(orders)
        // Gson serializes the list by reflection, so the JSON keys follow the fields of
        // OrderWebEngageTrackOrder and OrderItems.
        val json = GsonBuilder().create().toJsonTree(orders).asJsonArray
        // The same JSON text is written to logcat at debug level under the shipping_status tag.
        Log.d("shipping_status", json.toString())
        analyticsEvent.addCustomDataProperty(
            shippingStatus,
            json.toString(),
        )
        if (order_id != null) {
            analyticsEvent.addCustomDataProperty(
                orderId,
                order_id,
            )
        }
        // Null and empty source names both fall back to the fixed "From Tracking Url" label, so
        // the source property is present on every order_tracking event.
        if (source_name == null || source_name == "") {
            analyticsEvent.addCustomDataProperty(
                source,
                "From Tracking Url",
            )
        } else {
            analyticsEvent.addCustomDataProperty(
                source,
                source_name,
            )
        }

        analyticsEvent.logEvent(context)
    }

    /**
     * Sends the same payload as trackSignupSuccess, but under Branch's standard
     * COMPLETE_REGISTRATION event instead of a custom name.
     */
    fun trackCompleteRegistration(context: Context, regn_type: String?) {
        val analyticsEvent = BranchEvent(
            BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION,
        )
        if (regn_type != null) {
            analyticsEvent.addCustomDataProperty(
                "registrationMethod",
                regn_type,
            )
        }
        analyticsEvent.logEvent(context)
    }

    /**
     * duration is sent exactly as the caller formatted it; no units are added and nothing is
     * parsed here.
     */
    fun trackTimedEvent(eventName: String, duration: String, context: Context) {
        val analyticsEvent = BranchEvent(
            eventName,
        )
        analyticsEvent.addCustomDataProperty(
            "duration",
            duration,
        )
        analyticsEvent.logEvent(context)
    }


    /**
     * context is nullable here and is passed straight to logEvent. The product handle goes under
     * the product_id key and the price as a plain string property.
     */
    fun trackViewItem(
        context: Context?,
        prod_title: String?,
        prod_handle: String?,
        prod_price: String?,
        prod_type: String?,
        variant_title: String?,
    ) {
        val analyticsEvent = BranchEvent(
            BRANCH_STANDARD_EVENT.VIEW_ITEM,
        )
        if (prod_title != null) {
            analyticsEvent.addCustomDataProperty(
                productTitle,
                prod_title,
            )
        }
        if (variant_title != null) {
            analyticsEvent.addCustomDataProperty(
                "variant_title",
                variant_title,
            )
        }
        if (prod_handle != null) {
            analyticsEvent.addCustomDataProperty(
                productId,
                prod_handle,
            )
        }
        if (prod_price != null) {
            analyticsEvent.addCustomDataProperty(
                "price",
                prod_price,
            )
        }
        if (prod_type != null) {
            analyticsEvent.addCustomDataProperty(
                productType,
                prod_type,
            )
        }
        analyticsEvent.logEvent(context)
    }

    fun roundUpPrice(d: Double): Double? {
        val number = d
        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ROOT))
        df.roundingMode = RoundingMode.CEILING
        val rounded = df.format(number)
        return rounded.toDouble()
    }

    /**
     * Standard ADD_TO_CART event. Each non-null argument becomes a string property: doubles render
     * like "499.0", the image list renders through List.toString in bracketed comma form, and the
     * rating is rounded by roundUpPrice first.
     */
    fun trackAddToCart(
        context: Context,
        screen_name: String?,
        prod_title: String?,
        variant_title: String?,
        prod_handle: Long?,
        prod_type: String?,
        prod_price: Double?,
        product_name: String?,
        prod_undiscounted_price: Double?,
        prod_image_urls: List<String>?,
        prod_rating: Double?,
        no_of_ratings: Int?,
        prod_tags: String?,
    ) {
        val analyticsEvent = BranchEvent(
            BRANCH_STANDARD_EVENT.ADD_TO_CART,
        )
        if (screen_name != null) {
            analyticsEvent.addCustomDataProperty(
                sourceScreenName,
                screen_name,
            )
        }
        if (prod_title != null) {
            analyticsEvent.addCustomDataProperty(
                productName,
                prod_title,
            )
        }
        if (variant_title != null) {
            analyticsEvent.addCustomDataProperty(
                productVariantName,
                variant_title,
            )
        }
        // prod_handle is a Long here and is sent as its decimal text under product_id.
        if (prod_handle != null) {
            analyticsEvent.addCustomDataProperty(
                productId,
                prod_handle.toString(),
            )
        }
        if (prod_type != null) {
            analyticsEvent.addCustomDataProperty(
                productCategory,
                prod_type.toString(),
            )
        }
        if (prod_price != null) {
            analyticsEvent.addCustomDataProperty(
                productFinalPrice,
                prod_price.toString(),
            )
        }
        if (product_name != null) {
            analyticsEvent.addCustomDataProperty(
                productType,
                product_name,
            )
        }
        if (prod_undiscounted_price != null) {
            analyticsEvent.addCustomDataProperty(
                productUndiscountedPrice,
                prod_undiscounted_price.toString(),
            )
        }

        // The whole list becomes a single property, so anything reading it must split the text
        // itself.
        if (prod_image_urls != null) {
            analyticsEvent.addCustomDataProperty(
                image,
                prod_image_urls.toString(),
            )
        }
        // The rating is rounded up to two decimals first, so 4.231 is sent as "4.24" under the
        // "avg Rating" key.
        if (prod_rating != null) {
            analyticsEvent.addCustomDataProperty(
                averageRatingKey,
                roundUpPrice(prod_rating).toString(),
            )
        }
        if (no_of_ratings != null) {
            analyticsEvent.addCustomDataProperty(
                numberOfRatings,
                no_of_ratings.toString(),
            )
        }
        if (prod_tags != null) {
            analyticsEvent.addCustomDataProperty(
                tags,
                prod_tags.toString(),
            )
        }
        analyticsEvent.logEvent(context)
    }

    /**
     * A custom-named add_to_cart event, separate from the standard ADD_TO_CART event sent by
     * trackAddToCart, with its own key set. The build runs inside try/catch, so an exception stops
     * the event without reaching the caller.
     */
    fun trackAddToCartEvent(
        context: Context,
        prod_title: String?,
        prod_handle: String?,
        prod_price: Double?,
        source: String,
        prod_type: Long?,
        product_category: String?,
        stockAvl: String?,
        productfinalPrice: Double?) {

        try {
            val analyticsEvent = BranchEvent(
                "add_to_cart",
            )
            if (prod_title != null) {
                analyticsEvent.addCustomDataProperty(
                    productTitle,
                    prod_title,
                )
            }
            if (prod_handle != null) {
                analyticsEvent.addCustomDataProperty(
                    "variant_title",
                    prod_handle,
                )
            }
            if (prod_price != null) {
                analyticsEvent.addCustomDataProperty(
                    "price",
                    prod_price.toString(),
                )
            }
            // source is non-nullable, so every event from this method carries this property.
            analyticsEvent.addCustomDataProperty(
                EventTracker.source,
                source,
            )
            if (prod_type != null) {
                analyticsEvent.addCustomDataProperty(
                    productId,
                    prod_type.toString(),
                )
            }
            if (product_category != null) {
                analyticsEvent.addCustomDataProperty(
                    productCategory,
                    product_category,
                )
            }
            if (stockAvl != null) {
                analyticsEvent.addCustomDataProperty(
                    stockAvailability,
                    stockAvl,
                )
            }
            // productfinalPrice is sent under slashed_down_price, alongside the plain price key
            // added above.
            if (productfinalPrice != null) {
                analyticsEvent.addCustomDataProperty(
                    "slashed_down_price",
                    productfinalPrice.toString(),
                )
            }

            if (appPlatformSuffix != null) {
                analyticsEvent.addCustomDataProperty(
                    platform,
                    appPlatformSuffix,
                )
            }
            analyticsEvent.logEvent(context)
        }catch (e : Exception){

        }
    }


    /**
     * Each non-null argument maps to the key of the same meaning. Several parameter names shadow
     * the constants, which is why those keys are qualified with EventTracker. inside the body.
     */
    fun trackAddToWishlist(
        context: Context,
        product_category: String?,
        product_name: String?,
        productVariantName: String?,
        stock_avail: String?,
        product_type: String?,
        source_screen_name: String?,
        product_img_url: String?,
        productUndiscountedPrice: Double?,
        discount: Double?,
        productFinalPrice: Double?)
    {
    val analyticsEvent = BranchEvent(
        BRANCH_STANDARD_EVENT.ADD_TO_WISHLIST,
    )
        if (product_category != null) {
            analyticsEvent.addCustomDataProperty(
                EventTracker.productCategory,
                product_category
            )
        }

        if (product_name != null) {
            analyticsEvent.addCustomDataProperty(
                EventTracker.productName,
                product_name
            )
        }
        if (productVariantName != null) {
            analyticsEvent.addCustomDataProperty(
                EventTracker.productVariantName,
                productVariantName
            )
        }

        if (stock_avail != null) {
            analyticsEvent.addCustomDataProperty(
                stockAvailability,
                stock_avail
            )
        }

        if (product_type != null) {
            analyticsEvent.addCustomDataProperty(
                EventTracker.productType,
                product_type
            )
        }
        if (source_screen_name != null) {
            analyticsEvent.addCustomDataProperty(
                sourceScreenName,
                source_screen_name
            )
        }
        // A single image URL string here, unlike the list that trackAddToCart sends under the same
        // key.
        if (product_img_url != null) {
            analyticsEvent.addCustomDataProperty(
                image,
                product_img_url
            )
        }

        if (productUndiscountedPrice != null) {
            analyticsEvent.addCustomDataProperty(
                EventTracker.productUndiscountedPrice,
                productUndiscountedPrice.toString()
            )
        }
        // discount is a Double and is sent as text such as "50.0".
        if (discount != null) {
            analyticsEvent.addCustomDataProperty(
                EventTracker.discount,
                discount.toString()
            )
        }
        if (productFinalPrice != null) {
            analyticsEvent.addCustomDataProperty(
                EventTracker.productFinalPrice,
                productFinalPrice.toString()
            )
        }

        analyticsEvent.logEvent(context)
    }

    /**
     * Same effect as trackEventWithSource, which takes its two String arguments in the opposite
     * order, so check call sites carefully.
     */
    fun trackSourcedEvent(context: Context, source: String, eventName: String) {
        val analyticsEvent = BranchEvent(eventName)
        analyticsEvent.addCustomDataProperty(
            EventTracker.source,
            source
        )
        analyticsEvent.logEvent(context)
    }

    /**
     * Cart snapshot event. The product list becomes one property through ArrayList.toString, so
     * its text depends on Product's toString.
     */
    fun trackCartViewed(
        context: Context,
        screen_name: String?,
        customer_mobile_number: String?,
        cart_quantity: Double?,
        cart_value: Double?,
        prod_details_arr: ArrayList<Product>?,
        loyalty_discount_amount: Double?,
        discount_amount: Double?,
        source_name: String?,
        cart_status: String?,
        discount_code_name: String?,
    ) {
        val analyticsEvent = BranchEvent(
            "cart_viewed",
        )
        if (screen_name != null) {
            analyticsEvent.addCustomDataProperty(
                EventTracker.sourceScreenName,
                screen_name
            )
        }

        if (customer_mobile_number != null) {
            analyticsEvent.addCustomDataProperty(
                loginStatus,
                customer_mobile_number
            )
        }
        // cart_quantity is a Double, so two items are sent as "2.0".
        if (cart_quantity != null) {
            analyticsEvent.addCustomDataProperty(
                cartQuantity,
                cart_quantity.toString()
            )
        }
        if (cart_value != null) {
            analyticsEvent.addCustomDataProperty(
                EventTracker.cartValue,
                cart_value.toString()
            )
        }

        if (prod_details_arr != null) {
            analyticsEvent.addCustomDataProperty(
                product,
                prod_details_arr.toString()
            )
        }

        if (loyalty_discount_amount != null) {
            analyticsEvent.addCustomDataProperty(
                loyaltyDiscount,
                loyalty_discount_amount.toString()
            )
        }

        if (discount_amount != null) {
            analyticsEvent.addCustomDataProperty(
                EventTracker.discount,
                discount_amount.toString()
            )
        }
        if (source_name != null) {
            analyticsEvent.addCustomDataProperty(
                sourceAction,
                source_name
            )
        }
        if (cart_status != null) {
            analyticsEvent.addCustomDataProperty(
                cartStatus,
                cart_status
            )
        }

        if (discount_code_name != null) {
            analyticsEvent.addCustomDataProperty(
                codeName,
                discount_code_name
            )
        }
        analyticsEvent.logEvent(context)
    }

    /**
     * Same as trackSourcedEvent but with eventName before source.
     */
    fun trackEventWithSource(context: Context, eventName: String, source: String) {
        val analyticsEvent = BranchEvent(
            eventName,
        )
        analyticsEvent.addCustomDataProperty(
            EventTracker.source,
            source,
        )
        analyticsEvent.logEvent(context)
    }

    /**
     * Both source and action are required, so every event from here carries both keys.
     */
    fun trackActionEvent(context: Context,action:String,source : String,event_name:String){
        val analyticsEvent = BranchEvent(
            event_name,
        )
        analyticsEvent.addCustomDataProperty(
            EventTracker.source,
            source,
        )
        analyticsEvent.addCustomDataProperty(
            "action",
            action,
        )
        analyticsEvent.logEvent(context)

    }

    /**
     * eventName comes first and context second; the effect is the same as trackEvent.
     */
    fun trackNamedEvent(eventName: String,context: Context) {
        BranchEvent(eventName)
            .logEvent(context)
    }

    /**
     * Home section event. Integers such as the layout type, index and section sequence are sent as
     * their decimal text, for example index 3 as "3".
     */
    fun trackHomeSection(
        context: Context,
        layout_type: Int?,
        deeplink_url: String?,
        prod_image_urls: String?,
        index: Int?,
        section_sequence: Int?,
        section_title: String?,
        product_loaded_type: String?,
        prod_title: String?,
    ) {
        val analyticsEvent = BranchEvent(
            "Home_section",
        )
        if (layout_type != null) {
            analyticsEvent.addCustomDataProperty(
                layoutType,
                layout_type.toString()
            )
        }

        if (prod_image_urls != null) {
            analyticsEvent.addCustomDataProperty(
                imageUrl,
                prod_image_urls
            )
        }
        if (index != null) {
            analyticsEvent.addCustomDataProperty(
                EventTracker.index,
                index.toString()
            )
        }

        if (deeplink_url != null) {
            analyticsEvent.addCustomDataProperty(
                imageName,
                deeplink_url
            )
        }

        if (section_sequence != null) {
            analyticsEvent.addCustomDataProperty(
                sectionSequence,
                section_sequence.toString()
            )
        }
        if (section_title != null) {
            analyticsEvent.addCustomDataProperty(
                sectionTitle,
                section_title
            )
        }
        if (product_loaded_type != null) {
            analyticsEvent.addCustomDataProperty(
                layoutType,
                layout_type.toString()
            )
        }
        if (prod_title != null) {
            analyticsEvent.addCustomDataProperty(
                productTitle,
                prod_title
            )
        }
        analyticsEvent.logEvent(context)
    }

    /**
     * context is nullable here and is handed to logEvent as is.
     */
    fun trackLoginInitiated(context: Context?) {
        BranchEvent("login_initiated")
            .logEvent(context)
    }

    /**
     * Uses the same event name as trackLoginInitiated, so both feed one event, told apart only by
     * whether login_type is present.
     */
    fun trackLoginInitiatedWithType(context: Context?, loginType: String?) {
        val analyticsEvent = BranchEvent("login_initiated")
        if (loginType != null) {
            analyticsEvent.addCustomDataProperty("login_type", loginType)
        }
        analyticsEvent.logEvent(context)
    }

    fun trackLoginPageView(context: Context, screenName: String?) {
        val analyticsEvent = BranchEvent("login_page_view")
        if (screenName != null) {
            analyticsEvent.addCustomDataProperty(sourceScreenName, screenName)
        }
        analyticsEvent.logEvent(context)
    }

    /**
     * An exception is caught and its message printed to standard output instead of being thrown.
     */
    fun trackLoginSignupSuccess(context: Context, regn_type: String?) {
        try {
            val analyticsEvent = BranchEvent(
                "login_signup_success",
            )
            if (regn_type != null) {
                analyticsEvent.addCustomDataProperty(
                    signUpType,
                    regn_type
                )
            }
            analyticsEvent.logEvent(context)
        } catch (e: Exception) {
            println("Message : " + e.message)
        }
    }

    /**
     * The OTP verification response text is sent as one property. It is required, so the key is
     * always present.
     */
    fun trackLoginSubmitOtp(context: Context, messanger_response: String) {
        try {
            val analyticsEvent = BranchEvent(
                "login_submit_otp",
            )
            analyticsEvent.addCustomDataProperty(
                verifyOtpApiResponse,
                messanger_response
            )
            analyticsEvent.logEvent(context)
        } catch (e: Exception) {
            println("Message : " + e.message)
        }
    }

    fun trackLoginSuccess(context: Context) {
        BranchEvent("login_success")
            .logEvent(context)
    }

    /**
     * The literal "source" equals the source constant, so this lines up with the source property
     * of the other events.
     */
    fun trackOosNotification(context: Context?, source: String?, title: String?, variant: String?) {
        val analyticsEvent = BranchEvent("oos_notification")
        if (source != null) {
            analyticsEvent.addCustomDataProperty("source", source)
        }
        if (title != null) {
            analyticsEvent.addCustomDataProperty(productTitle, title)
        }
        if (variant != null) {
            analyticsEvent.addCustomDataProperty("variant_title", variant)
        }
        analyticsEvent.logEvent(context)
    }

    /**
     * The handle is sent under product_url as given, without the URL prefix that trackProductView
     * adds.
     */
    fun trackVideoView(context: Context, category: String?, handle: String?) {
        val analyticsEvent = BranchEvent("video_played")
        if (category != null) {
            analyticsEvent.addCustomDataProperty(productCategory, category)
        }
        if (handle != null) {
            analyticsEvent.addCustomDataProperty(productUrl, handle)
        }
        analyticsEvent.logEvent(context)
    }

    /**
     * product_price is an Int here, so it is sent without decimals (499 as "499"), unlike the
     * Double prices elsewhere that read "499.0".
     */
    fun trackCartQuantityUpdate(
        context: Context,
        position: Int?,
        product_name: String?,
        variant_name: String?,
        product_price: Int?,
        quantity: Int?,
        product_id: String?,
        product_type: String?,
        source_screen_name: String?
    ) {
        val analyticsEvent = BranchEvent("cart_qty_update")
        if (position != null) {
            analyticsEvent.addCustomDataProperty(index, position.toString())
        }
        if (product_name != null) {
            analyticsEvent.addCustomDataProperty(productName, product_name)
        }
        if (variant_name != null) {
            analyticsEvent.addCustomDataProperty(variantName, variant_name)
        }
        if (product_price != null) {
            analyticsEvent.addCustomDataProperty(productFinalPrice, product_price.toString())
        }
        if (quantity != null) {
            analyticsEvent.addCustomDataProperty(cartQuantity, quantity.toString())
        }
        if (product_id != null) {
            analyticsEvent.addCustomDataProperty(productId, product_id)
        }
        if (product_type != null) {
            analyticsEvent.addCustomDataProperty(productType, product_type)
        }
        if (source_screen_name != null) {
            analyticsEvent.addCustomDataProperty(sourceScreenName, source_screen_name)
        }
        analyticsEvent.logEvent(context)
    }

    /**
     * These opt_login names are separate from the login_initiated pair above, so the two flows are
     * counted apart.
     */
    fun trackOptLoginInitiated(context: Context) {
        BranchEvent("opt_login_initiated")
            .logEvent(context)
    }

    fun trackOptLoginInitiatedWithType(context: Context, loginType: String?) {
        val analyticsEvent = BranchEvent("opt_login_initiated")
        if (loginType != null) {
            analyticsEvent.addCustomDataProperty("login_type", loginType)
        }
        analyticsEvent.logEvent(context)
    }

    fun trackOptLoginSuccess(context: Context) {
        BranchEvent("opt_login_success")
            .logEvent(context)
    }

    fun trackEventByName(eventName: String,context: Context){
        BranchEvent(eventName)
            .logEvent(context)
    }
    /**
     * Product view event with the largest payload. Every non-null argument becomes a property, and
     * the whole build runs inside try/catch, which prints any exception message.
     */
    fun trackProductView(
        context: Context,
        screen_name: String?,
        prod_title: String?,
        variant_title: String?,
        prod_handle: Long?,
        prod_type: String?,
        prod_undiscounted_price: Double?,
        prod_price: Double?,
        discount_amount: Double?,
        pro_stock_availability: String?,
        product_name: String?,
        no_of_options: Int?,
        prod_collection: String?,
        prod_image_urls: String?,
        variant_url: String?,
        prod_rating: Double?,
        no_of_ratings: Int?,
        image_urls: ArrayList<Image>?,
        prod_tags: String?
    ) {
        try {
            val analyticsEvent = BranchEvent(
                "product_view",
            )
            if (screen_name != null) {
                analyticsEvent.addCustomDataProperty(
                    sourceScreenName,
                    screen_name
                )
            }
            if (prod_title != null) {
                analyticsEvent.addCustomDataProperty(
                    productName,
                    prod_title
                )
            }
            if (variant_title != null) {
                analyticsEvent.addCustomDataProperty(
                    variantName,
                    variant_title
                )
            }

            // prod_handle is a Long and is sent as its decimal text under product_id.
            if (prod_handle != null) {
                analyticsEvent.addCustomDataProperty(
                    productId,
                    prod_handle.toString()
                )
            }

            if (prod_type != null) {
                analyticsEvent.addCustomDataProperty(
                    productCategory,
                    prod_type
                )
            }
            if (prod_price != null) {
                analyticsEvent.addCustomDataProperty(
                    productFinalPrice,
                    prod_price.toString()
                )
            }
            if (prod_undiscounted_price != null) {
                analyticsEvent.addCustomDataProperty(
                    productUndiscountedPrice,
                    prod_undiscounted_price.toString()
                )
            }
            if (discount_amount != null) {
                analyticsEvent.addCustomDataProperty(
                    discount,
                    discount_amount.toString()
                )
            }
            if (pro_stock_availability != null) {
                analyticsEvent.addCustomDataProperty(
                    stockAvailability,
                    pro_stock_availability
                )
            }
            if (product_name != null) {
                analyticsEvent.addCustomDataProperty(
                    productType,
                    product_name
                )
            }

            if (no_of_options != null) {
                analyticsEvent.addCustomDataProperty(
                    productOptions,
                    no_of_options.toString()
                )
            }
            if (prod_collection != null) {
                analyticsEvent.addCustomDataProperty(
                    collectionName,
                    prod_collection
                )
            }
            if (prod_image_urls != null) {
                analyticsEvent.addCustomDataProperty(
                    imageUrl,
                    prod_image_urls
                )
            }
            // The variant handle is appended to a fixed product URL prefix, so callers should pass
            // the bare handle, not a full URL.
            if (variant_url != null) {
                analyticsEvent.addCustomDataProperty(
                    productUrl,
                    "https://shop.example/products/$variant_url"
                )
            }
            // Rounded by roundUpPrice as in trackAddToCart, but sent under rating_avg instead of
            // "avg Rating".
            if (prod_rating != null) {
                analyticsEvent.addCustomDataProperty(
                    ratingAvg,
                    roundUpPrice(prod_rating).toString()
                )
            }

            if (no_of_ratings != null) {
                analyticsEvent.addCustomDataProperty(
                    numberOfRatings,
                    no_of_ratings.toString()
                )
            }
            // The text comes from ArrayList.toString over Image elements, so its shape depends on
            // Image's toString.
            if (image_urls != null) {
                analyticsEvent.addCustomDataProperty(
                    images,
                    image_urls.toString()
                )
            }
            if (prod_tags != null) {
                analyticsEvent.addCustomDataProperty(
                    tags,
                    prod_tags
                )
            }
            analyticsEvent.logEvent(context)
        } catch (e: Exception) {
            println("Message : " + e.message)
        }
    }

    /**
     * The fixed event name contains spaces and parentheses; changing it would start a separate
     * event name in the reports.
     */
    fun trackReferAndEarn(context: Context) {
        try {
            BranchEvent("refer and earn (upto rs 250)")
                .logEvent(context)
        } catch (e: Exception) {

        }
    }
    /**
     * The event name comes from the caller, and the state string is required, so it is always
     * attached.
     */
    fun trackReferralState(context: Context,eventName: String,referral_state :String){
        val analyticsEvent = BranchEvent(
            eventName,
        )
        analyticsEvent.addCustomDataProperty(
            "referral_state ",
            referral_state,
        )
        analyticsEvent.logEvent(context)
    }
    /**
     * Both properties are optional, and the build is wrapped so an exception does not reach the
     * caller.
     */
    fun trackReferShare(context: Context, share_option: String?, referral_code: String?) {
        try {
            val analyticsEvent = BranchEvent("refer_share")
            if (share_option != null) {
                analyticsEvent.addCustomDataProperty(referralShareOption, share_option)
            }
            if (referral_code != null) {
                analyticsEvent.addCustomDataProperty(EventTracker.referralCode, referral_code)
            }
            analyticsEvent.logEvent(context)
        } catch (e: Exception) {

        }
    }
    /**
     * source_name goes under the shared source key, matching the source property on the other
     * events.
     */
    fun trackReferView(context: Context, user_referral_status: String?, source_name: String?) {
        val analyticsEvent = BranchEvent("refer_view")
        if (user_referral_status != null) {
            analyticsEvent.addCustomDataProperty(userReferralStatus, user_referral_status)
        }
        if (source_name != null) {
            analyticsEvent.addCustomDataProperty(source, source_name)
        }
        analyticsEvent.logEvent(context)
    }

    /**
     * The Boolean is sent as "true" or "false", because custom properties take strings.
     */
    fun trackRequestOtp(context: Context,whatsAppNotificationStatus:Boolean){
        val analyticsEvent = BranchEvent("login_request_otp")
        analyticsEvent.addCustomDataProperty(whatsAppNotifStatus,whatsAppNotificationStatus.toString())
        analyticsEvent.logEvent(context)
    }
}
