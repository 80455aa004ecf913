/*
 * Declares the HTTP contract the app uses to reach its shop backend, as a Retrofit interface in
 * which each method stands for one request. Retrofit generates the implementation at runtime.
 * Calling a method only builds a Call, and nothing is sent until the caller executes or enqueues
 * it. The reply body is then parsed into the declared type by the converter set on the Retrofit
 * instance. Many methods take the Authorization value as a plain parameter, so the caller passes
 * the token on every call. Several paths are declared more than once with different body or
 * response types, and the caller picks the form that fits its flow.
 */
package com.app.sugarcosmetics.contract

import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.Customer
import com.app.sugarcosmetics.entity.CustomerCare
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.GuestDraftOrder
import com.app.sugarcosmetics.entity.HomeMainResponseBodyV2
import com.app.sugarcosmetics.entity.HomeResponseMainBody
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.entity.address.DeleteAddress
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.address.PincodeResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.Discount
import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct
import com.app.sugarcosmetics.entity.addtocart.SingleBulkBuyProduct
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.branch_api.BranchRequest
import com.app.sugarcosmetics.entity.branch_api.BranchResponse
import com.app.sugarcosmetics.entity.category.CategoryResponse
import com.app.sugarcosmetics.entity.category.CategoryV2Response
import com.app.sugarcosmetics.entity.collection.CollectionInput
import com.app.sugarcosmetics.entity.collection.CollectionResponse
import com.app.sugarcosmetics.entity.firebase.FirebaseToken
import com.app.sugarcosmetics.entity.firebase.FirebaseTokenResponse
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordInput
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse
import com.app.sugarcosmetics.entity.freshchat.FreshChatGetRestoreIdResponse
import com.app.sugarcosmetics.entity.freshchat.FreshChatRequest
import com.app.sugarcosmetics.entity.freshchat.FreshchatRespone
import com.app.sugarcosmetics.entity.guest_checkout.GuestAddress
import com.app.sugarcosmetics.entity.guest_checkout.GuestDetailsResponse
import com.app.sugarcosmetics.entity.guest_checkout.GuestVerifyOtp
import com.app.sugarcosmetics.entity.login.LoginRequest
import com.app.sugarcosmetics.entity.login.LoginResponse
import com.app.sugarcosmetics.entity.login.OtpUserRegister
import com.app.sugarcosmetics.entity.login.OtpUserRegisterV2
import com.app.sugarcosmetics.entity.login.RegistrationRequest
import com.app.sugarcosmetics.entity.login.RegistrationResponse
import com.app.sugarcosmetics.entity.logout.LogOutRequest
import com.app.sugarcosmetics.entity.logout.LogOutResponse
import com.app.sugarcosmetics.entity.loyality.BannerDetailResponseBody
import com.app.sugarcosmetics.entity.loyality.LoyaltyRequest
import com.app.sugarcosmetics.entity.loyality.RewardResponseBody
import com.app.sugarcosmetics.entity.new_offer.OfferRequest
import com.app.sugarcosmetics.entity.new_offer.ResponseDTO
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.offers.Offers
import com.app.sugarcosmetics.entity.orders.CancelReasonsResponse
import com.app.sugarcosmetics.entity.orders.CustRatingResponse
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse
import com.app.sugarcosmetics.entity.orders.OrderCancelRequest
import com.app.sugarcosmetics.entity.orders.OrderDetailResponse
import com.app.sugarcosmetics.entity.orders.OrderStatusRequest
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.entity.orders.OrdersResponse
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNo
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoV2
import com.app.sugarcosmetics.entity.otp.SendOtp
import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse
import com.app.sugarcosmetics.entity.otp.VerifyOtpRequest
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse
import com.app.sugarcosmetics.entity.placedorder.RazorpayGuestVerifySignatureResbody
import com.app.sugarcosmetics.entity.placedorder.RazorpayVerifySignatureResbody
import com.app.sugarcosmetics.entity.product.DeliveryCheckRequest
import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse
import com.app.sugarcosmetics.entity.product.PincodeReq
import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse
import com.app.sugarcosmetics.entity.product.RecentlyViewedRequest
import com.app.sugarcosmetics.entity.product.SimilarProductResponse
import com.app.sugarcosmetics.entity.promotion.PromotionRequestBody
import com.app.sugarcosmetics.entity.promotion.PromotionResponse
import com.app.sugarcosmetics.entity.razorpay.DeleteCardResponse
import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse
import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.entity.referral.FetchReferralRequest
import com.app.sugarcosmetics.entity.referral.FetchReferralResponse
import com.app.sugarcosmetics.entity.referral.ReferralCodeRequest
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse
import com.app.sugarcosmetics.entity.referral.ReferralMappingForCustomerRequest
import com.app.sugarcosmetics.entity.referral.ReferralMappingRequest
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse
import com.app.sugarcosmetics.entity.referral.ReferralRequest
import com.app.sugarcosmetics.entity.referral.ReferrralMappingRequestUserLogin
import com.app.sugarcosmetics.entity.referral.UpdateUpiRequest
import com.app.sugarcosmetics.entity.referral.UpdateUpiResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRequest
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS
import com.app.sugarcosmetics.entity.review.ApprovedReviewResponse
import com.app.sugarcosmetics.entity.review.DeleteReviewResponse
import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.review.ReviewResponse
import com.app.sugarcosmetics.entity.review.UpdateReviewRequest
import com.app.sugarcosmetics.entity.search.SearchResponse
import com.app.sugarcosmetics.entity.truecaller.VerifyTruecallerUserRequest
import com.app.sugarcosmetics.entity.updatesearch.DeleteSearchResponse
import com.app.sugarcosmetics.entity.updatesearch.PostSearchRequest
import com.app.sugarcosmetics.entity.updatesearch.PostSearchResponse
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchResponse
import com.app.sugarcosmetics.entity.urlredirect.RedirectDTO
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.entity.wishlist_v2.WishListGiftCard
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKit
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatches
import com.app.sugarcosmetics.entity.wishlist_v2.WishListSingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import com.app.sugarcosmetics.sugar_customs.SugarResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import retrofit2.http.Body
import retrofit2.http.PUT

interface SugarCosmeticService {

    /**
     * The Authorization string is sent verbatim, so any scheme prefix must already be part of the
     * value the caller passes.
     */
    @POST("postSearch")    // Post Search Request
    fun getPostSearch(
        @Header("Authorization") authorization: String,
        @Body body: PostSearchRequest
    ): Call<PostSearchResponse>

    /**
     * The relative path ends in a bare question mark, and each map entry is appended as a query
     * pair. No header is declared, so this request carries no credentials. Retrofit rejects a map
     * holding a null key or value when the request is built.
     */
    @GET("url?")
    fun getBranchResponse(
        @QueryMap params: Map<String, String>
    ): Call<BranchResponse>

    /**
     * Sent with no Authorization header, like sendOtp and reSendOtp, so it can run before any
     * token is held.
     */
    @POST("verifyOtp")
    fun verifyOtp(
        @Body body: VerifyOtpRequest
    ): Call<VerifyOTPResponse>

    /**
     * Parses into the same VerifyOTPResponse as verifyOtp, so both verification routes can feed
     * one result handler.
     */
    @POST("verifyTruecaller")
    fun verifyTruecallerUser(
        @Body body: VerifyTruecallerUserRequest
    ): Call<VerifyOTPResponse>

    /**
     * resendOtp and sendOtp take the same SendOtp body and share one response type; only the path
     * differs.
     */
    @POST("resendOtp")
    fun reSendOtp(
        @Body body: SendOtp
    ): Call<SendOtpResponseBody>

    @POST("sendOtp")
    fun sendOtp(
        @Body body: SendOtp
    ): Call<SendOtpResponseBody>

    /**
     * Pairs with getRestoreId, which posts a Customer and reads a stored restore id back under the
     * same Authorization value.
     */
    @POST("registerRestoreId")
    fun registerRestoreId(
        @Header("Authorization") authorization: String,
        @Body body: FreshChatRequest
    ): Call<FreshchatRespone>

    @POST("getRestoreId")
    fun getRestoreId(
        @Header("Authorization") authorization: String,
        @Body body: Customer
    ): Call<FreshChatGetRestoreIdResponse>

    /**
     * Parses into the same BranchResponse type as getBranchResponse, but the input travels as a
     * JSON body rather than as query pairs.
     */
    @POST("utmSource")
    fun utmSource(
        @Body branchRequest: BranchRequest
    ): Call<BranchResponse>


    //GET Api's

    @GET("getcategories")
    fun getCategories(
        @Header("Authorization") authorization: String
    ): Call<CategoryResponse>

    /**
     * The V2 list parses into its own CategoryV2Response, so the two category calls are not
     * interchangeable at the call site.
     */
    @GET("getcategoriesV2")
    fun getCategoriesV2(
        @Header("Authorization") authorization: String
    ): Call<CategoryV2Response>

    /**
     * Every map entry becomes a query pair, and values must be non-null strings, so numeric
     * filters are converted before the call.
     */
    @GET("getProductsv2")
    fun getProduct(
        @Header("Authorization") authorization: String,
        @QueryMap params: Map<String, String>
    ): Call<ProductScreenResponse>

    @GET
    fun getProductTest(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Call<ProductScreenResponse>

    @GET("getRecommendedProducts")
    fun getSimilarProducts(
        @Header("Authorization") authorization: String,
        @Query("handle") handleId: String?
    ): Call<SimilarProductResponse>


    /**
     * Same endpoint as getSimilarProducts, keyed by product_id instead of handle; each method
     * sends only its own key.
     */
    @GET("getRecommendedProducts")
    fun getSimilarProductsById(
        @Header("Authorization") authorization: String,
        @Query("product_id") productId: String?
    ): Call<SimilarProductResponse>

    /**
     * A null customerId leaves customer_id out of the query string entirely, rather than sending
     * an empty value.
     */
    @GET("getcustomersaddress")
    fun getCustomerAddress(
        @Header("Authorization") authorization: String,
        @Query("customer_id") customerId: String?
    ): Call<GetAddresses>

    /**
     * Same nullable customer_id handling as getCustomerAddress; a null id drops the key.
     */
    @GET("getoffers")
    fun getOffers(
        @Header("Authorization") authorization: String,
        @Query("customer_id") customerId: String?
    ): Call<Offers>


    /**
     * No Authorization header is sent. The id is non-null, so the customer_id key is always
     * present. It reads back what addLastPayment records.
     */
    @GET("getLastPaymentDataForCustomer")
    fun getLastPayment(
        @Query("customer_id") customerId: String
    ): Call<LastPaymentModel>

    /**
     * The Long is written with its decimal toString, so 560001 goes out as pincode=560001. Unlike
     * getPincodeDetails, the key can't be dropped, because the type is non-null.
     */
    @GET("pincode_check")
    fun pincodeCheck(
        @Header("Authorization") authorization: String,
        @Query("pincode") pincode: Long
    ): Call<PincodeVerifyResponse>

    /**
     * Takes the pincode as a nullable String, so a null value omits the key instead of failing at
     * the call site.
     */
    @GET("getPincodeDetails")
    fun getPincodeDetails(
        @Header("Authorization") authorization: String,
        @Query("pincode") pincode: String?
    ): Call<PincodeResponse>

    /**
     * No Authorization header is sent. A null id omits the key, so the request then reaches
     * getOrdersbyID with no id.
     */
    @GET("getOrdersbyID")
    fun getOrdersByID(
        @Query("id") id: Long?
    ): Call<OrderDetailResponse>

    /**
     * Reads the same OrderDetailResponse as getOrdersByID, but the caller builds the full address,
     * query string included, and no Authorization header is attached.
     */
    @GET
    fun getOrdersDetail(
        @Url url: String
    ): Call<OrderDetailResponse>


    /**
     * Only the Authorization header is sent; there is no body or query.
     */
    @GET("customercare")
    fun getCustomerCareDetail(
        @Header("Authorization") authorization: String
    ): Call<CustomerCare>

    /**
     * Takes no parameters or headers, so the reason list is requested identically for every
     * caller.
     */
    @GET("getOrderCancelReasons")
    fun getOrderCancelReasons(): Call<CancelReasonsResponse>


    // Post Api's

    @GET("getRecentlyViewedProducts")
    fun getRecentlyViewedProductsByDeviceId(
        @Header("Authorization") authorization: String,
        @Query("device_id") deviceId: String?
    ): Call<RecentlyViewedProductResponse>

    /**
     * Same endpoint as the device_id form above; one keys history by customer, the other by
     * device, and each sends only its own key.
     */
    @GET("getRecentlyViewedProducts")
    fun getRecentlyViewedProducts(
        @Header("Authorization") authorization: String,
        @Query("customer_id") customerId: String?
    ): Call<RecentlyViewedProductResponse>


    /**
     * Unlike getProduct, the filters travel in a CollectionInput JSON body, and the path is the v2
     * form.
     */
    @POST("getCollectionv2")
    fun getCollection(
        @Header("Authorization") authorization: String,
        @Body body: CollectionInput
    ): Call<CollectionResponse>

    /**
     * Unlike the OTP calls, signup and doLogin both demand a non-null Authorization value, so the
     * caller must hold one before account creation or password login.
     */
    @POST("signup")
    fun signup(
        @Header("Authorization") authorization: String,
        @Body body: RegistrationRequest
    ): Call<RegistrationResponse>

    @POST("signin")
    fun doLogin(
        @Header("Authorization") authorization: String,
        @Body body: LoginRequest
    ): Call<LoginResponse>

    /**
     * The LogOutRequest body and the Authorization header are both required here.
     */
    @POST("logout")
    fun doLogOut(
        @Header("Authorization") authorization: String,
        @Body body: LogOutRequest
    ): Call<LogOutResponse>

    /**
     * Needs the Authorization header like the other account calls; the input is a
     * ForgetPasswordInput body.
     */
    @POST("forgotpassword")
    fun forgetPassword(
        @Header("Authorization") authorization: String,
        @Body body: ForgetPasswordInput
    ): Call<ForgetPasswordResponse>

    /**
     * Posts an UpdateUpiRequest and parses an UpdateUpiResponse, sent with the caller's
     * Authorization value.
     */
    @POST("updateUPI")
    fun updateUpi(
        @Header("Authorization") authorization: String,
        @Body body: UpdateUpiRequest
    ): Call<UpdateUpiResponse>

    /**
     * Shares the SugarRequest body type with getDeleteUserSearch, so the same request object can
     * serve both the read and the delete of stored searches.
     */
    @POST("search")
    fun getUserSearch(
        @Header("Authorization") authorization: String,
        @Body body: SugarRequest
    ): Call<UpdateSearchResponse>

    /**
     * The body type is written fully qualified because Query in this file already names Retrofit's
     * annotation. The path v2 resolves against the base URL like every other relative path.
     */
    @POST("v2")
    fun getSearchResponse(
        @Header("Authorization") authorization: String,
        @Body body: com.app.sugarcosmetics.entity.search.Query
    ): Call<SearchResponse>

    /**
     * Deletion goes through POST with the generic SugarRequest body; the reply is parsed as
     * DeleteSearchResponse.
     */
    @POST("deleteUserSearch")
    fun getDeleteUserSearch(
        @Header("Authorization") authorization: String,
        @Body body: SugarRequest
    ): Call<DeleteSearchResponse>


    /**
     * Reading the wishlist uses POST so the SugarRequest can travel as a JSON body, which a GET
     * here would not carry.
     */
    @POST("getWishlist")
    fun getWishList(
        @Header("Authorization") authorization: String,
        @Body body: SugarRequest
    ): Call<GetWishListResponse>


    /**
     * createAddress, updateaddress and deleteAddress all parse into CreateAddressReponse; creation
     * and update send the same Address type, and only the HTTP method and path differ.
     */
    @POST("createaddress")
    fun createAddress(
        @Header("Authorization") authorization: String,
        @Body body: Address
    ): Call<CreateAddressReponse>


    /**
     * PUT with the full Address body; the server receives the whole record rather than a partial
     * change.
     */
    @PUT("updateaddress")
    fun updateaddress(
        @Header("Authorization") authorization: String,
        @Body body: Address
    ): Call<CreateAddressReponse>

    @HTTP(method = "DELETE", path = "deleteaddress", hasBody = true)
    fun deleteAddress(
        @Header("Authorization") authorization: String,
        @Body body: DeleteAddress
    ): Call<CreateAddressReponse>


    /**
     * Deleting a review is sent as a PUT carrying the same CustomerOrderRatingRequest body that
     * getCustRating posts.
     */
    @PUT("deleteReviewByCust")
    fun deleteReviewByCust(
        @Header("Authorization") authorization: String,
        @Body body: CustomerOrderRatingRequest
    ): Call<DeleteReviewResponse>

    // Add Item To Wishlist

    @POST("addWishlist")
    fun addwishlist(
        @Header("Authorization") authorization: String,
        @Body body: WishList?
    ): Call<WishListResponse>

    /**
     * Takes the same WishList body type as addwishlist; only the path decides whether the item is
     * added or removed.
     */
    @POST("removeWishlist")
    fun removeWishList(
        @Header("Authorization") authorization: String,
        @Body body: WishList
    ): Call<RemoveWishListResponse>

    /**
     * This method and the next three all post to addWishlist with different item shapes and read
     * only a generic SugarResponse. addwishlist uses the same path but reads WishListResponse.
     */
    @POST("addWishlist")
    fun moveToWishListSingleProduct(
        @Header("Authorization") authorization: String,
        @Body body: WishListSingleProduct
    ): Call<SugarResponse>

    @POST("addWishlist")
    fun moveToWishListProductWithSwatches(
        @Header("Authorization") authorization: String,
        @Body body: WishListProductWithSwatches
    ): Call<SugarResponse>

    @POST("addWishlist")
    fun moveToWishListProductWithKit(
        @Header("Authorization") authorization: String,
        @Body body: WishListProductWithKit
    ): Call<SugarResponse>

    /**
     * Gift-card items reuse the addWishlist path too, so the server must tell the shapes apart
     * from the JSON fields alone.
     */
    @POST("addWishlist")
    fun moveToWishListProductWithGiftCard(
        @Header("Authorization") authorization: String,
        @Body body: WishListGiftCard
    ): Call<SugarResponse>


    /**
     * The four additemtocart overloads hit one path. Kotlin picks one from the argument's static
     * type, and the converter writes the fields of that declared class.
     */
    @POST("v2/addItemToCart")
    fun additemtocart(
        @Header("Authorization") authorization: String,
        @Body body: SingleProduct
    ): Call<ProductAddToCartResponse>

    /**
     * Kit bodies share the path and the response type with the single-product form, so nothing but
     * the JSON content distinguishes them.
     */
    @POST("v2/addItemToCart")
    fun additemtocart(
        @Header("Authorization") authorization: String,
        @Body body: ProductWithKit
    ): Call<ProductAddToCartResponse>

    @POST("v2/addItemToCart")
    fun additemtocart(
        @Header("Authorization") authorization: String,
        @Body body: ProductWithGiftCard
    ): Call<ProductAddToCartResponse>

    /**
     * Like the other three overloads, it reads a ProductAddToCartResponse, whereas the update and
     * remove overloads read CartDetailResponse.
     */
    @POST("v2/addItemToCart")
    fun additemtocart(
        @Header("Authorization") authorization: String,
        @Body body: ProductWithSwatches
    ): Call<ProductAddToCartResponse>

    @POST
    fun addBulkItemTocart2(
        @Url url: String = "https://api.example/qa/addBulkItemTocart2",
        @Header("Authorization") authorization: String,
        @Header("customer_id") customer_id: String,
        @Header("device_id") device_id: String,
        @Body body: ArrayList<SingleBulkBuyProduct>
    ): Call<SugarResponse>

    /**
     * The production form of addBulkItemTocart2: the same list body and id headers, posted to a
     * path relative to the base URL, so it goes to whichever server the client is set to. As
     * there, the defaulted url comes first and callers pass the others by name. A null id leaves
     * its header out.
     */
    @POST
    fun bulkBuy(
        @Url url: String = "addBulkItemTocart",
        @Header("Authorization") headers: String,
        @Header("customer_id") sessionId: String?,
        @Header("device_id") deviceId: String?,
        @Body products: ArrayList<SingleBulkBuyProduct>
    ): Call<SugarResponse>

    /**
     * Replies with a full CartDetailResponse, so the caller can redraw the cart from this reply
     * without a separate getCartDetail call.
     */
    @POST("applygwpoffer")
    fun applygwpoffer(
        @Header("Authorization") authorization: String,
        @Body body: GiftWithProducts
    ): Call<CartDetailResponse>

    /**
     * Posts a RemoveOOS body to the addMultipleItemsToWishlist path and reads back a
     * CartDetailResponse. removeOutOfStock sends the same body type to a cart path.
     */
    @POST("addMultipleItemsToWishlist")
    fun addMultipleItemsToCart(
        @Header("Authorization") authorization: String,
        @Body body: RemoveOOS
    ): Call<CartDetailResponse>

    /**
     * Sent without any Authorization header; getLastPayment later reads this record back by
     * customer id.
     */
    @POST("addLastPaymentGatewayData")
    fun addLastPayment(
        @Body body: LastPaymentDetails
    ): Call<LastPaymentModel>

    /**
     * Shares the CartQuantity body with getCartDetail; this call reads only the count type, which
     * is lighter than the full cart.
     */
    @POST("v2/cartCount")
    fun getCartCount(
        @Header("Authorization") authorization: String,
        @Body body: CartQuantity
    ): Call<CartCountReponse>

    /**
     * The updateitemincart overloads mirror the additemtocart body types but read back the whole
     * CartDetailResponse.
     */
    @POST("v2/updateItemInCart")
    fun updateitemincart(
        @Header("Authorization") authorization: String,
        @Body body: SingleProduct
    ): Call<CartDetailResponse>

    @POST("v2/updateItemInCart")
    fun updateitemincart(
        @Header("Authorization") authorization: String,
        @Body body: ProductWithKit
    ): Call<CartDetailResponse>

    @POST("v2/updateItemInCart")
    fun updateitemincart(
        @Header("Authorization") authorization: String,
        @Body body: ProductWithGiftCard
    ): Call<CartDetailResponse>

    @POST("v2/updateItemInCart")
    fun updateitemincart(
        @Header("Authorization") authorization: String,
        @Body body: ProductWithSwatches
    ): Call<CartDetailResponse>

    /**
     * The removal overloads take the same four body types and also return the full cart, so the
     * caller sees the totals after removal.
     */
    @POST("v2/removeItemFromCart")
    fun removeitemfromcart(
        @Header("Authorization") authorization: String,
        @Body body: SingleProduct
    ): Call<CartDetailResponse>

    @POST("v2/removeItemFromCart")
    fun removeitemfromcart(
        @Header("Authorization") authorization: String,
        @Body body: ProductWithKit
    ): Call<CartDetailResponse>

    @POST("v2/removeItemFromCart")
    fun removeitemfromcart(
        @Header("Authorization") authorization: String,
        @Body body: ProductWithGiftCard
    ): Call<CartDetailResponse>

    @POST("v2/removeItemFromCart")
    fun removeitemfromcart(
        @Header("Authorization") authorization: String,
        @Body body: ProductWithSwatches
    ): Call<CartDetailResponse>

    /**
     * Gift-with-purchase removal uses its own RemoveGWPProduct body and a path outside the v2
     * prefix.
     */
    @POST("removeItemFromCartV2")
    fun removeitemGWPfromcart(
        @Header("Authorization") authorization: String,
        @Body body: RemoveGWPProduct
    ): Call<CartDetailResponse>

    /**
     * Applying and removing a code send the same Discount body type to separate paths, and both
     * reply with the updated cart.
     */
    @POST("v2/removedPromotionCode")
    fun removeapplydiscount(
        @Header("Authorization") authorization: String,
        @Body body: Discount
    ): Call<CartDetailResponse>

    @POST("v2/applyPromotionCode")
    fun applydiscount(
        @Header("Authorization") authorization: String,
        @Body body: Discount
    ): Call<CartDetailResponse>

    /**
     * Posts a CartQuantity rather than using GET, so the cart is selected by the body's contents.
     */
    @POST("v2/getCart")
    fun getCartDetail(
        @Header("Authorization") authorization: String,
        @Body body: CartQuantity
    ): Call<CartDetailResponse>

    /**
     * Three methods post the same DraftOrder to v2/draftOrder. They differ only in the type the
     * converter reads the reply into, so the caller picks the one whose type fits the reply it
     * expects.
     */
    @POST("v2/draftOrder")
    fun draftOrder(
        @Header("Authorization") authorization: String,
        @Body body: DraftOrder
    ): Call<PlacedOrderDetailsResponse>

    /**
     * The first step of a two-call flow: the reply it reads as CheckSumResponse comes before
     * verifyCheckSumV2.
     */
    @POST("v2/draftOrder")
    fun draftPaytmOrder(
        @Header("Authorization") authorization: String,
        @Body body: DraftOrder
    ): Call<CheckSumResponse>


    /**
     * Follows draftPaytmOrder. The gateway result goes back as a PaytmResponse body, and the reply
     * is read as the placed order.
     */
    @POST("v2/verifyChecksumPaytm")
    fun verifyCheckSumV2(
        @Header("Authorization") authorization: String,
        @Body body: PaytmResponse
    ): Call<PlacedOrderDetailsResponse>

    /**
     * Its RazorpayDraftOrderResponse precedes verifyRazorpaySignature, which completes the order.
     */
    @POST("v2/draftOrder")
    fun drafRazorPayOrder(
        @Header("Authorization") authorization: String,
        @Body body: DraftOrder
    ): Call<RazorpayDraftOrderResponse>

    /**
     * Finishes on PlacedOrderDetailsResponse like verifyCheckSumV2, so both payment flows end in
     * one result type.
     */
    @POST("v2/verifyRazorpaySignature")
    fun verifyRazorpaySignature(
        @Header("Authorization") authorization: String,
        @Body body: RazorpayVerifySignatureResbody
    ): Call<PlacedOrderDetailsResponse>

    /**
     * Deletion and getCustomerCard share the FetchCardRequest body type and differ only by path
     * and response type.
     */
    @POST("deleteCustomerPaymentTokens")
    fun deleteCustomerCard(
        @Header("Authorization") authorization: String,
        @Body body: FetchCardRequest
    ): Call<DeleteCardResponse>

    @POST("fetchCustomerPaymentTokens")
    fun getCustomerCard(
        @Header("Authorization") authorization: String,
        @Body body: FetchCardRequest
    ): Call<FetchCardMainResponse>

    /**
     * The customer_id is non-null here, so the key is always sent.
     */
    @GET("getOrders")
    fun getOrders(
        @Header("Authorization") authorization: String,
        @Query("customer_id") customerId: String
    ): Call<OrdersResponse>

    /**
     * Posts to getCustomerOrders with a free-form query map and reads the same OrdersResponse type
     * as getOrders.
     */
    @GET("getCustomerOrders")
    fun getOrdersV2(
        @Header("Authorization") authorization: String,
        @QueryMap params: Map<String, String>
    ): Call<OrdersResponse>

    /**
     * Loyalty lookups send no Authorization header; the customer is identified by the body alone.
     */
    @POST("getLoyaltyDetails")
    fun getLoyaltyRewards(
        @Body body: LoyaltyRequest
    ): Call<RewardResponseBody>

    @POST("getLoyaltyDetailsForBanner")
    fun getLoyaltyDetailsForBanner(
        @Body body: SugarRequest
    ): Call<BannerDetailResponseBody>

    /**
     * The V1 and V2 phone-mapping calls take different bodies but parse into one
     * MapUserWithPhoneNoResponseBody, as the otpUserRegister pair below also does.
     */
    @POST("mapUserWithPhoneNo")
    fun mapUserWithPhoneNo(
        @Body body: MapUserWithPhoneNo
    ): Call<MapUserWithPhoneNoResponseBody>

    @POST("mapUserWithPhoneNoV2")
    fun mapUserWithPhoneNoV2(
        @Body body: MapUserWithPhoneNoV2
    ): Call<MapUserWithPhoneNoResponseBody>

    /**
     * Needs the Authorization header, unlike the first referralMapping overload below.
     */
    @POST("fetchReferrals")
    fun fetchReferrals(
        @Header("Authorization") authorization: String,
        @Body body: FetchReferralRequest
    ): Call<FetchReferralResponse>

    /**
     * The three referral-mapping methods post to one path and read ReferralMappingResponse. This
     * one sends no Authorization header, and the next one does.
     */
    @POST("referralMapping")
    fun referralMapping(@Body body: ReferralMappingRequest): Call<ReferralMappingResponse>

    @POST("referralMapping")
    fun referralMapping(
        @Header("Authorization") authorization: String,
        @Body body: ReferrralMappingRequestUserLogin
    ): Call<ReferralMappingResponse>

    /**
     * Same path again with a customer-keyed body; its distinct name avoids a clash with the
     * header-less overload, which also takes one body.
     */
    @POST("referralMapping")
    fun referralMappingWithCustomerId(@Body body: ReferralMappingForCustomerRequest): Call<ReferralMappingResponse>

    /**
     * Both getReferralCode forms send Authorization; they differ only in body type,
     * ReferralCodeRequest versus ReferralRequest.
     */
    @POST("getReferralCode")
    fun getReferralCode(
        @Header("Authorization") authorization: String,
        @Body body: ReferralCodeRequest
    ): Call<ReferralCodeResponse>

    @POST("getReferralCode")
    fun getReferralCodeForNonLogin(
        @Header("Authorization") authorization: String,
        @Body body: ReferralRequest
    ): Call<ReferralCodeResponse>

    /**
     * Reads only a generic SugarResponse. The reasons offered to the user come from
     * getOrderCancelReasons.
     */
    @POST("cancelOrder")
    fun cancelOrder(
        @Header("Authorization") authorization: String,
        @Body body: OrderCancelRequest
    ): Call<SugarResponse>

    /**
     * Posts an OrderStatusRequest and reads an OrderStatusResponse under the caller's
     * Authorization.
     */
    @POST("checkOrderStatus")
    fun checkOrderStatus(
        @Header("Authorization") authorization: String,
        @Body body: OrderStatusRequest
    ): Call<OrderStatusResponse>

    /**
     * The path ends in .json, and relative resolution keeps that suffix exactly as written.
     */
    @GET("getLoyaltyDetailsForNonCustomer.json")
    fun getLoyaltyResponseForNonLogin(
        @Header("Authorization") authorization: String
    ): Call<RewardResponseBody>

    /**
     * This method and getRatingCount send the same query map to one endpoint. The same reply can
     * be read either as the review list or as the rating counts.
     */
    @GET("getApproveRating")
    fun getApproveRating(
        @QueryMap params: Map<String, String>
    ): Call<ApprovedReviewResponse>

    @GET("getApproveRating")
    fun getRatingCount(
        @QueryMap params: Map<String, String>
    ): Call<RatingResponse>

    /**
     * Reviews are created with POST, updated with PUT through updateCustRating, and read back with
     * POST through getCustRating.
     */
    @POST("postRating")
    fun postRating(
        @Header("Authorization") authorization: String,
        @Body body: ReviewRequest
    ): Call<ReviewResponse>

    @PUT("updateCustRating")
    fun updateCustRating(
        @Header("Authorization") authorization: String,
        @Body body: UpdateReviewRequest
    ): Call<CustomerOrderRatingResponse>

    @POST("getCustRating")
    fun getCustRating(
        @Header("Authorization") authorization: String,
        @Body body: CustomerOrderRatingRequest
    ): Call<CustRatingResponse>

    /**
     * getPromotionOffersPage and getPromotionOffersPage2 share path and body. The second sends no
     * Authorization header.
     */
    @POST("promotionOfferPage")
    fun getPromotionOffersPage(
        @Header("Authorization") authorization: String,
        @Body body: OfferRequest
    ): Call<ResponseDTO>

    @POST("promotionOfferPage")
    fun getPromotionOffersPage2(
        @Body body: OfferRequest
    ): Call<ResponseDTO>

    @POST("getUrlDetails")
    fun getUrlDetails(
        @Header("Authorization") authorization: String,
        @Body body: com.app.sugarcosmetics.entity.urlredirect.Url
    ): Call<RedirectDTO>

    /**
     * Posts a PromotionRequestBody to getPromotionOffers and reads a PromotionResponse.
     */
    @POST("getPromotionOffers")
    fun getPromotion(
        @Header("Authorization") authorization: String,
        @Body body: PromotionRequestBody
    ): Call<PromotionResponse>

    /**
     * Guest lookup and creation send no Authorization header, and both parse into
     * GuestDetailsResponse.
     */
    @POST("getGuestUserDetails")
    fun getGuestUserDetails(
        @Body body: SugarRequest
    ): Call<GuestDetailsResponse>

    @POST("createGuestUser")
    fun createGuestUser(
        @Body body: GuestAddress
    ): Call<GuestDetailsResponse>

    /**
     * The header value is nullable. Retrofit omits a header whose value is null, so a guest draft
     * can go out with no Authorization at all.
     */
    @POST("draftGuestOrder")
    fun draftGuestOrder(
        @Header("Authorization") authorization: String?,
        @Body body: GuestDraftOrder
    ): Call<RazorpayDraftOrderResponse>

    // Notify Product Api
    @POST("notifyProduct")
    fun notifyProduct(
        @Header("Authorization") authorization: String,
        @Body body: NotifyProduct
    ): Call<NotifyProductResponse>

    // Push notification
    @POST("updatePNToken")
    fun updatePNToken(
        @Body body: FirebaseToken
    ): Call<FirebaseTokenResponse>
    /**
     * Posts a DeliveryCheckRequest with the caller's Authorization and reads a
     * DeliveryCheckResponse.
     */
    @POST("getDeliveryCheck")
    fun getDeliveryCheck(
        @Header("Authorization") authorization: String,
        @Body body: DeliveryCheckRequest
    ): Call<DeliveryCheckResponse>

    /**
     * Takes the same FirebaseToken body and response type as updatePNToken, but this form also
     * sends the Authorization header.
     */
    @POST("registerPNToken")
    fun registerPNToken(
        @Header("Authorization") authorization: String,
        @Body body: FirebaseToken
    ): Call<FirebaseTokenResponse>

    /**
     * The V1 and V2 OTP registration calls send no header, and both reply with
     * MapUserWithPhoneNoResponseBody.
     */
    @POST("otpUserRegister")
    fun otpUserRegister(
        @Body body: OtpUserRegister
    ): Call<MapUserWithPhoneNoResponseBody>

    @POST("otpUserRegisterV2")
    fun otpUserRegisterV2(
        @Body body: OtpUserRegisterV2
    ): Call<MapUserWithPhoneNoResponseBody>

    /**
     * Posts to completeGuestOrder. As in draftGuestOrder, a null Authorization value drops the
     * header.
     */
    @POST("completeGuestOrder")
    fun guestVerifyRazorpaySignature(
        @Header("Authorization") authorization: String?,
        @Body body: RazorpayGuestVerifySignatureResbody
    ): Call<PlacedOrderDetailsResponse>

    /**
     * Same nullable header as the other guest order calls; it returns the placed-order type on
     * success.
     */
    @POST("verifyGuestOrderOtp")
    fun verifyGuestOrderOtp(
        @Header("Authorization") authorization: String?,
        @Body body: GuestVerifyOtp
    ): Call<PlacedOrderDetailsResponse>

    // Recently view products
    @POST("postRecentlyViewedProduct")
    fun postRecentlyViewedProducts(
        @Header("Authorization") authorization: String,
        @Body body: RecentlyViewedRequest
    ): Call<SugarResponse>

    // Delivery Date Pincode
    @POST("pincodeDateOfDelivery")
    fun pincodeDateOfDelivery(
        @Body body: PincodeReq
    ): Call<SugarResponse>

    /**
     * Sends a RemoveOOS body to the v2 cart path and returns the updated cart.
     */
    @POST("v2/removeMultipleProductsFromCart")
    fun removeOutOfStock(
        @Header("Authorization") authorization: String,
        @Body body: RemoveOOS
    ): Call<CartDetailResponse>

    //  New API for home screen
    @POST("homepageV2")
    fun getHomeScreenData_V2(
        @Header("Authorization") authorization: String,
        @Body body: Customer,
        @QueryMap params: Map<String, String>
    ):Call<HomeMainResponseBodyV2>

    //  New API for home screen
    @POST("homepageV3")
    fun getHomeScreenData_V3(
        @Header("Authorization") authorization: String,
        @Body body: Customer,
        @QueryMap params: Map<String, String>
    ):Call<HomeMainResponseBodyV2>

    /**
     * The plain homepage path takes no query map and parses into HomeResponseMainBody, whereas
     * homepageV2 and homepageV3 both read HomeMainResponseBodyV2.
     */
    @POST("homepage")
    fun getHomeScreenData(
        @Header("Authorization") authorization: String,
        @Body body: Customer
    ):Call<HomeResponseMainBody>

    // Refresh token
    @POST("generateRefreshToken")
    fun refreshToken(
        @Header("Authorization") authorization: String,
        @Body body:RefreshTokenMainRequest
    ): Call<RefreshTokenMainRespone>



}
