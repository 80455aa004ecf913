// Stands in for the shop's API server (the prod API host can't be had): one handler per endpoint
// of the app's SugarCosmeticService, answering with the app's own response entities.
package stubs.server

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.CustomerCare
import com.app.sugarcosmetics.entity.CustomerCareResbody
import com.app.sugarcosmetics.entity.HomeMainResponseBodyV2
import com.app.sugarcosmetics.entity.HomeResponseMainBody
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.Resbody
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.addtocart.Invoice
import com.app.sugarcosmetics.entity.category.CategoryResponse
import com.app.sugarcosmetics.entity.category.CategoryV2Response
import com.app.sugarcosmetics.entity.collection.CollectionDetails
import com.app.sugarcosmetics.entity.collection.CollectionResbody
import com.app.sugarcosmetics.entity.collection.CollectionResponse
import com.app.sugarcosmetics.entity.collection.Rating
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.collection.TextFacets
import com.app.sugarcosmetics.entity.home.Image
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.homeV2.Section
import com.app.sugarcosmetics.entity.loyality.BannerDetailResponseBody
import com.app.sugarcosmetics.entity.loyality.CurrentRewards
import com.app.sugarcosmetics.entity.loyality.RewardResbody
import com.app.sugarcosmetics.entity.loyality.RewardResponseBody
import com.app.sugarcosmetics.entity.loyality.RewardStatus
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.offers.Offers
import com.app.sugarcosmetics.entity.orders.CancelReasonsResponse
import com.app.sugarcosmetics.entity.orders.CustRatingResponse
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResbody
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse
import com.app.sugarcosmetics.entity.orders.Line_items
import com.app.sugarcosmetics.entity.orders.Fulfillments
import com.app.sugarcosmetics.entity.orders.OrderDetailResponse
import com.app.sugarcosmetics.entity.orders.OrderItem
import com.app.sugarcosmetics.entity.orders.OrderStatusResbody
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.entity.orders.OrderX
import com.app.sugarcosmetics.entity.orders.OrdersResponse
import com.app.sugarcosmetics.entity.orders.S_status
import com.app.sugarcosmetics.entity.orders.Shipping_address
import com.app.sugarcosmetics.entity.otp.MapUserResbody
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResbody
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.placedorder.CheckSumResbody
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderResbody
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResbody
import com.app.sugarcosmetics.entity.product.HtmlBody
import com.app.sugarcosmetics.entity.product.ProductRating
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.product.SimilarProductResponse
import com.app.sugarcosmetics.entity.product.Variant
import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse
import com.app.sugarcosmetics.entity.razorpay.FetchCardResbody
import com.app.sugarcosmetics.entity.razorpay.Items
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.entity.guest_checkout.GuestDetailsResponse
import com.app.sugarcosmetics.entity.guest_checkout.GuestUserDetails
import com.app.sugarcosmetics.entity.review.RatingResbody
import com.app.sugarcosmetics.entity.review.ReviewResbody
import com.app.sugarcosmetics.entity.review.ReviewResponse
import com.app.sugarcosmetics.entity.review.ReviewStat
import com.app.sugarcosmetics.entity.review.Rows
import com.app.sugarcosmetics.entity.referral.UpiResbody
import com.app.sugarcosmetics.entity.referral.UpdateUpiResponse
import com.app.sugarcosmetics.entity.search.Facet
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.entity.search.TextFacetFilters
import com.app.sugarcosmetics.entity.search.TextFacets as SearchFacets
import com.app.sugarcosmetics.entity.updatesearch.HotPicks
import com.app.sugarcosmetics.entity.updatesearch.HotPicksCollection
import com.app.sugarcosmetics.entity.updatesearch.TrendingSearches
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchData
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchResponse
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchScreenHeader
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchScreenMiddle
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchTextSearches
import com.app.sugarcosmetics.entity.updatesearch.WishlistCollection
import com.app.sugarcosmetics.entity.updatesearch.WishlistProductHandles
import com.app.sugarcosmetics.entity.search.SearchResponse
import com.app.sugarcosmetics.entity.urlredirect.RedirectDTO
import com.app.sugarcosmetics.entity.urlredirect.RedirectResbody
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.URI

/**
 * Answers each ApiCall for the local API server with an HTTP status and JSON text: handle passes
 * the call to route, which picks a handler by the exact endpoint string and builds the app's
 * response entities from the catalogue (cat) and the mutable shop. A handler refuses by calling
 * fail, which throws ShopException; handle turns that into status 200 with the exception's
 * statusId and message, so only an unknown endpoint gets another status (404). The caller is found
 * by customer (session token, then customer_id), and per-caller state is filed under key:
 * "c<customer id>", else "d<device id>", else "dguest". Besides the shop, this instance keeps last
 * payments, guest tokens and pending drafts in its own maps, and ApiServer calls handle while
 * holding this instance's lock.
 */
class Routes(val shop: Shop) {

    private val gson = Gson()
    private val cat = shop.catalogue

    /** Status and JSON of one call; an unknown endpoint is a 404 with statusId 0. */
    fun handle(call: ApiCall): Pair<Int, String> {
        // route returns null only from its else branch, and the return inside the try then answers
        // 404 at once. A ShopException becomes a SugarResponse with responseCode 200, so
        // fail("Invalid OTP") reaches the app as HTTP 200 with statusId FAILED. Any other
        // exception leaves this method, and ApiServer.serve answers it with 500.
        val result: Any = try {
            route(call) ?: return 404 to gson.toJson(SugarResponse(404, Constants.ResponseStatus.FAILED, "Unknown endpoint ${call.endpoint}"))
        } catch (e: ShopException) {
            SugarResponse(200, e.statusId, e.message)
        }
        return 200 to gson.toJson(result)
    }

    /**
     * Sets code, status and message on the entity it is given and returns that same object, so a
     * route can build and finish its answer in one expression.
     */
    private fun <T : SugarResponse> ok(r: T, message: String = "Success"): T {
        r.responseCode = 200
        r.statusId = Constants.ResponseStatus.SUCCESS
        r.message = message
        return r
    }

    /** A response entity with a resbody its class does not declare (the app reads it elsewhere). */
    private fun with(r: SugarResponse, key: String, value: Any?): JsonObject =
        gson.toJsonTree(r).asJsonObject.apply { add(key, gson.toJsonTree(value)) }

    /**
     * Declared to return Nothing, so it fits after ?: or in an if branch of any type; handle
     * catches its exception.
     */
    private fun fail(message: String, statusId: Int = Constants.ResponseStatus.FAILED): Nothing =
        throw ShopException(statusId, message)

    // ---- who is calling ----

    private fun customer(call: ApiCall): CustomerRecord? =
        call.token?.let { shop.tokens[it] }?.let { shop.customers[it] }
            ?: call.any("customer_id", "customerId")?.toLongOrNull()?.let { shop.customers[it] }

    /**
     * customer tries the session token first. It falls back to a customer_id (or customerId) field
     * only when the token is absent or maps to no customer; with neither, the call fails with
     * "Please sign in".
     */
    private fun signedIn(call: ApiCall): CustomerRecord = customer(call) ?: fail("Please sign in")

    /** Cart, wishlist etc. key: the customer, else the device. */
    private fun key(call: ApiCall): String =
        customer(call)?.let { "c${it.id}" } ?: "d${call.any("device_id", "deviceId") ?: "guest"}"

    /**
     * Names are matched exactly, several names share one handler, and anything unlisted falls to
     * else and gives null, which handle answers with 404. The bare "v2" endpoint is product
     * search, while the "v2/..." names are cart calls.
     */
    private fun route(call: ApiCall): Any? = when (call.endpoint) {
        // home, catalogue and content
        "homepageV2", "homepageV3" -> home(call)
        "homepage" -> ok(HomeResponseMainBody())
        "getcategories" -> ok(CategoryResponse(ArrayList(cat.categories.map { cat.category(it) })))
        "getcategoriesV2" -> ok(CategoryV2Response(ArrayList(cat.categories.map { cat.category(it) })))
        "getCollectionv2" -> collection(call)
        "getProductsv2" -> productScreen(call)
        "getRecommendedProducts" -> similar(call)
        "getoffers" -> ok(Offers(ArrayList(cat.offers)))
        "customercare" -> ok(CustomerCare(CustomerCareResbody(cat.careCall, cat.careMail)))
        "getUrlDetails" -> redirect(call)
        "notifyProduct" -> notifyMe(call)
        "getRecentlyViewedProducts" -> recentlyViewed(call)
        "postRecentlyViewedProduct" -> postRecentlyViewed(call)
        "v2" -> search(call)
        "search" -> searchScreen(call)
        "postSearch" -> postSearch(call)
        "deleteUserSearch" -> { shop.searches.remove(key(call)); ok(SugarResponse(), "Searches cleared") }
        "pincode_check", "pincodeDateOfDelivery" -> pincode(call)
        "getPincodeDetails" -> {
            // any skips blank values, so an empty pincode field fails here as if it were absent.
            val pin = call.any("pincode") ?: fail("Enter a pincode")
            // Only pincodes listed in the catalogue are known; the resbody is that pincode's place
            // object as stored.
            with(ok(SugarResponse()), "resbody", cat.pincodes[pin] ?: fail("Please enter a valid pincode"))
        }
        "getDeliveryCheck" -> deliveryCheck(call)
        // cart
        "v2/cartCount" -> ok(CartCountReponse(Resbody(shop.cart(key(call)).count())))
        "v2/getCart" -> cartResponse(key(call))
        "v2/addItemToCart" -> addToCart(call)
        "addBulkItemTocart", "addBulkItemTocart2" -> bulkBuy(call)
        "v2/updateItemInCart" -> {
            // A call without quantity sets the line to 1 unit; product and variant ids may be null
            // and are passed on as they are.
            shop.updateCart(key(call), call.long("product_id"), call.long("variant_id"), call.int("quantity") ?: 1)
            cartResponse(key(call), "Bag updated")
        }
        "removeItemFromCartV2" -> if (call.long("variant_id")?.let { it == shop.cart(key(call)).gift } == true) {
            // Reached only when variant_id equals the bag's chosen gift. The gift is held apart
            // from the lines, so it is cleared instead of removed. Without a variant_id, the let
            // above gives null, which is not true, so the call takes the else branch.
            shop.cart(key(call)).gift = null
            cartResponse(key(call), "Gift removed")
        } else {
            shop.removeFromCart(key(call), call.long("product_id"), call.long("variant_id"))
            cartResponse(key(call), "Removed from bag")
        }
        "v2/removeItemFromCart" -> {
            // Unlike removeItemFromCartV2, this name has no gift check and always treats the ids
            // as a bag line.
            shop.removeFromCart(key(call), call.long("product_id"), call.long("variant_id"))
            cartResponse(key(call), "Removed from bag")
        }
        "v2/applyPromotionCode" -> {
            // The code is the first non-blank value among five field names, each looked up in
            // body, then query, then headers. A body with code "" and coupon "SAVE10" passes
            // "SAVE10".
            shop.applyCoupon(key(call), call.any("discount_code", "code", "promotion_code", "coupon_code", "coupon"))
            cartResponse(key(call), "Coupon applied")
        }
        "v2/removedPromotionCode" -> { shop.cart(key(call)).coupon = null; cartResponse(key(call), "Coupon removed") }
        "v2/removeMultipleProductsFromCart" -> {
            // removeOutOfStock returns the lines it took out, and only their number reaches the
            // message, e.g. "2 item(s) removed".
            val gone = shop.removeOutOfStock(key(call), variantIds(call))
            cartResponse(key(call), "${gone.size} item(s) removed")
        }
        "addMultipleItemsToWishlist" -> {
            val k = key(call)
            val gone = shop.removeOutOfStock(k, variantIds(call))
            // Each removed line is written into the wishlist by product id, so a product already
            // there has its variant replaced by the removed line's variant.
            gone.forEach { shop.wishlist(k)[it.productId] = it.variantId }
            cartResponse(k, "${gone.size} item(s) moved to wishlist")
        }
        "applygwpoffer" -> {
            shop.applyGift(key(call), call.long("variant_id"))
            cartResponse(key(call), "Gift added to your bag")
        }
        // wishlist
        "getWishlist" -> wishlist(call)
        "addWishlist" -> {
            shop.addToWishlist(key(call), call.long("product_id"), call.long("variant_id"))
            ok(SugarResponse(), "Added to wishlist")
        }
        "removeWishlist" -> {
            shop.removeFromWishlist(key(call), call.long("product_id"), call.long("variant_id"))
            ok(SugarResponse(), "Removed from wishlist")
        }
        // sign-in
        "sendOtp", "resendOtp" -> {
            // phone keeps the last ten digits of the first non-blank phone field, so "+91 12345
            // 67890" becomes "911234567890" and then "1234567890". Fewer than ten digits give null
            // and this fail.
            val phone = phone(call) ?: fail("Enter a phone number")
            shop.sendOtp(phone)
            ok(SugarResponse(), "OTP sent")
        }
        "verifyOtp" -> if (shop.verifyOtp(phone(call), call.any("otp", "code"))) ok(SugarResponse(), "OTP verified") else fail("Invalid OTP")
        "verifyTruecaller" -> { phone(call) ?: fail("No phone number"); ok(SugarResponse(), "Verified") }
        "mapUserWithPhoneNo", "mapUserWithPhoneNoV2", "otpUserRegister", "otpUserRegisterV2" -> mapUser(call)
        "signup" -> signup(call)
        "signin" -> signin(call)
        "logout" -> { shop.signOut(call.token); ok(SugarResponse(), "Signed out") }
        "forgotpassword" -> {
            val email = call.str("email")
            // Emails are compared ignoring case; no mail is sent, and the link is only printed to
            // the server's console below.
            if (shop.customers.values.none { it.email.equals(email, ignoreCase = true) }) fail("No account with that email")
            println("[api-server] password reset link for $email")
            ok(SugarResponse(), "A reset link was sent to $email")
        }
        "generateRefreshToken" -> {
            // The session token is tried first, then a sessionId read as a customer id. The call
            // only checks that the customer exists and answers without issuing any new token.
            val id = call.token?.let { shop.tokens[it] } ?: call.any("sessionId")?.toLongOrNull()
            if (id == null || !shop.customers.containsKey(id)) fail("Session expired")
            ok(SugarResponse(), "Session refreshed")
        }
        "registerPNToken", "updatePNToken" -> {
            // A call without any token field stores an empty string under the caller's key,
            // replacing an earlier token.
            shop.pushTokens[key(call)] = call.any("token", "fcm_token", "pn_token") ?: ""
            ok(SugarResponse())
        }
        "registerRestoreId" -> { signedIn(call).restoreId = call.any("restore_id", "restoreId"); ok(SugarResponse()) }
        "getRestoreId" -> with(ok(SugarResponse()), "resbody", mapOf("restore_id" to signedIn(call).restoreId))
        // addresses
        "getcustomersaddress" -> addressList(shop.addressesOf(signedIn(call).id))
        "createaddress" -> addressList(shop.saveAddress(signedIn(call).id, address(call.body, shop.nextId())), "Address saved")
        "updateaddress" -> {
            // Updating needs the id to match one of the caller's own addresses. The new record is
            // built from the whole body, so an optional field left out (address2, province, phone,
            // names) becomes null.
            val c = signedIn(call)
            val id = call.long("id")
            if (shop.addressesOf(c.id).none { it.id == id }) fail("Address not found")
            addressList(shop.saveAddress(c.id, address(call.body, id!!)), "Address updated")
        }
        "deleteaddress" -> addressList(shop.deleteAddress(signedIn(call).id, call.long("id")), "Address deleted")
        // orders and payment stand-ins (no real charge is ever made or reported)
        "v2/draftOrder" -> draftOrder(call)
        "v2/verifyRazorpaySignature", "v2/verifyChecksumPaytm" -> completeDraft(call)
        "getOrders", "getCustomerOrders" -> ordersList(call)
        "getOrdersbyID" -> {
            // Looked up by the numeric order id alone; orderJson builds the entity.
            val o = shop.orders[call.long("id")] ?: fail("Order not found")
            ok(OrderDetailResponse(orderJson(o)))
        }
        "getOrderCancelReasons" -> ok(CancelReasonsResponse(ArrayList(cat.cancelReasons)))
        "cancelOrder" -> {
            val o = shop.cancelOrder(key(call), call.long("id"))
            // The reason is only printed; nothing else keeps it.
            println("[api-server] order ${o.number} cancelled: ${call.str("reason")}")
            ok(SugarResponse(), "Order #${o.number} cancelled")
        }
        "checkOrderStatus" -> {
            val o = shop.orders[call.long("order_id")] ?: fail("Order not found")
            // The app offers a cancel only on PROCESSING; a delivered order reads COMPLETE.
            val status = when (o.status) { "open" -> "PROCESSING"; "delivered" -> "COMPLETE"; else -> "CANCELLED" }
            // An open order's message says it can still be cancelled, matching PROCESSING above;
            // the cash-on-delivery flag is true only for the cash_on_delivery gateway.
            ok(OrderStatusResponse(OrderStatusResbody(o.id, status, o.status, o.gateway == "cash_on_delivery", false, o.totals.total,
                if (o.status == "open") "Order #${o.number} is being packed: you can still cancel it"
                else "Order #${o.number} is ${o.status} and can no longer be cancelled")))
        }
        // reviews
        "postRating" -> postRating(call)
        "getApproveRating" -> approvedRatings(call)
        "getCustRating" -> {
            // Matches the same product id and the same key, so a review written on a guest device
            // key is not found once the caller is signed in, since the key is then "c<id>".
            val r = shop.reviews.firstOrNull { it.productId == call.long("product_id") && it.customerKey == key(call) }
                ?: fail("No review yet")
            ok(CustRatingResponse(customerReview(r)))
        }
        "updateCustRating" -> updateRating(call)
        "deleteReviewByCust" -> {
            // removeIf reports whether anything matched, so deleting when the caller has no review
            // fails instead of answering success.
            val k = key(call)
            if (!shop.reviews.removeIf { it.productId == call.long("product_id") && it.customerKey == k }) fail("No review to delete")
            ok(SugarResponse(), "Review deleted")
        }
        // loyalty and referrals
        "getLoyaltyDetails" -> customer(call)?.let { loyalty(it) } ?: guestLoyalty()
        "getLoyaltyDetailsForNonCustomer.json" -> guestLoyalty()
        "getLoyaltyDetailsForBanner" -> {
            val c = customer(call)
            // The banner entity is sent empty; only the message differs between guest and
            // customer.
            ok(BannerDetailResponseBody(), if (c == null) "Sign in to earn points" else "You have ${c.points} points")
        }
        "getReferralCode" -> with(ok(SugarResponse()), "resbody", mapOf("referral_code" to customer(call)?.referralCode))
        "referralMapping" -> {
            val code = call.any("referral_code", "referralCode", "code")
            val c = customer(call)
            // a customer's mapping with no code takes the referral of the device they signed up on
            if (code == null && c != null) shop.mapDeviceReferral("d${call.any("device_id", "deviceId") ?: "guest"}", c)
            else shop.mapReferral(code, key(call), c)
            ok(SugarResponse(), "Referral applied")
        }
        "fetchReferrals" -> {
            val c = signedIn(call)
            // Counts the keys of referrals whose value is this customer's id. With 3 such keys and
            // referralPoints 50, the answer shows count 3 and points 150.
            val referred = shop.referrals.filterValues { it == c.id }.keys
            with(ok(SugarResponse()), "resbody", mapOf("referral_code" to c.referralCode, "count" to referred.size,
                "points" to referred.size * cat.referralPoints))
        }
        "updateUPI" -> {
            val c = signedIn(call)
            // The only check on a UPI id is that it holds an '@'.
            val upi = call.str("upi_id")?.takeIf { it.contains('@') } ?: fail("Enter a valid UPI id")
            c.upi = upi
            ok(UpdateUpiResponse(UpiResbody(upi)), "UPI id saved")
        }
        // payment stand-ins: the last method used is kept; a customer's saved cards are listed (no payment saves one)
        "addLastPaymentGatewayData" -> {
            val c = signedIn(call)
            // One record per customer: a later call replaces it, and its customer_id is set to the
            // caller's id whatever the body said.
            lastPayments[c.id] = gson.fromJson(call.body, LastPaymentDetails::class.java).also { it.customer_id = c.id }
            ok(LastPaymentModel(lastPayments[c.id]))
        }
        "getLastPaymentDataForCustomer" -> {
            // A customer_id in the call is used as it is, and the caller must be signed in only
            // when none is sent; a customer with no stored record fails.
            val id = call.long("customer_id") ?: signedIn(call).id
            ok(LastPaymentModel(lastPayments[id] ?: fail("No payment yet")))
        }
        "fetchCustomerPaymentTokens" -> ok(FetchCardMainResponse(FetchCardResbody(ArrayList(shop.savedCards[signedIn(call).id].orEmpty()))))
        "deleteCustomerPaymentTokens" -> { signedIn(call); fail("Card not found") }
        // promotions: the catalogue's coupons
        "getPromotionOffers", "promotionOfferPage" -> with(ok(SugarResponse()), "resbody", cat.coupons.values.map {
            // Each coupon is listed with its code, text and minimum subtotal; its percent or flat
            // value is not sent.
            mapOf("code" to it.code, "text" to it.text, "min_subtotal" to it.minSubtotal)
        })
        // guest checkout: a guest is a customer known by email, ordering from the device's bag
        "createGuestUser" -> {
            val email = call.any("email", "emailId") ?: fail("Enter your email")
            // An existing customer with this email, in any case, is reused, so repeated guest
            // checkouts with one email share one customer.
            val c = shop.customers.values.firstOrNull { it.email.equals(email, ignoreCase = true) } ?: shop.createCustomer(email = email)
            // A phone is stored only if the customer has none yet.
            phone(call)?.let { if (c.phone == null) c.phone = it }
            // Each call makes a new token; earlier tokens of the same customer stay in guestTokens
            // and keep resolving.
            val token = "guest-${java.util.UUID.randomUUID()}"
            guestTokens[token] = c.id
            ok(GuestDetailsResponse(GuestUserDetails(c.email, token)))
        }
        "getGuestUserDetails" -> {
            val c = (call.token ?: call.any("token"))?.let { guestTokens[it] }?.let { shop.customers[it] } ?: fail("No guest details")
            // The token sent back is the first one HashMap iteration finds for this customer,
            // which need not be this call's token when several exist.
            ok(GuestDetailsResponse(GuestUserDetails(c.email, guestTokens.entries.firstOrNull { it.value == c.id }?.key)))
        }
        "draftGuestOrder" -> draftOrder(call)
        "completeGuestOrder" -> completeDraft(call)
        "verifyGuestOrderOtp" -> {
            // The guest token is read from the body's orderData object, not from the Authorization
            // header.
            val token = call.obj("orderData")?.get("token")?.asString
            val c = guestTokens[token]?.let { shop.customers[it] } ?: fail("Guest session expired")
            // the guest's cash-on-delivery draft (draftGuestOrder) is placed once its OTP step is done
            val (k, address) = guestDrafts.remove(token)?.let { drafts.remove(it) } ?: fail("No order to confirm")
            // Both entries were removed just above, so repeating this call with the same token
            // fails with "No order to confirm" instead of placing a second order.
            val o = shop.placeOrder(k, c, c.email, "cash_on_delivery", false, address)
            with(ok(SugarResponse(), "Order #${o.number} placed"), "resbody", PlacedOrderResbody(c.id.toString()))
        }
        // attribution stand-ins
        "url?", "url", "utmSource" -> ok(SugarResponse())
        else -> null
    }

    // ---- home and catalogue ----

    /** Marks a product copy's variants with the caller's wishlist. */
    private fun marker(call: ApiCall): (Product) -> Product {
        val k = key(call)
        // Sets every variant's isWishlisted to the product-level answer and returns the same
        // object it changed. Every caller here hands it a cat.copy result, so catalogue products
        // are never marked.
        return { p -> p.also { val w = shop.isWishlisted(k, p.id?.toLong()); p.variants?.forEach { it.isWishlisted = w } } }
    }

    /** Sections in sequence order, paged by the limit and offset query values. */
    private fun home(call: ApiCall): Any {
        // Paging reads only the query string: a negative offset counts as 0, and a missing,
        // non-numeric or non-positive limit means all sections. With 7 sections, offset=5 and no
        // limit, sections 6 and 7 are sent.
        val offset = call.query["offset"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val limit = call.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: cat.sections.size
        val mark = marker(call)
        val page = cat.sections.drop(offset).take(limit).map { cat.section(it, mark) }
        return ok(HomeMainResponseBodyV2(ArrayList<Section>(page)))
    }

    private fun collection(call: ApiCall): Any {
        // str looks in body, then query, then headers, so the handle may come from any of them.
        val handle = call.str("handle") ?: fail("No collection handle")
        // A product's handle (a feed card's Select shade) stands for a collection of that product alone.
        val c = cat.collections[handle] ?: cat.productByHandle(handle)?.let { p ->
            CatalogueCollection(p.id!!.toLong(), handle, p.title ?: handle, null, listOf(p.id!!.toLong()), emptyList(), null)
        } ?: fail("Collection not found")
        // The filter object is read in the app's TextFacets shape and echoed back in the answer
        // unchanged.
        val filter = call.obj("filter")?.let { gson.fromJson(it, TextFacets::class.java) }
        // Ids the catalogue does not know are dropped, and the collection's own order is kept
        // until a sort applies.
        var products = c.productIds.mapNotNull { cat.product(it) }
        filter?.product_type?.takeIf { it.isNotEmpty() }?.let { types -> products = products.filter { it.product_type in types } }
        // The filter wants in-stock products when any entry holds "in" but not "out", ignoring
        // case. ["In Stock"] keeps in-stock ones, ["Out of Stock"] keeps out-of-stock ones, and
        // both entries together keep in-stock ones.
        filter?.availability?.takeIf { it.isNotEmpty() }?.let { a ->
            products = products.filter { p -> inStock(p) == a.any { it.contains("in", ignoreCase = true) && !it.contains("out", ignoreCase = true) } }
        }
        val sort = call.str("sort")?.lowercase() ?: ""
        // The sort key is matched by substrings in this order, and the first test that holds wins,
        // so a key holding both "low" and "high" sorts by ascending price. Price is each product's
        // lowest variant price; an unknown key keeps the collection order.
        products = when {
            "low" in sort || sort.endsWith("asc") -> products.sortedBy { price(it) }
            "high" in sort || sort.endsWith("desc") -> products.sortedByDescending { price(it) }
            "rating" in sort || "popular" in sort -> products.sortedByDescending { shop.rating(it.id!!.toLong()).first }
            "new" in sort -> products.sortedByDescending { it.id!!.toLong() }
            else -> products
        }
        // A skip below 0 counts as 0; a missing or non-positive count means every remaining
        // product.
        val skip = call.int("skip")?.coerceAtLeast(0) ?: 0
        val count = call.int("count")?.takeIf { it > 0 } ?: products.size
        val mark = marker(call)
        val k = key(call)
        val page = products.drop(skip).take(count).map { p ->
            val id = p.id!!.toLong()
            val (avg, n) = shop.rating(id)
            // The price is truncated to an Int, so 499.9 becomes 499.
            Result(id, mark(cat.copy(p)), price(p).toInt(), Rating(avg, n), null, shop.isWishlisted(k, id), false)
        }
        // Facets come from the whole collection, not the filtered list, so choosing a type never
        // removes the other types from the choices.
        val all = c.productIds.mapNotNull { cat.product(it) }
        val facets = TextFacets(ArrayList(all.mapNotNull { it.product_type }.distinct()), null, null,
            ArrayList(listOf("In Stock", "Out of Stock")), null, null, null)
        // Banners go only with the first page (skip 0), so later pages don't repeat them.
        return ok(CollectionResponse(CollectionResbody(CollectionDetails(c.id, c.title, c.bodyHtml), ArrayList(page),
            ArrayList(if (skip == 0) c.banners else emptyList()), c.stickyText, c.bulkBuy, facets, filter)))
    }

    /**
     * A variant with null inventory counts as 0, and a product with no variants is out of stock.
     */
    private fun inStock(p: Product) = p.variants?.any { (it.inventory_quantity ?: 0) > 0 } == true
    /**
     * The lowest price among variants that have one; with none it is 0.0, so such products come
     * first in an ascending price sort.
     */
    private fun price(p: Product) = p.variants?.mapNotNull { it.price }?.minOrNull() ?: 0.0

    /**
     * A handle is tried before product_id, and product_id before id; a handle that matches no
     * product falls through to the ids.
     */
    private fun productOf(call: ApiCall): Product =
        (call.str("handle")?.let { cat.productByHandle(it) } ?: cat.product(call.long("product_id") ?: call.long("id")))
            ?: fail("Product not found")

    private fun productScreen(call: ApiCall): Any {
        val p = marker(call)(cat.copy(productOf(call)))
        val id = p.id!!.toLong()
        val (avg, n) = shop.rating(id)
        // The page's price and compare-at price below are taken from this first variant.
        val first = p.variants?.firstOrNull()
        // The page shows the selected variant's price and stock: with none marked, the first is selected.
        if (p.variants?.none { it.isSelected == true } == true) first?.isSelected = true
        val reviews = ArrayList(shop.reviewsOf(id).map { customerReview(it) })
        // Review images are flattened into one entry per image, each carrying its reviewer's name,
        // rating and text. The description appears both as body_html and as one "Description"
        // section.
        return ok(ProductScreenResponse(com.app.sugarcosmetics.entity.product.Product(
            id = id, product_id = id, title = p.title, handle = p.handle, product_type = p.product_type, tags = p.tags,
            sugar_type = p.sugar_type, price = first?.price, compare_at_price = first?.compare_at_price,
            body_html = cat.bodyHtml[id], image = p.image, images = p.images, variants = p.variants, sugar_options = cat.sugarOptions[id],
            html_body_v2 = cat.bodyHtml[id]?.let { arrayListOf(HtmlBody("Description", it)) },
            rating = ProductRating(avg, n, ArrayList(shop.reviewsOf(id).flatMap { r ->
                r.images.map { ImageWithReview(r.firstName, r.lastName, r.rating.toFloat(), it, r.title, r.description) }
            }), reviews)
        )))
    }

    /** Products that share a collection with the given one. */
    private fun similar(call: ApiCall): Any {
        val p = productOf(call)
        val id = p.id!!.toLong()
        // Takes products sharing any collection with this one, once each and without itself: for
        // id 3 in collections [1, 2, 3] and [3, 4], the list is 1, 2, 4.
        val ids = cat.collections.values.filter { id in it.productIds }.flatMap { it.productIds }.distinct() - id
        return ok(SimilarProductResponse(ArrayList(ids.mapNotNull { cat.product(it) }.map { s ->
            val v = s.variants?.firstOrNull()
            // Each similar product is shown by its first variant; a product with no variants gets
            // null variant fields.
            SimilarProduct(s.id!!.toLong(), v?.id, s.title, v?.title, s.handle, v?.price?.let { Shop.money(it) },
                v?.compare_at_price, s.sugar_type, s.image)
        })))
    }

    /** Type 1: a collection, 2: a product, by the URL's path or the catalogue path of a short link. */
    private fun redirect(call: ApiCall): Any {
        val url = call.str("url") ?: fail("No url")
        // A string that java.net.URI cannot parse is used whole as the path.
        val path = runCatching { URI(url).path }.getOrDefault(url)
        // A short link is matched by exact path. With "/lip-week" mapped to "/collections/lips", a
        // URL whose path is "/lip-week" gives segments collections and lips, and then type 1 with
        // handle lips.
        val segments = (cat.redirects[path] ?: path).trim('/').split('/')
        val i = segments.indexOfFirst { it == "collections" || it == "products" }
        val handle = segments.getOrNull(i + 1)
        // The handle must exist in the catalogue. A path with neither segment (index -1) or with
        // an unknown handle fails.
        return when {
            i >= 0 && segments[i] == "collections" && cat.collections.containsKey(handle) -> ok(RedirectDTO(RedirectResbody(1, handle)))
            i >= 0 && segments[i] == "products" && cat.productByHandle(handle) != null -> ok(RedirectDTO(RedirectResbody(2, handle)))
            else -> fail("No page for $url")
        }
    }

    private fun notifyMe(call: ApiCall): Any {
        val p = productOf(call)
        // The contact is the call's email, else the customer's email, else their phone, else the
        // device id as text.
        val contact = call.any("email") ?: customer(call)?.let { it.email ?: it.phone } ?: "device ${call.any("device_id")}"
        // Answers "in stock now" only when the product has stock and some variant titled
        // variant_title has stock; without variant_title, only variants whose title is null can
        // match. Otherwise the product id and contact pair is added to notifyRequests.
        if (inStock(p) && call.str("variant_title").let { t -> p.variants?.any { it.title == t && (it.inventory_quantity ?: 0) > 0 } != false })
            return ok(NotifyProductResponse(), "${p.title} is in stock now")
        shop.notifyRequests.add(p.id!!.toLong() to contact)
        return ok(NotifyProductResponse(), "We'll let you know when ${p.title} is back")
    }

    private fun recentlyViewed(call: ApiCall): Any {
        // The list is kept newest first by postRecentlyViewed. Ids no longer in the catalogue are
        // skipped, and the image is the product image, else its first image.
        val list = shop.recentlyViewed[key(call)] ?: emptyList<Long>()
        return ok(RecentlyViewedProductResponse(ArrayList(list.mapNotNull { cat.product(it) }.map { p ->
            val v = p.variants?.firstOrNull()
            RecentlyViewedProduct(p.id!!.toLong(), v?.id, p.title, v?.title, p.handle, (p.image ?: p.images?.firstOrNull())?.src, p.sugar_type)
        })))
    }

    private fun postRecentlyViewed(call: ApiCall): Any {
        val p = productOf(call)
        val list = shop.recentlyViewed.getOrPut(key(call)) { ArrayList() }
        // Viewing a product again moves it to the front: [5, 7, 9] followed by 7 gives [7, 5, 9].
        // The loop below then cuts the list to the newest 10.
        list.remove(p.id!!.toLong())
        list.add(0, p.id!!.toLong())
        while (list.size > 10) list.removeAt(list.size - 1)
        return ok(SugarResponse())
    }

    /**
     * Products whose title, type or tags hold every word of the query, narrowed by the chosen
     * product types (textFacetFilters) and ordered by the query's first sort key ("-" descending).
     */
    private fun search(call: ApiCall): Any {
        val q = call.str("query")?.trim()?.lowercase() ?: ""
        // An empty query has no words, and all() over no words holds, so every product matches.
        val words = q.split(Regex("\\s+")).filter { it.isNotEmpty() }
        val k = key(call)
        val matches = cat.products.values.filter { p ->
            val text = "${p.title} ${p.product_type} ${p.tags}".lowercase()
            // Words are matched as substrings of the joined text, so "lip" matches a title "Matte
            // Lipstick".
            words.all { it in text }
        }
        val chosen = call.obj("textFacetFilters")?.let { gson.fromJson(it, TextFacetFilters::class.java) }
        val types = chosen?.product_type?.takeIf { it.isNotEmpty() }
        // Product types chosen in textFacetFilters narrow the hits; an empty or missing list keeps
        // them all.
        var hits = if (types == null) matches else matches.filter { it.product_type in types }
        // Only the first entry of the body's sort array is used. A leading "-" means descending,
        // and an unknown key keeps catalogue order.
        val sort = call.body.get("sort")?.takeIf { it.isJsonArray }?.asJsonArray?.firstOrNull()?.asString ?: ""
        hits = when (sort.removePrefix("-")) {
            "discounted_price" -> if (sort.startsWith("-")) hits.sortedByDescending { price(it) } else hits.sortedBy { price(it) }
            "rating" -> if (sort.startsWith("-")) hits.sortedByDescending { shop.rating(it.id!!.toLong()).first } else hits.sortedBy { shop.rating(it.id!!.toLong()).first }
            "product-new" -> hits.sortedByDescending { it.id!!.toLong() }
            else -> hits
        }
        // Facets are taken from the word matches before the type filter, so choosing types doesn't
        // hide the others.
        val facets = SearchFacets(ArrayList(matches.mapNotNull { it.product_type }.distinct().map { Facet(it) }), ArrayList(), ArrayList())
        val skip = call.int("skip") ?: 0
        val count = call.int("count")?.takeIf { it > 0 } ?: hits.size
        val results = hits.drop(skip).take(count).map { p ->
            Results(p.id!!.toLong(), p.title, p.handle, p.tags, ArrayList(p.variants!!.map {
                com.app.sugarcosmetics.entity.search.Variants(it.id, it.price ?: 0.0, it.compare_at_price, it.inventory_quantity ?: 0)
            }), shop.isWishlisted(k, p.id!!.toLong())).also { r ->
                r.image = p.image ?: p.images?.firstOrNull()
                r.rating = shop.rating(p.id!!.toLong()).let { (avg, n) -> Rating(avg, n) }
            }
        }
        // The message counts all hits, not only the page sent.
        return ok(SearchResponse(null, ArrayList(results), facets, chosen), "${hits.size} results")
    }

    /**
     * The search screen before anything is typed: the catalogue's trending terms, the caller's
     * own searches (newest first), hot picks linking to their products and the caller's wishlist.
     */
    private fun searchScreen(call: ApiCall): Any {
        val k = key(call)
        val trending = cat.trending.map { TrendingSearches(it.get("product_text")?.asString, it.get("link")?.asString) }
        // Null when the caller has saved no search, and the header then carries no history list.
        val history = shop.searches[k]
        val hotPicks = cat.hotPicks.mapNotNull { cat.product(it) }.map {
            // Each hot pick links to a product page URL built from its handle; ids the catalogue
            // lacks are skipped.
            HotPicks(it.image?.src, it.title, "https://shopbrand.example/products/${it.handle}")
        }
        return ok(UpdateSearchResponse(UpdateSearchData(
            UpdateSearchScreenHeader(UpdateSearchTextSearches(ArrayList(trending), history?.let { ArrayList(it) })),
            UpdateSearchScreenMiddle(HotPicksCollection(ArrayList(hotPicks)), WishlistCollection(WishlistProductHandles(wishlistItems(k)))))))
    }

    private fun postSearch(call: ApiCall): Any {
        val text = call.any("search", "query", "keyword") ?: fail("Nothing to save")
        val list = shop.searches.getOrPut(key(call)) { ArrayList() }
        list.remove(text)
        // A repeated search moves to the front instead of appearing twice; unlike recently viewed
        // products, this list has no size limit.
        list.add(0, text)
        return ok(SugarResponse())
    }

    /** Six-digit pincodes are served; those starting with 1-8 take cash on delivery. */
    private fun pincode(call: ApiCall): Any {
        val pin = call.any("pincode") ?: fail("Enter a pincode")
        // Accepts six digits with no leading zero; unlike getPincodeDetails, this check does not
        // consult the catalogue's pincode list.
        if (!Regex("[1-9][0-9]{5}").matches(pin)) fail("We don't deliver to $pin yet")
        // The flag is 1 (cash on delivery) unless the pincode starts with 9: 560001 gives 1,
        // 900001 gives 0. The delivery text is fixed.
        return ok(PincodeVerifyResponse(PincodeVerifyResbody(if (pin[0] != '9') 1 else 0)), "Delivery in 3-5 days")
    }

    private fun deliveryCheck(call: ApiCall): Any {
        val p = productOf(call)
        // Lists every variant of the product with its first image; isReviewEnabled is always true.
        return with(ok(SugarResponse()), "resbody", mapOf("isReviewEnabled" to true, "variants" to p.variants!!.map {
            Variant(it.id, it.title, null, it.images?.firstOrNull())
        }))
    }

    // ---- cart ----

    private fun variantIds(call: ApiCall): List<Long>? =
        (call.body.get("variant_ids") ?: call.body.get("products"))?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull {
            // Entries may be plain numbers or objects with variant_id, under variant_ids or else
            // products; when neither is an array, the result is null.
            if (it.isJsonObject) it.asJsonObject.get("variant_id")?.asLong else it.asLong
        }

    private fun addToCart(call: ApiCall): Any {
        val k = key(call)
        // The app's add buttons send quantity 0: an add without a count adds one unit.
        val quantity = call.int("quantity")?.takeIf { it > 0 } ?: 1
        // The returned cart is then changed in place: gift card recipient details go onto the line
        // of this variant_id, and nothing is set when there is no such line.
        val cart = shop.addToCart(k, call.long("product_id"), call.long("variant_id"), quantity, call.long("collection_id"))
        call.body.get("product_options_giftcard")?.takeIf { it.isJsonObject }?.asJsonObject?.let { o ->
            cart.lines[call.long("variant_id")]?.apply {
                // A JSON null name or email is stored as null rather than read as text.
                recipientName = o.get("name")?.takeIf { !it.isJsonNull }?.asString
                recipientEmail = o.get("email")?.takeIf { !it.isJsonNull }?.asString
            }
        }
        val t = shop.totals(cart)
        val free = t.shipping == 0.0
        // The shortfall is freeShippingAbove minus the discounted subtotal: with 499, a subtotal
        // of 400 and a discount of 50, it is 499 - 350 = 149.
        val offer = if (free) "Yay! You get free shipping" else "Add items worth Rs. ${Shop.money(cat.freeShippingAbove - (t.subtotal - t.discount))} more for free shipping"
        return ok(ProductAddToCartResponse(cart.count(), offer, free), "Added to bag")
    }

    private fun bulkBuy(call: ApiCall): Any {
        val k = key(call)
        // ApiServer wraps a list body under "items", so a bare list body arrives here the same way
        // as an object that holds items.
        val items = call.body.getAsJsonArray("items") ?: fail("No products")
        for (e in items) {
            val o = e.asJsonObject
            // Select all sends quantity 0: each selected product goes in with one unit at least.
            val quantity = o.get("quantity")?.asInt?.takeIf { it > 0 } ?: 1
            shop.addToCart(k, o.get("product_id")?.asLong, o.get("variant_id")?.asLong, quantity, o.get("collection_id")?.asLong)
        }
        // The message counts the items sent, whatever addToCart made of each.
        return ok(SugarResponse(), "${items.size()} products added to bag")
    }

    private fun cartResponse(key: String, message: String = "Success"): Any {
        val cart = shop.cart(key)
        // Lines whose variant is no longer in the catalogue are left out of the answer.
        val products = cart.lines.values.mapNotNull { line -> cartProduct(line.variantId, line.quantity) }
        val t = shop.totals(cart)
        val invoice = Invoice(Shop.money(t.subtotal), "0", Shop.money(t.discount), Shop.money(t.shipping), Shop.money(t.total), t.coupon)
        // The gift offer: its products (first variant, free) while the bag qualifies, and the chosen gift.
        val offers = shop.giftOffers(cart).mapNotNull { id -> cat.product(id)?.variants?.firstOrNull()?.id?.let { cartProduct(it, 1, 0.0) } }
        // The chosen gift goes out, like each offer, as one unit priced 0.0 through cartProduct's
        // price override.
        val gift = listOfNotNull(shop.gift(cart)?.let { cartProduct(it, 1, 0.0) })
        return ok(CartDetailResponse(Cart(ArrayList(products), invoice, null, ArrayList(offers), ArrayList(gift))), message)
    }

    /** A line of the cart answer: the product with its one variant (at the given price, for a gift). */
    private fun cartProduct(variantId: Long, quantity: Int, price: Double? = null): com.app.sugarcosmetics.entity.product.Product? {
        val (p, v) = cat.variant(variantId) ?: return null
        // The variant is taken from a fresh copy, so the price set next never changes the
        // catalogue's own variant.
        val vCopy = cat.copy(p).variants!!.first { it.id == v.id }
        price?.let { vCopy.price = it }
        // The line's id is the variant id, while product_id holds the product's; the image is the
        // variant's first image, else the product image.
        return com.app.sugarcosmetics.entity.product.Product(
            id = v.id, product_id = p.id!!.toLong(), title = p.title, handle = p.handle, product_type = p.product_type,
            tags = p.tags, sugar_type = p.sugar_type, quantity = quantity, price = price ?: v.price,
            compare_at_price = v.compare_at_price, image = Image(v.images?.firstOrNull() ?: p.image?.src),
            images = p.images, variants = arrayListOf(vCopy)
        )
    }

    private fun wishlist(call: ApiCall): Any = ok(GetWishListResponse(wishlistItems(key(call))))

    private fun wishlistItems(k: String): ArrayList<GetWishListResponseBody> {
        // Entries whose product is not in the catalogue are dropped.
        val items = shop.wishlist(k).mapNotNull { (pid, vid) ->
            val p = cat.product(pid) ?: return@mapNotNull null
            // An entry with a null variant id lists every variant of the product; otherwise only
            // the saved variant is listed.
            val vs = p.variants!!.filter { vid == null || it.id == vid }.map {
                com.app.sugarcosmetics.entity.wishlist_v2.Variants(it.id, it.title, it.price, it.compare_at_price,
                    it.inventory_quantity, it.dispatch_date, it.dispatch_label, null)
            }
            GetWishListResponseBody(pid, p.title, p.handle, p.product_type, p.tags, p.sugar_type, p.image, ArrayList(vs))
        }
        return ArrayList(items)
    }

    // ---- sign-in ----

    private fun phone(call: ApiCall): String? =
        call.any("phone", "phone_number", "mobile", "mobile_number", "contactNumber")?.filter { it.isDigit() }?.takeLast(10)
            ?.takeIf { it.length == 10 }

    /** Finds or creates the customer of a phone (OTP checked when one is sent) and signs them in. */
    private fun mapUser(call: ApiCall): Any {
        val phone = phone(call)
        val otp = call.any("otp")
        // An OTP is checked only when the call sends one, so a call without otp signs in by phone
        // alone.
        if (otp != null && !shop.verifyOtp(phone, otp)) fail("Invalid OTP")
        // Looks the customer up by phone, then by the caller's token or customer_id, then by
        // user_id, and creates one for the phone only after that. With no phone and no match, the
        // call fails.
        val c = (phone?.let { shop.customerByPhone(it) } ?: customer(call)
            ?: call.any("user_id")?.toLongOrNull()?.let { shop.customers[it] }
            ?: phone?.let { shop.createCustomer(phone = it) }) ?: fail("Enter a phone number")
        if (c.phone == null) c.phone = phone
        // Names and email are overwritten only when the call sends a non-blank value.
        call.any("first_name")?.let { c.firstName = it }
        call.any("last_name")?.let { c.lastName = it }
        call.any("email")?.let { c.email = it }
        // signIn's pair is sent back as the token and the refresh token; the device id may be
        // null.
        val (token, refresh) = shop.signIn(c, call.any("device_id", "deviceId"))
        return ok(MapUserWithPhoneNoResponseBody(MapUserResbody(c.id, c.email, c.firstName, c.lastName, c.phone, token, refresh)), "Signed in")
    }

    private fun signup(call: ApiCall): Any {
        val email = call.any("email") ?: fail("Enter your email")
        // Email uniqueness ignores case.
        if (shop.customers.values.any { it.email.equals(email, ignoreCase = true) }) fail("An account with $email exists")
        val c = shop.createCustomer(email = email)
        c.firstName = call.str("first_name")
        c.lastName = call.str("last_name")
        // The password is stored as it is given.
        c.password = call.str("password")
        val (token, _) = shop.signIn(c, call.any("device_id"))
        return with(ok(SugarResponse(), "Account created"), "resbody", mapOf("id" to c.id, "token" to token))
    }

    private fun signin(call: ApiCall): Any {
        val email = call.any("email")
        // A customer whose password is null never matches, even when the call sends no password.
        val c = shop.customers.values.firstOrNull { it.email.equals(email, ignoreCase = true) && it.password != null && it.password == call.str("password") }
            ?: fail("Wrong email or password")
        val (token, refresh) = shop.signIn(c, call.any("device_id"))
        return with(ok(SugarResponse(), "Signed in"), "resbody", MapUserResbody(c.id, c.email, c.firstName, c.lastName, c.phone, token, refresh))
    }

    // ---- addresses ----

    private fun address(o: JsonObject, id: Long): AddressRecord {
        fun s(k: String) = o.get(k)?.takeIf { !it.isJsonNull }?.asString
        // address1, city and zip must be non-blank; every other field may be null, and default is
        // false when absent.
        if (s("address1").isNullOrBlank() || s("city").isNullOrBlank() || s("zip").isNullOrBlank()) fail("Fill in the address, city and pincode")
        return AddressRecord(id, o.get("default")?.takeIf { !it.isJsonNull }?.asBoolean ?: false, s("first_name"), s("last_name"),
            s("address1"), s("address2"), s("city"), s("province"), s("zip"), s("phone"))
    }

    /** An address in the JSON shape of the app's Address (its fields, checked against the class). */
    private fun addressJson(a: AddressRecord): JsonObject = shaped(Address::class.java, mapOf(
        "id" to a.id, "default" to a.isDefault, "first_name" to a.firstName, "last_name" to a.lastName, "address1" to a.address1,
        "address2" to a.address2, "city" to a.city, "province" to a.province, "zip" to a.zip, "phone" to a.phone))

    private fun addressList(list: List<AddressRecord>, message: String = "Success"): JsonObject =
        with(ok(SugarResponse(), message), "resbody", JsonArray().apply { list.forEach { add(addressJson(it)) } })

    /**
     * Request-side entities (SugarRequest) read the session when built, so they are written from
     * their field names instead; each name must be a field of the class.
     */
    private fun shaped(cls: Class<*>, values: Map<String, Any?>): JsonObject {
        // Field names are gathered up the whole superclass chain, so inherited fields are
        // accepted.
        val names = generateSequence(cls) { it.superclass }.flatMap { it.declaredFields.asSequence() }.map { it.name }.toSet()
        val o = JsonObject()
        for ((k, v) in values) {
            // An unknown name throws IllegalArgumentException, not ShopException, so handle lets
            // it through and ApiServer answers 500.
            require(k in names) { "${cls.simpleName} has no field $k" }
            // Null values are left out rather than written as JSON null.
            if (v != null) o.add(k, gson.toJsonTree(v))
        }
        return o
    }

    // ---- orders ----

    private fun draftAddress(call: ApiCall, c: CustomerRecord?): AddressRecord? =
        call.obj("shipping_address")?.let { runCatching { address(it, it.get("id")?.asLong ?: shop.nextId()) }.getOrNull() }
            ?: c?.let { shop.addressesOf(it.id).firstOrNull { a -> a.isDefault } }

    /** Pending online payments by their gateway order id: the caller's key and address. */
    private val lastPayments = HashMap<Long, LastPaymentDetails>()
    /**
     * Maps a guest token to a customer id; createGuestUser fills it, and the guest endpoints read
     * it.
     */
    private val guestTokens = HashMap<String, Long>()
    /** A guest's cash-on-delivery draft by the guest's token, placed by verifyGuestOrderOtp. */
    private val guestDrafts = HashMap<String, String>()

    /**
     * Maps a draft id to the caller's key and delivery address; insertion order lets completeDraft
     * find a caller's newest draft.
     */
    private val drafts = LinkedHashMap<String, Pair<String, AddressRecord?>>()

    /**
     * Cash on delivery places the order at once; an online payment gets a draft with a gateway
     * order id (the stand-in gateway's answer) that the verify call turns into the order.
     */
    private fun draftOrder(call: ApiCall): Any {
        val c = customer(call)
        val k = key(call)
        val cart = shop.cart(k)
        // An empty bag fails before any address or payment check.
        if (cart.lines.isEmpty()) fail("Your bag is empty")
        // draftAddress uses a body shipping_address that builds a valid address, else the
        // signed-in customer's default address.
        val address = draftAddress(call, c) ?: fail("Add a delivery address")
        // paymentType "1": cash on delivery, "2": free (nothing to pay), else prepaid through the
        // gateway named by paymentGateWay ("2": Razorpay, "0": Paytm).
        val type = call.str("paymentType")?.lowercase()
        val t = shop.totals(cart)
        // A total sent by the app must be within 0.01 of the server's: 598 against a computed 599
        // fails, and the message gives the new total.
        call.str("total")?.toDoubleOrNull()?.let { if (Math.abs(it - t.total) > 0.01) fail("Your bag changed: the total is now Rs. ${Shop.money(t.total)}") }
        // paymentType 2 is accepted only when the total is 0 or less.
        if (type == "2" && t.total > 0) fail("This order is not free")
        // A guest's cash on delivery is not placed here; it takes the draft path and waits for
        // verifyGuestOrderOtp.
        val guestCod = call.endpoint == "draftGuestOrder" && (type == "1" || type == "cod")
        if (!guestCod && (type == "1" || type == "2" || type == "cod")) {
            // A free order is placed with gateway "Free", cash on delivery with
            // "cash_on_delivery"; either way the order is made at once from the bag.
            val o = shop.placeOrder(k, c, call.str("email"), if (type == "2") "Free" else "cash_on_delivery", type == "2", address)
            return with(ok(SugarResponse(), if (type == "2") "Order #${o.number} placed" else "Order #${o.number} placed: Rs. ${Shop.money(o.totals.total)} to pay on delivery"), "resbody",
                gson.toJsonTree(PlacedOrderResbody(c?.id?.toString())).asJsonObject.apply { addProperty("orderId", o.id.toString()) })
        }
        // Every other type, including a missing one, is treated as a prepaid draft.
        val draftId = "order_${shop.nextId()}"
        drafts[draftId] = k to address
        // A guest draft is filed under the call's Authorization token, which verifyGuestOrderOtp
        // later finds through orderData.
        if (guestCod) guestDrafts[call.token ?: fail("Guest session expired")] = draftId
        val invoice = Invoice(Shop.money(t.subtotal), "0", Shop.money(t.discount), Shop.money(t.shipping), Shop.money(t.total), t.coupon)
        val body = gson.toJsonTree(RazorpayDraftOrderResbody(draftId, c?.let { "cust_${it.id}" }, invoice)).asJsonObject
        // The checksum fields are merged into the same resbody, so both gateway flows read one
        // answer; the checksum value is built from the draft id.
        gson.toJsonTree(CheckSumResbody(draftId, "standin-$draftId")).asJsonObject.entrySet().forEach { body.add(it.key, it.value) }
        body.addProperty("customer_id", c?.id?.toString())
        return with(ok(SugarResponse(), "Draft order created"), "resbody", body)
    }

    private fun completeDraft(call: ApiCall): Any {
        // Without a gateway order id, the caller's latest pending draft is the one paid for.
        val draftId = call.any("razorpay_order_id", "ORDERID", "order_id", "transaction_id")
            ?: drafts.entries.lastOrNull { it.value.first == key(call) }?.key ?: fail("No order id")
        // Each draft is removed when completed, so verifying the same id twice fails with "Payment
        // not found".
        val (k, address) = drafts.remove(draftId) ?: fail("Payment not found")
        // Only a key of the form "c<id>" yields a customer; a device key such as "dguest" gives
        // null, and the order then has no customer.
        val c = k.removePrefix("c").toLongOrNull()?.let { shop.customers[it] }
        // The stand-in gateway never charges: the order stays with payment pending.
        val o = shop.placeOrder(k, c, null, "online", false, address)
        return with(ok(SugarResponse(), "Order #${o.number} placed"), "resbody",
            gson.toJsonTree(PlacedOrderResbody(c?.id?.toString())).asJsonObject.apply { addProperty("orderId", o.id.toString()) })
    }

    private fun ordersList(call: ApiCall): Any {
        val all = shop.ordersOf(key(call))
        // Paging reads only the query string, with skip before offset and count before limit; with
        // no count, every order after skip is sent.
        val skip = call.query["skip"]?.toIntOrNull() ?: call.query["offset"]?.toIntOrNull() ?: 0
        val count = call.query["count"]?.toIntOrNull() ?: call.query["limit"]?.toIntOrNull() ?: all.size
        return ok(OrdersResponse(ArrayList(all.drop(skip).take(count).map { orderJson(it) })))
    }

    private fun orderJson(o: OrderRecord): com.app.sugarcosmetics.entity.orders.Resbody {
        val a = o.address
        val ship = a?.let { Shipping_address("${it.firstName ?: ""} ${it.lastName ?: ""}".trim(), it.address1, it.address2, it.city, it.province, it.zip, it.phone) }
        // Line ids are order id * 100 + index, so order 7's third line is 702. Each line's rating
        // is the review the order's customer key left on that product, if any.
        val lines = o.lines.mapIndexed { i, l ->
            Line_items(o.id * 100 + i, l.variantId, null, "${l.title} - ${l.variantTitle}", l.variantTitle, l.productId, l.image, l.title,
                l.quantity, l.price, shop.reviews.firstOrNull { it.productId == l.productId && it.customerKey == o.customerKey }?.rating,
                null, o.createdAt, null, null, null)
        }
        // Only open orders can be cancelled, the same rule checkOrderStatus's message follows.
        val cancellable = o.status == "open"
        // A delivered order gets a fulfilled status and one successful fulfillment whose tracking
        // number is made from the order number.
        return com.app.sugarcosmetics.entity.orders.Resbody(
            id = o.id, name = "#${o.number}", email = o.email, order_number = o.number, created_at = o.createdAt,
            gateway = o.gateway, financial_status = o.financialStatus, order_status = o.status.uppercase(),
            fulfillment_status = if (o.status == "delivered") "fulfilled" else null, note_attributes = ArrayList(),
            fulfillments = if (o.status != "delivered") null else arrayListOf(Fulfillments(status = "success", shipment_status = "delivered",
                updated_at = o.createdAt, tracking_number = "AWB${o.number}", tracking_url = "https://track.example/${o.number}")),
            s_status = S_status(o.status), isOrderCancellable = cancellable,
            orderCancelMessage = if (cancellable) null else "This order can no longer be cancelled",
            total_line_items_price = Shop.money(o.totals.subtotal), total_tax = "0", total_discounts = Shop.money(o.totals.discount),
            total_price = Shop.money(o.totals.total), shipping_address = ship, line_items = ArrayList(lines),
            orders = arrayListOf(OrderX(when (o.status) { "open" -> "Preparing to pack"; "delivered" -> "Delivered"; else -> "Cancelled" }, null, ArrayList(o.lines.map {
                OrderItem(it.handle, it.image, it.quantity.toString(), it.productId, it.variantId)
            })))
        )
    }

    // ---- reviews ----

    private fun ids(e: JsonElement?): List<Long> = e?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull {
        // Accepts the same shapes as variantIds, numbers or objects with variant_id; anything that
        // is not an array gives an empty list.
        if (it.isJsonObject) it.asJsonObject.get("variant_id")?.asLong else it.asLong
    } ?: emptyList()

    private fun strings(e: JsonElement?): List<String> = e?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()

    private fun postRating(call: ApiCall): Any {
        val c = customer(call)
        // The base64 images are not stored: each entry only yields a new URL under /img/, which
        // ApiServer answers with a one-colour PNG.
        val images = strings(call.body.get("base64")).mapIndexed { i, _ -> "${cat.baseUrl}/img/review-${shop.nextId()}-$i.png" }
        val r = shop.review(call.long("product_id"), key(call), call.int("rating"), call.str("title"), call.str("description"),
            ids(call.body.get("variant_id")), c, call.str("first_name"), call.str("last_name"), images)
        // shop.rating is read after shop.review has run, so the average sent includes this review.
        return ok(ReviewResponse(ReviewResbody(shop.rating(r.productId).first.toFloat(), ArrayList(r.images))), "Thanks for your review")
    }

    private fun updateRating(call: ApiCall): Any {
        val k = key(call)
        // The first review matching either the review_id or the product and key must then belong
        // to the caller's key, or the call fails with "Review not found".
        val r = shop.reviews.firstOrNull { it.id == call.str("review_id") || (it.productId == call.long("product_id") && it.customerKey == k) }
            ?.takeIf { it.customerKey == k } ?: fail("Review not found")
        // A rating outside 1 to 5 fails before anything is changed. Fields that are absent keep
        // their values, and a url array replaces all images.
        call.int("rating")?.let { if (it !in 1..5) fail("Rating must be 1 to 5"); r.rating = it }
        call.str("title")?.let { r.title = it }
        call.str("description")?.let { r.description = it }
        call.body.get("url")?.let { r.images = strings(it) }
        return ok(CustomerOrderRatingResponse(CustomerOrderRatingResbody(customerReview(r))), "Review updated")
    }

    private fun customerReview(r: ReviewRecord) = CustomerReview(r.id, r.productId, ArrayList(r.variantIds.map { Variant(it) }),
        r.rating.toFloat(), r.title, r.description, ArrayList(r.images))

    private fun approvedRatings(call: ApiCall): Any {
        val id = call.long("product_id") ?: cat.productByHandle(call.str("handle"))?.id?.toLong() ?: fail("Product not found")
        val list = shop.reviewsOf(id)
        val (avg, n) = shop.rating(id)
        // skip is read before offset and count before limit; with no count, every review after
        // skip is sent.
        val skip = call.int("skip") ?: call.int("offset") ?: 0
        val count = call.int("count") ?: call.int("limit") ?: list.size
        val rows = list.drop(skip).take(count).map {
            Rows(it.id, it.firstName, it.lastName, it.createdAt, it.rating.toFloat(), it.title, it.description,
                ArrayList(it.variantIds.map { v -> Variant(v) }), ArrayList(it.images))
        }
        val stats = ArrayList(shop.stars(id).map { ReviewStat(it) })
        // The summary carries the images of all reviews, not just the page's; the page's rows are
        // added under "rows".
        val body = gson.toJsonTree(RatingResbody(ArrayList(list.flatMap { it.images }), n, avg, stats)).asJsonObject
        body.add("rows", gson.toJsonTree(rows))
        return with(ok(SugarResponse()), "resbody", body)
    }

    // ---- loyalty ----

    private fun guestLoyalty(): Any =
        ok(RewardResponseBody(RewardResbody(null, RewardStatus("Sign in to earn ${cat.pointsPer100} points on every Rs. 100"))))

    private fun loyalty(c: CustomerRecord): Any {
        // The next level is the first one needing more points than the customer has, which relies
        // on the catalogue sorting levels by minPoints. With levels at 0, 500 and 1500 and 620
        // points, the message adds "880 more for" the 1500 level's message.
        val level = shop.level(c.points)
        val next = cat.levels.firstOrNull { it.minPoints > c.points }
        val message = "${level?.message ?: "Member"}: ${c.points} points" +
            (next?.let { ", ${it.minPoints - c.points} more for ${it.message}" } ?: "")
        // A customer past the top level gets no "more for" part, and one below every level sees
        // "Member" with a null level.
        return ok(RewardResponseBody(RewardResbody(CurrentRewards(level?.level), RewardStatus(message))))
    }
}
