/*
 * Collects the app's shared string keys, numeric codes and a few lookup functions in one Kotlin
 * singleton, grouped into nested objects by use: navigation extras, saved-state bundles,
 * preferences, remote config parameters, request codes, statuses and tags. Values are read
 * directly, as in Constants.Bundle.Cart, with no setup call needed. Some groups hold `var` fields,
 * and `PaymentType.PaymentType` and `WhatsappUpdateEnabled` are mutable globals that any part of
 * the process can read or write. The functions in SUGAR_TYPE, ReferralStatus and LoginType map raw
 * codes to readable strings and return an empty string for null or unmatched input.
 */
package com.app.sugarcosmetics.constants

import com.app.sugarcosmetics.offers.OffersActivity as new_offers
import app.collection.ui.BaseProductActivity
import app.session.ProductKind
import app.analytics.UpdateChecker

/**
 * Being an `object`, this is created lazily on first access and shared by the whole process, so a
 * write to any `var` here is seen everywhere.
 */
object Constants {

    /**
     * Top-level keys are shared by more than one screen. `Variant_ID` has the same text as
     * `Bundle.Variant_ID`, so a value put under one can be read back with the other.
     */
    val Collection_Name = "Collection_Name"
    val Collection_ID = "Collection_ID"
    val PRODUCT_ID = "PRODUCT_ID"
    val PRODUCT_SHARE_URL = "PRODUCT_SHARE_URL"
    val Source_Screen_Name = "source_screen_name"
    val Search_Text = "search_text"
    val Variant_ID = "Variant_ID"
    /**
     * A mutable Int flag starting at 0. It has no synchronization, so a write from one thread and
     * a read from another are not ordered.
     */
    var WhatsappUpdateEnabled = 0


    /**
     * Screen identifiers compared as plain strings. The literal ones are fixed text, while the
     * ones below are taken from `Class.simpleName` at first access, so each takes the class's
     * short name.
     */
    object Activity {
        val HomeScreenActivity = "HomeScreenActivity"
        val ActivityName = "ActivityNameActivity"
        val ProceedToPreviousScreenAfterLogin = "ProceedToPreviousScreenAfterLogin"
        val OrderPlacedActivity = "OrderPlacedActivity"
        val ReferralActivity = "ReferralActivity"
        val SearchScreenActivity = "SearchScreenActivity"
        val RazorPayActivity = "RazorPayActivity"
        // Fully qualified class names, since the properties share the class names
        val ChooseProductActivity: String = com.app.sugarcosmetics.productscreen.activity.ChooseProductActivity::class.java.simpleName
        val SwatchesShadeActivity: String = com.app.sugarcosmetics.productscreen.activity.SwatchesShadeActivity::class.java.simpleName
        val ProductScreenActivity: String = com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity::class.java.simpleName
        /**
         * This gives "BaseProductActivity", not "CollectionActivity", because it reads the name of
         * BaseProductActivity.
         */
        val CollectionActivity: String = BaseProductActivity::class.java.simpleName
        val WishListActivity: String = com.app.sugarcosmetics.wishlist.WishListActivity::class.java.simpleName
        val LoyaltyRewardsActivity: String = com.app.sugarcosmetics.loyalty.view.LoyaltyRewardsActivity::class.java.simpleName
        /**
         * Resolves to the same string as `LoyaltyRewardsActivity`, so comparing against either one
         * matches the same screen.
         */
        val LoyaltyRewardsActivityRedirect: String = com.app.sugarcosmetics.loyalty.view.LoyaltyRewardsActivity::class.java.simpleName
        /**
         * `new_offers` is an import alias for OffersActivity, so `simpleName` gives
         * "OffersActivity", the real class name, not the alias.
         */
        val NewOffers: String = new_offers::class.java.simpleName
        val UpdateSearchScreenActivity: String = com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity::class.java.simpleName
    }

    object Fragment {
        val CartFragment = "CartFragment"
        val FragmentShouldBeSelected = "FragmentShouldBeSelected"
    }

    object Controller {
        val ControllerName = "ControllerName"
        val AddToCartButton = "AddToCartButton"
        val AddToCartMenu = "AddToCartMenu"
        val BottomSheetShouldOpen = "BottomSheetShouldOpen"
    }

    /**
     * These are `var`, so code elsewhere can change them at runtime. Comparisons against server
     * text are case-sensitive, so "COMPLETE" does not match "Complete".
     */
    object OrderStatus {
        var COMPLETED: String = "COMPLETE"
        var PROCESSING: String = "PROCESSING"
        var CANCEL: String = "CANCELLED"
        var NOT_FOUND: String = "CANCEL"
        var PENDING: String = "PENDING"
    }

    object ShippingOrderStatus {
        var GIFT_CARD: String = "GIFT_CARD"
        var NOT_CREATED: String = "NOT_CREATED"
    }

    /**
     * Integers 500 to 515 are used to tell apart results coming back from started screens. Android
     * only accepts activity request codes that fit in the lower 16 bits, and every value here
     * does.
     */
    object RequestCode {
        val RequestCode = 500
        val EditButtonRequestCode = 501
        val ApplyCouponRequestCode = 502
        val FilterRequestCode = 503
        val LoginScreenRequestCode = 504
        val UPIRequestCode = 505
        val ProductScreenActivity = 506
        val CollectionActivity = 507
        val WishListFragment = 508
        val Refresh = 509
        val ReferralActivity = 510
        val AllReviewActivity = 511
        val Review = 512
        val Loyalty = 513
        val AddressScreenRequestCode = 514
        val RazorPayRequestCode = 515
        val UpdateSearchRequestCode = 513
    }


    /**
     * Parameter names looked up in the remote config. A renamed key silently reads the default
     * value, because the lookup finds no matching parameter.
     */
    object FirebaseRemoteConfig {
        /**
         * Takes "UpdateChecker" from the class's simple name, for use as a log tag.
         */
        val TAG = UpdateChecker::class.java.simpleName
        val KEY_REMOTE_CONFIG_OBJECT: String = "android_update"
        val KEY_OUT_OF_STOCK = "out_of_stock_threshold"
        val KEY_GUESS_CURRENT_ADDRESS_FLOW = "guess_current_address_flow"
        val LOGIN_SCREEN_VISIBILITY = "login_screen_visibility"
        val KEY_REMOTE_CONFIG_REFERRAL = "referral_config"
        val IS_REFERRAL_PROGRAM_CONTINUE: String = "is_referral_program_continue"
        val COD_DIALOG_VISIBILITY: String = "cod_dialog_visibility"
        val COD_MSG: String = "cod_message"
        val PAYMENT_LIST: String = "payment_list"
        val GUESS_CHECKOUT_AVAILABLE: String= "guess_checkout_available"
        val LOCATION_SCREEN_VISIBILITY: String= "location_screen_visibility"
        val VTO_VISIBILITY: String= "vto_visibility"
        val ON_BOARDING: String= "onboarding_screen"
        val SUGAR_LOGO: String= "sugar_logo"

    }

    object FreshChatAPI {
        val APP_KEY = "YOUR_FRESHCHAT_APP_KEY"
        val APP_ID = "YOUR_FRESHCHAT_APP_ID"
    }

    /**
     * Tracking stage labels in display case, for example "Arriving Today" with a space and
     * capitals. They match only identical text.
     */
    object CurrentStatus {
        //Key
        val CONFIRMED = "Confirmed"
        val SHIPPED = "Shipped"
        val ARRIVING_TODAY = "Arriving Today"
        val DELIVERED = "Delivered"
    }

    /**
     * Integer codes 1 to 3 distinguishing login outcomes. None of them is 0, so a default Int of 0
     * matches none of them.
     */
    object UserLogin {
        //Key
        val Preverified = 1
        val MultipleUser = 2
        val NewUser = 3
    }

    object ScreenName {
        val Rewards = "rewards"
        val MyOrders = "my orders"
        val OrderDetails = "order details"
        val More = "more"

    }

    /**
     * Keys for values passed between screens. Many end in "Intent" so that they differ from the
     * Bundle keys below, but `Discount_Price` and `Bag_Quantity` have the same text as their
     * Bundle counterparts.
     */
    object Intent {
        //Key
        val NAV_URL = "NAV_URL"
        val URL = "url"
        val Is_Address_Added_Successfully = "Is_Address_Added_Successfully"
        val Address = "Address"
        val UPI = "UPI"

        val SugarOptionsIndex = "SugarOptionsIndexIntent"
        val Product = "ProductIntent"
        val Clicked_Variant = "ClickedVariantIntent"

        val SugarOptions = "SugarOptionsIntent"
        val Variant = "VariantIntent"
        val SwatchType = "SwatchTypeIntent"
        val SugarType = "SugarTypeIntent"
        val ProductID = "ProductIDIntent"
        val VariantID = "VariantIDIntent"
        val ReferralMappingRequest = "ReferralMappingRequest"
        val Cart_Detail = "Cart_Detail_Response"
        val Discount_Price = "Discount_Price"
        val Coupon_Sequence = "Coupon_sequence"
        val Coupon_Type = "Coupon_type"
        val Coupon = "Coupon"
        val ProductType = "ProductType"
        val ProductPrice = "ProductPrice"
        val ProductName = "ProductName"
        val Bag_Quantity = "Bag_Quantity"
        val Menu = "menu"


        val View = "View"
    }

    /**
     * Keys for bundle and argument values. Each key must be the same on the writing and the
     * reading side; a different string reads back null.
     */
    object Bundle {
        //Key
        val Banner = "BannerBundle"
        val FeatureList = "FeatureList"
        val SugarType = "SugarType"
        /**
         * The property name and its text differ ("BundleBundle"), so callers must use this
         * constant rather than typing the property name as a literal.
         */
        val Product = "BundleBundle"
        val TextFacets = "TextFacets"
        val SelectedTextFacets = "SelectedTextFacets"
        val FinishList = "FinishList"
        val FormulationList = "FormulationList"
        val ProductShadeList = "ProductShadeList"
        val ProductConcernList = "ProductConcernList"
        val AvailabilityList = "AvailabilityList"
        val DRAFT_TOKEN = "DRAFT_TOKEN"
        val GUEST_DETAILS = "GUEST_DETAILS"


        val ProductTypeList = "ProductTypeList"
        val CollectionResponse = "CollectionResponse"
        val Imags = "Images"
        val VariantList = "VariantList"
        val Variant = "Variant"
        val Rows = "rows"
        val ImageSrc = "imageSrc"
        val VariantPrice = "variantPrice"
        val VariantTitle = "variantTitle"
        val Title = "title"
        val SHARE_NAV_URL = "Share_Nav_Url"
        val ReferralCodeResponseBody = "ReferralCodeResponseBody"
        val AWB = "AWB"
        val PlacedOrder = "PlacedOrder"
        val SelectAddress = "SelectAddress"
        val Product_Response = "Product_Response"
        val Cart = "Cart"
        val Bag_Quantity = "Bag_Quantity"
        val Review = "Review"

        val Quantity = "Quantity"
        val Phone_Number = "Phone_Number"
        val TransactionId = "TransactionId"
        val FirstName = "FirstName"
        val LastName = "LastName"
        val Email = "Email"
        val Signature = "Signature"
        val Otp = "Otp"
        val CustomerEmails = "CustomerEmails"
        val SendOTP = "SendOTP"
        val Variant_ID = "Variant_ID"
        val Customer_Id = "Customer_Id"
        val BankList = "BankList"
        val Payload = "Payload"
        val PaymentProcedure = "PaymentProcedure"
        val SKIP_BUTTON = "SKIP_BUTTON"
        /**
         * `const` makes this a compile-time constant, so it can appear in annotations and is
         * inlined where used, unlike the plain `val`s around it.
         */
        const val GUEST_AVAILABLE = "GUEST_AVAILABLE"
        val Terms_Conditions = "Terms_Conditions"
        val Discount_Price = "Discount_Price"
        val ProductDataList = "ProductDataList"
        val Product_Id = "Product_Id"
        val User = "User"
        val PIN_CODE = "PIN_CODE"
        val Proceed_To_Payment = "Proceed_To_Payment"
        val PIN_CODE_RESPONSE = "PIN_CODE_RESPONSE"
        val Help = "Help"
        val Track_Order_Number = "Track_Order_Number"
        val INCLUDE_OUT_OF_STOCK = "INCLUDE_OUT_OF_STOCK"
        val Resbody = "Resbody"
        val S_status = "S_status"
        val Order_Detail = "Order_Detail"

        val Order_PLace = "Order_Place"
        val Handle = "Handle"
        val AddressList = "AddressList"
        val ClickItem = "ClickItem"
        val SortList = "SortList"
        val SelectedSort = "SelectedSort"
        val GWP_Product = "GWP_Product"
        val INVOICE = "INVOICE"
        val Variants = "Variants"
        val GIFT_CARD_PRICE = "GIFT_CARD_PRICE"
        val VALUE = "VALUE"
        val LOCATION_DENIED_ADDRESS_SAVE = "LOCATION_DENIED_ADDRESS_SAVE"
        val index = "INDEX"
        val FromCart = "FromCart"
        val PRODUCT_REVIEW = "PRODUCT_REVIEW"
        val VARIANT_REVIEW = "VARIANT_REVIEW"
        val REVIEW_REVIEW = "REVIEW_REVIEW"
        val VTO_LINK = "VTO_LINK"
        val RazorPayOffer = "razaorPayOffer"
        val AllImageReview = "AllImageReview"
        val SelectedImageReview = "SelectedImageReview"

    }


    /**
     * `RequestCode` 0 and `RazorPayOfferError` 1 are separate from the 500-range codes in
     * `RequestCode`.
     */
    object RazorPay {
        val RequestCode = 0
        val Method = "Method"
        val Error = "RazorPayError"
        val RazorPayOfferError = 1
        val CANCEL_PAYMENT = "cancelPayment"


    }

    object Viewpager {
        val CurrentItem = "CurrentItem"
    }

    /**
     * Product-type tags numbered sugar_type_0 to sugar_type_4. Their property names match the
     * strings returned by `SUGAR_TYPE.getSugarTypeName` for four of the five.
     */
    object Tags {
        val NOTIFY_ME = "NOTIFY_ME"
        val SINGLE_PRODUCT = "sugar_type_0"
        val PRODUCT_WITH_SWATCHES = "sugar_type_1"
        val PRODUCT_WITH_SELECTION = "sugar_type_2"
        val GIFT_CARD = "sugar_type_3"
        val GWP = "sugar_type_4"
    }

    /**
     * Lowercase snake_case tag keys, except `SOLDOUT` and `PRE_ORDER`, which hold display text
     * with spaces.
     */
    object TagsForUi {
        val NEW = "new"
        val TRENDING = "trending"
        val VIEWERS_CHOICE = "viewers_choice"
        val OFFER = "offer"
        val BESTSELLER = "bestseller"
        val ONLY_FEW_LEFT = "only_few_left"
        val SELLING_LIKE_HOT_CAKES = "selling_like_hot_cakes"
        val FEATURED = "featured"
        val SOLD_OUT = "sold_out"

        val MADE_IN_GERMANY = "made_in_germany"
        val MADE_IN_ITALY = "made_in_italy"
        val MADE_IN_KOREA = "made_in_korea"
        val MADE_IN_INDIA = "made_in_india"


        /**
         * "Sold Out" differs from `StockStatus.soldOut` ("SOLD OUT") in case, so an exact `==`
         * between the two is false.
         */
        val SOLDOUT = "Sold Out"
        val PRE_ORDER = "Pre Order"
    }

    /**
     * Uppercase stock labels. `preOrder` uses a hyphen, unlike `TagsForUi.PRE_ORDER`, which uses a
     * space.
     */
    object StockStatus{
        val soldOut = "SOLD OUT"
        val preOrder ="PRE-ORDER"
    }

    object SUGAR_TYPE
    {
        // Checks each `when` branch in order against the current ProductKind values and returns
        // the first match. A null argument, or a value matching none of the four, returns "".
        fun getSugarTypeName(sugar_key: Int?): String {

            return  when(sugar_key){
                ProductKind.selectionType -> "PRODUCT_WITH_SELECTION"
                ProductKind.giftCardType -> "GIFT_CARD"
                ProductKind.swatchesType -> "PRODUCT_WITH_SWATCHES"
                ProductKind.singleProductType -> "SINGLE_PRODUCT"
                else -> ""
            }

        }

    }



    /**
     * SharedPreferences-style key names. `AdvertisingId` is the only `const` among them.
     */
    object Preferences {
        //Key
        const val AdvertisingId = "AdvertisingId"
        val IsUserNotAvailableInCleverTap = "IsUserNotAvailableInCleverTap"
        val GUID = "GUID"
        val UserSkipButtonCount = "UserSkipButtonCount"
        val Login_Screen_Skip_Button = "Login_Screen_Skip_Button"
        val PushNotificationTokenForOnce = "PushNotificationTokenForOnce"
        val UtmApiCallSuccess = "UtmApiCallSuccess"
        val AvailableKeyForRemoteConfig = "Available_Key_For_Remote_Config"
        /**
         * Ends in an underscore, unlike the other keys, so any text joined to it follows directly
         * after "Min_Version_".
         */
        val MinVersion = "Min_Version_"
        val SKIP_BUTTON_PRESSED = "SKIP_BUTTON_PRESSED"
        val FreshChatToken = "FreshChatToken"
        val SecurityTokenObject = "SecurityTokenObject"


        val PushNotificationToken = "PushNotificationToken"
        val UserObject = "UserObject"
        val LoginId = "LoginId"
        val PinCode = "PinCode"
        val Address = "Address"
        val CheckOutAddress = "CheckOutAddress"
        val CollectionId = "CollectionId"
        val PlacedOrderDetail = "PlacedOrderDetail"
        val ReferralMapped = "ReferralMapped"
        val UpdateDialogCount = "UpdateDialogCount"
        val DraftToken = "DraftToken"

    }

    object OS {
        val Android = 1
    }

    /**
     * Referral state codes 0 to 4. They are `var`, so reassigning one changes what
     * `getReferralInStringValue` matches.
     */
    object ReferralStatus {
        var Mob_not_verified = 0
        var Order_not_placed = 1
        var Active = 2
        var Hold = 3
        var Blocked = 4

        /**
         * Compares against the current field values. For example, 2 gives "Active", while 5 or
         * null gives "".
         */
        fun getReferralInStringValue(integer: Int?): String {

            return when (integer) {
                Mob_not_verified -> "Mob_not_verified"
                Order_not_placed -> "Order_not_placed"
                Active -> "Active"
                Hold -> "Hold"
                Blocked -> "Blocked"
                else -> ""
            }
        }

        /**
         * Gives "enabled" for any non-empty string, including one that is only a space (length 1).
         * Both null and "" give "disabled".
         */
        fun codeStatus(it: String?): String {
            return if (it != null && it.length > 0) "enabled" else "disabled"
        }

    }

    /**
     * Holds the same numbers 0 to 3 as the first four ReferralStatus codes, but as `val`s that
     * cannot be reassigned. There is no entry for the blocked state.
     */
    object Referral {
        val MobileNotVerified = 0
        val OrderNotPlaced = 1
        val UserActive = 2
        val Hold = 3

    }

    object FinancialStatus {
        val PENDING = "pending"
        val PAID = "paid"
    }

    /**
     * Enum ordinals run LOADING=0, SUCCESS=1, FAILED=2, while `ResponseStatus` uses FAILED=0,
     * SUCCESS=1, LOADING=3. Converting between them by number does not line up.
     */
    enum class Status {
        LOADING,
        SUCCESS,
        FAILED
    }

    object Help {
        val CALL_US = "Call us"
        val WRITE_TO_US = "Write to us"
        val CHAT_WITH_US = "Chat with us"
    }

    /**
     * Plain Int codes. `OUT_OF_RANGE` = 2 has no counterpart in the `Status` enum.
     */
    object ResponseStatus
    {
        val FAILED = 0
        val SUCCESS = 1
        val OUT_OF_RANGE = 2
        val LOADING = 3
    }


    /**
     * Login kinds are stored as digit strings, not Ints, so they must be compared with string
     * equality.
     */
    object LoginType
    {
        //Key
        val NORMAL = "0"
        val GOOGLE = "1"
        val FACEBOOK = "2"
        val TRUECALLER = "3"

        // Maps a digit string to a label, for example "1" gives "google" and "3" gives
        // "Truecaller" (capitalized, unlike the others). Null or any other text gives "".
        fun getLoginInString(it: String?): String {
            return when (it) {
                NORMAL -> "email"
                GOOGLE -> "google"
                FACEBOOK -> "facebook"
                TRUECALLER -> "Truecaller"
                else -> ""
            }
        }

    }

    /**
     * `PREPAID`, `PaymentGateWay` and `Paytm` all hold "0", so code matching a raw "0" cannot tell
     * which of the three was meant.
     */
    object PaymentType
    {
        // Nullable mutable global starting as null. Readers must handle null until some code
        // assigns it.
        var PaymentType:String? = null
        //Key
        val COD = "1"
        val PREPAID = "0"
        val FREE = "2"
        val PaymentGateWay = "0"
        val Paytm = "0"
        var ResponseSuccess = "01"

    }

    object PaymentGateWay
    {
        val Razorpay = "2"
    }

    object BUILD_TYPE{
        val RELEASE = "release"
        val DEBUG = "debug"
    }

    /**
     * Standard HTTP status numbers: 200 OK, 400 Bad Request, 401 Unauthorized, 500 Internal Server
     * Error and 504 Gateway Timeout.
     */
    object HTTP_STATUS {
        val TIME_OUT = 504
        val RESULT_OK = 200
        /**
         * The only `const` here, so it alone can serve as a compile-time constant, for example in
         * annotations.
         */
        const val RESULT_FAILED = 400
        val RESULT_UNAUTHORIZED = 401
        val SERVER_ERROR = 500
    }


    object Google_Play
    {
        val URL = "https://play.google.com/store/apps/details?id=com.app.sugarcosmetics&hl=en_US"
    }

    /**
     * Each string is a space-separated list of CSS class names, for example "header-banner
     * color-scheme-light" names two classes. It must match the page's class attribute text
     * exactly.
     */
    object WebViewConstant
    {
        val HEADER_BANNER_COLOR_SCHEME_LIGHT = "header-banner color-scheme-light"

        val MAIN_HEADER_HEADER_HAS_NO_BG_HEADER_BASE_ICONS_DESIGN_LINE_COLOR_SCHEME_DARK_COLOR_STICKY_DARK = "main-header header-has-no-bg header-base icons-design-line color-scheme-dark color_sticky_dark"

        val TOPBAR_WRAPP_COLOR_SCHEME_DARK = "topbar-wrapp color-scheme-dark"

        val FOOTER_CONTAINER_COLOR_SCHEME_LIGHT = "footer-container color-scheme-light"
    }

    /**
     * Integer codes 0 to 2 selecting how an image source is given. NONE is 0, so an unset Int
     * defaults to NONE.
     */
    object ImageType
    {
        val NONE = 0
        val URL = 1
        val BITMAP = 2
    }

}
