/*
 * Handles clicks on a product detail screen. A single onClick dispatches on the clicked view's id.
 * Depending on the branch it opens another screen with a Bundle of product or review data, changes
 * the selected variant and offers state, or hands a cart, wishlist, pincode or build-your-box item
 * to helper methods. The fields hold what those branches read, such as the product response, the
 * review image URLs, the selected variant and the quantity. Many branches also read objects that
 * adapters stored on the clicked view as tags keyed by string resource ids. Those fields and tags
 * must be set before the matching views can be clicked.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.review.activity.AllPhotoSliderActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar
import app.analytics.AnalyticsEventDispatcher
import app.analytics.AnalyticsEvents
import app.analytics.EventTracker2
import app.analytics.UpdateListener
import app.product.binding.ProductScreenBinding
import app.dialog.ClickDialog
import app.login.nav.NavigationHelper
import app.product.options.VariantSelectionListener
import app.productscreen.adapter.GiftVariantsAdapter
import app.productscreen.adapter.ProductOffersAdapter
import app.productscreen.adapter.SingleProductPagerAdapter
import app.productscreen.adapter.SugarOptionsAdapter
import app.productscreen.adapter.VariantSelectAdapter
import app.productscreen.adapter.VariantsAdapter
import app.session.SessionCallback
import app.session.SessionManager
import app.model.FreshchatRestorer
import br.com.ilhasoft.support.validation.Validator
import kotlinx.android.synthetic.main.fragment_product.*
import java.util.ArrayList
import java.util.HashMap

/**
 * Is registered as the View.OnClickListener for its own views and for item views built by its
 * adapters, so all of those clicks land in onClick below. It also implements
 * VariantSelectionListener and UpdateListener.
 */
class ProductFragment : Fragment(), View.OnClickListener, VariantSelectionListener, UpdateListener {
    /**
     * Read by the wishlist branch: isWishlisted true removes the item, false adds it, and null
     * does nothing.
     */
    var selectedVariant: Variants? = null
    /**
     * Passed to updateWishList on variant clicks; the gift-card branch also uses its handle as the
     * selected variant key.
     */
    var currentProduct: Product? = null
    /**
     * Holds the offers list's expanded state; the show-more branch reads isExpanded() before
     * calling toggle().
     */
    var offersAdapter: ProductOffersAdapter? = null
    /**
     * Lateinit, so the build-box, offers, recently viewed and similar product branches throw if
     * they run before it is assigned.
     */
    lateinit var fragmentProductBinding: ProductScreenBinding
    var variantsAdapter: VariantsAdapter? = null
    var giftVariantsAdapter: GiftVariantsAdapter? = null
    var productPagerAdapter: SingleProductPagerAdapter? = null
    var productWithSwatches: ProductWithSwatches? = null
    var productOptionsGiftCard: ProductOptionsGiftCard? = null
    var singleProduct: SingleProduct? = null
    /**
     * Its text, when not empty, is parsed with toInt() into Constants.Bundle.Bag_Quantity;
     * non-numeric text throws inside that branch's try and is only printed.
     */
    var textViewBagCount: TextView? = null

    private var selectedValue = ""
    private var bindingHelper: Validator? = null
    private var shareNavUrl: String? = null
    private var attributes: HashMap<String, String>? = null
    private val variantsLiveData: MutableLiveData<Variants> = MutableLiveData()
    /**
     * Review photo URLs. The three review image views read indexes 0, 1 and 2, so the list must
     * hold at least as many entries as image views that can be clicked.
     */
    private var reviewImages: ArrayList<String>? = null

    /**
     * Sent as the quantity of every cart and kit item built below and, when not null, also saved
     * through FreshchatRestorer.saveCollectionId.
     */
    private var quantity: Long? = null
    private var reviewRequest: ReviewRequest? = null
    /**
     * Source of the product title, id, image, sugar_type and resbody passed to the review screens.
     */
    private var productScreenResponse: ProductScreenResponse? = null
    /**
     * Put in the review-list bundle only when not null.
     */
    private var currentProductId: Long? = null
    private var currentValue = ""

    // Routes clicks from the product screen's views by their id.
    override fun onClick(c: View?) {
        // A null view carries no id to route on, so the click is ignored.
        if (c == null) return
        when (c.id) {
            // Opens the photo slider at the first review image and passes the whole list as well,
            // so the slider can page through every photo starting from this one.
            R.id.review_image_view_1 -> {
                val selectedImageReview: String?
                val allImageReviews: ArrayList<String>?
                selectedImageReview = reviewImages!![0]
                allImageReviews = reviewImages

                val bundle = Bundle()

                // Uses the toolbar title as the slider's title, and falls back to "Product" when
                // the toolbar has no title.
                toolbar.title?.let {
                    bundle.putString(Constants.Bundle.Title, it.toString())
                } ?: run {
                    bundle.putString(Constants.Bundle.Title, "Product")
                }
                bundle.putString(Constants.Bundle.SelectedImageReview, selectedImageReview)
                bundle.putStringArrayList(Constants.Bundle.AllImageReview, allImageReviews)
                val intent = Intent(activity as AppCompatActivity, AllPhotoSliderActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // Same as the first image but selects index 1.
            R.id.image_view_2 -> {
                val selectedImageReview: String?
                val allImageReviews: ArrayList<String>?
                selectedImageReview = reviewImages!![1]
                allImageReviews = reviewImages

                val bundle = Bundle()

                toolbar.title?.let {
                    bundle.putString(Constants.Bundle.Title, it.toString())
                } ?: run {
                    bundle.putString(Constants.Bundle.Title, "Product")
                }
                bundle.putString(Constants.Bundle.SelectedImageReview, selectedImageReview)
                bundle.putStringArrayList(Constants.Bundle.AllImageReview, allImageReviews)
                val intent = Intent(activity as AppCompatActivity, AllPhotoSliderActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)

            }

            // Same as the first image but selects index 2.
            R.id.image_view_3 -> {
                val selectedImageReview: String?
                val allImageReviews: ArrayList<String>?
                selectedImageReview = reviewImages!![2]
                allImageReviews = reviewImages

                val bundle = Bundle()

                toolbar.title?.let {
                    bundle.putString(Constants.Bundle.Title, it.toString())
                } ?: run {
                    bundle.putString(Constants.Bundle.Title, "Product")
                }
                bundle.putString(Constants.Bundle.SelectedImageReview, selectedImageReview)
                bundle.putStringArrayList(Constants.Bundle.AllImageReview, allImageReviews)
                val intent = Intent(activity as AppCompatActivity, AllPhotoSliderActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // Reads the clicked review and the full list from tags on the view and passes them as
            // Parcelables rather than URL strings. A missing tag becomes null, while a tag of
            // another type throws ClassCastException.
            R.id.other_customer_image_product -> {
                val otherCustomerReview =
                        c.getTag(R.string.tag_other_customer_review) as ImageWithReview?
                val allOtherCustomerReview =
                        c.getTag(R.string.tag_all_other_customer_review) as ArrayList<ImageWithReview>?
                val bundle = Bundle()

                toolbar.title?.let {
                    bundle.putString(Constants.Bundle.Title, it.toString())
                } ?: run {
                    bundle.putString(Constants.Bundle.Title, "Product")
                }
                bundle.putParcelable(Constants.Bundle.SelectedImageReview, otherCustomerReview)
                bundle.putParcelableArrayList(
                        Constants.Bundle.AllImageReview,
                        allOtherCustomerReview
                )
                NavigationHelper.openImageReview(requireActivity() as AppCompatActivity, bundle)

            }

            // Opens the full review list with the product id, sugar type and title, passing this
            // fragment and Constants.RequestCode.Review to NavigationHelper.openReview.
            R.id.textview_image_more_count -> {
                val bundle = Bundle()
                currentProductId?.let {
                    bundle.putLong(Constants.Bundle.Product_Id, it)
                }
                // sugar_type is converted with toInt() and is left out of the bundle when the
                // response or the field is null.
                productScreenResponse?.resbody?.sugar_type?.let { bundle.putInt(Constants.Bundle.SugarType, it.toInt()) }
                bundle.putString(Constants.Bundle.Title, productScreenResponse?.resbody?.title)

                NavigationHelper.openReview(this, bundle, Constants.RequestCode.Review)
            }

            // Builds a bundle with the tagged review, the tagged variant, the product and its
            // share URL, title, image, id and sugar type, then opens the write-review screen.
            2131363985 -> {
                try {
                    val bundle = Bundle()
                    // The review tag may be null, but the variant cast on the next line is
                    // non-null. A view without a variant tag therefore throws, the catch prints
                    // it, and no screen opens.
                    val review = c.getTag(R.string.tag_review) as ReviewRequest?
                    val variants = c.getTag(R.string.tag_variant) as Variants
                    bundle.putParcelable(Constants.Bundle.Review, review)
                    bundle.putParcelable(Constants.Bundle.Product, productScreenResponse?.resbody)
                    bundle.putParcelable(Constants.Bundle.Variant, variants)
                    bundle.putString(Constants.Bundle.SHARE_NAV_URL, shareNavUrl)
                    bundle.putString(Constants.Bundle.Title, productScreenResponse?.resbody?.title)
                    bundle.putString(Constants.Bundle.ImageSrc, productScreenResponse?.resbody?.image?.src)
                    productScreenResponse?.resbody?.id?.let {
                        bundle.putLong(Constants.Bundle.Product_Id, it.toLong())
                    }
                    productScreenResponse?.resbody?.sugar_type?.let {
                        bundle.putInt(Constants.Bundle.SugarType, it.toInt())
                    }
                    // The bag count is added only when the text is non-empty; for example, "3"
                    // becomes the Int 3.
                    if (textViewBagCount?.text?.toString()?.isNotEmpty() == true) {
                        bundle.putInt(Constants.Bundle.Bag_Quantity, textViewBagCount?.text.toString().toInt())
                    }
                    NavigationHelper.openWriteReview(this, bundle, Constants.RequestCode.Review)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Checks the session first; the outcome is reported through the SessionCallback passed
            // here.
            R.id.textview_write_review -> {
                SessionManager.restoreSession(activity as AppCompatActivity, object : SessionCallback {
                    override fun onUserSession(message: String?) {
                        val sugarHttpHandler = object : SugarHttpHandler() {
                            override fun execute() {
                            }
                        }
                        sugarHttpHandler.start()
                    }

                    // Shows a dialog with the login-for-review message through ClickDialog, and
                    // gives it a positive and a negative button.
                    override fun onDeviceIdReady(message: String?) {
                        val appCompatActivity = activity as AppCompatActivity
                        val string = resources.getString(R.string.title_login_for_review)
                        ClickDialog.show(appCompatActivity, string)
                        ClickDialog.addPositiveButton({ })
                        ClickDialog.addNegativeButton({ })
                    }
                })
            }

            // Add-to-cart for a build-your-own box. Each option must have a product_options_kit
            // chosen before the box can be sent.
            2131362010 -> {
                val sugarOptions = recyclerview_chooseProduct.adapter as? SugarOptionsAdapter
                sugarOptions?.options?.let { optionsList ->
                    val options = optionsList.filter { it.product_options_kit == null }

                    val optionsName = options.map { it.title }

                    if (optionsName.isEmpty()) {
                        val product = fragmentProductBinding.product

                        // Stock is checked on the variant held by the binding. When it is out of
                        // stock, the out-of-stock snackbar shows and no request is made.
                        if (isInStock(fragmentProductBinding.variants)) {
                            // Every option's kit is collected in list order. The box uses the
                            // product id and the id of its first variant.
                            val kitOptions = ArrayList(optionsList.map { it.product_options_kit })
                            val productId = product?.id
                            val variantId = product?.variants?.get(0)?.id
                            val productWithKit = ProductWithKit(productId, variantId, null, null, kitOptions, quantity, 0)
                            quantity?.let { FreshchatRestorer.saveCollectionId(requireContext(), it) }

                            initWebServiceCallProductWithSelection(productWithKit)
                        } else {
                            Snackbar.make(button_choose_product_add_to_cart, resources.getString(R.string.title_out_of_stock_build_your_own_box), Snackbar.LENGTH_LONG).show()
                        }

                    } else {
                        Snackbar.make(button_choose_product_add_to_cart, resources.getString(R.string.title_pick_a_variant), Snackbar.LENGTH_LONG).show()
                    }
                }
            }

            // Same flow as the previous branch, except that ProductWithKit is built without the
            // trailing 0 argument.
            2131362013 -> {
                val sugarOptions = recyclerview_chooseProduct.adapter as? SugarOptionsAdapter
                sugarOptions?.options?.let { optionsList ->
                    val options = optionsList.filter { it.product_options_kit == null }

                    val optionsName = options.map { it.title }

                    if (optionsName.isEmpty()) {
                        val product = fragmentProductBinding.product

                        if (isInStock(fragmentProductBinding.variants)) {
                            val kitOptions = ArrayList(optionsList.map { it.product_options_kit })
                            val productId = product?.id
                            val variantId = product?.variants?.get(0)?.id
                            val productWithKit = ProductWithKit(productId, variantId, null, null, kitOptions, quantity)
                            quantity?.let { FreshchatRestorer.saveCollectionId(requireContext(), it) }

                            initWebServiceCallProductWithSelection(productWithKit)
                        } else {
                            Snackbar.make(button_choose_product_add_to_cart, resources.getString(R.string.title_out_of_stock_build_your_own_box), Snackbar.LENGTH_LONG).show()
                        }

                    } else {
                        Snackbar.make(button_choose_product_add_to_cart, resources.getString(R.string.title_pick_a_variant), Snackbar.LENGTH_LONG).show()
                    }
                }
            }

            // A variant chip inside the choose-product list. The chip's plain tag holds its
            // VariantSelectAdapter, and R.string.tag_clicked_variants holds the variant.
            2131362183 -> {
                val variants = c.getTag(R.string.tag_clicked_variants) as? Variants
                val variantSelectAdapter = c.tag as VariantSelectAdapter?
                variantSelectAdapter?.setSelectedVariantId(variants?.id.toString())
                recyclerview_chooseProduct.setTag(R.string.tag_clicked_variants, variants)
                val clickedIndex = c.getTag(R.string.tag_index) as? Int
                recyclerview_chooseProduct.setTag(R.string.tag_clicked_variants, variants)
                // The clicked variant and index are stored on recyclerview_chooseProduct, so later
                // code reading those tags sees the current choice. notifyDataSetChanged then
                // redraws the chips.
                recyclerview_chooseProduct.setTag(R.string.tag_index, clickedIndex)
                variantSelectAdapter?.notifyDataSetChanged()
                showVariantImages(variants)
            }

            // The snackbar's action button opens the cart, tagged with ProductScreenActivity as
            // the source.
            R.id.snackbar_action -> {
                NavigationHelper.openCart(activity as ProductScreenActivity, Constants.Activity.ProductScreenActivity)
            }

            // A regular variant click. It sets the selection, then refreshes the wishlist state
            // and the offers for that variant, and records the variant's own handle as the
            // selected key.
            2131362184 -> {
                val variant = c.getTag(R.string.tag_variant) as Variants
                setSelectedVariant(variant)
                updateWishList(variant, currentProduct)
                this.checkWishlistStatus(variant)
                this.showOffers(variant)
                this.setSelectedVariantKey(variant.handle)
            }

            // Gift-card variants follow the same steps, but the selected key is the product's
            // handle, not the variant's.
            R.id.constraintlayout_gift_card_variants -> {
                val variant = c.getTag(R.string.tag_gift_variant) as Variants
                setSelectedGiftVariant(variant)
                updateWishList(variant, currentProduct)
                this.checkWishlistStatus(variant)
                this.showOffers(variant)
                this.setSelectedVariantKey(currentProduct?.handle)
            }

            // Logs the cart event through EventTracker2 before opening the cart.
            2131362193 -> {
                EventTracker2.logCart(activity as Context)
                NavigationHelper.openCart(activity as ProductScreenActivity, Constants.Activity.ProductScreenActivity)
            }

            // The label is chosen from the state before toggle() runs. If the list was expanded it
            // will collapse, so the label reads "more"; otherwise it reads "less". Both paths send
            // the same two section-expanded analytics calls.
            2131363984 -> {
                if (offersAdapter?.isExpanded() == true) {
                    txtview_show_more.text = txtview_show_more.resources.getString(R.string.more)
                    AnalyticsEvents.logProductSectionExpanded(
                            context,
                            resources.getString(R.string.title_available_offers),
                            fragmentProductBinding.product?.title,
                            fragmentProductBinding.product?.product_type
                    )
                    AnalyticsEventDispatcher.trackProductSectionExpanded(
                            activity as ProductScreenActivity,
                            resources.getString(R.string.title_available_offers),
                            fragmentProductBinding.product?.title,
                            fragmentProductBinding.product?.product_type
                    )
                } else {
                    txtview_show_more.text = txtview_show_more.resources.getString(R.string.less)
                    AnalyticsEvents.logProductSectionExpanded(
                            context,
                            resources.getString(R.string.title_available_offers),
                            fragmentProductBinding.product?.title,
                            fragmentProductBinding.product?.product_type
                    )
                    AnalyticsEventDispatcher.trackProductSectionExpanded(
                            activity as ProductScreenActivity,
                            resources.getString(R.string.title_available_offers),
                            fragmentProductBinding.product?.title,
                            fragmentProductBinding.product?.product_type
                    )
                }
                offersAdapter?.toggle()
            }

            // Checks that the pincode has exactly 6 characters. For example, "56001" (5
            // characters) shows the error, while "560010" is sent to initWebserviceCallPincode.
            R.id.button_submit -> {
                AnalyticsEventDispatcher.trackEddCheck(requireActivity(), "product_detail_screen")

                if (editext_pincode.text?.length != 6) {
                    // textview_pincode_message is a WebView, so the error text from string
                    // resources is loaded as page data with UTF-8 and made visible.
                    textview_pincode_message.settings.javaScriptEnabled = true
                    textview_pincode_message.loadDataWithBaseURL(
                            null,
                            textinput_pincode.resources.getString(R.string.title_pincode_should_valid_error_pdp),
                            null,
                            "charset=UTF-8",
                            null
                    )
                    textview_pincode_message.visibility = View.VISIBLE

                } else {
                    // A null text reaches this branch only when its length is null, which is not
                    // 6, so the "" fallback only satisfies the type.
                    initWebserviceCallPincode(editext_pincode.text?.toString() ?: "")
                }

            }

            // Wishlist toggle, allowed only for a user session; a device-id session gets the
            // login-for-wishlist dialog instead.
            2131362060 -> {
                SessionManager.restoreSession(activity as AppCompatActivity, object : SessionCallback {
                    override fun onUserSession(message: String?) {
                        val wishlisted = selectedVariant?.isWishlisted
                        if (wishlisted == true) {
                            // The clicked view is passed on, together with the list from
                            // getWishList(), for both removing and adding.
                            removeFromWishList(getWishList(), c)
                        } else if (wishlisted == false) {
                            addToWishList(getWishList(), c)
                        }
                    }

                    override fun onDeviceIdReady(message: String?) {
                        val appCompatActivity = activity as AppCompatActivity
                        val string = resources.getString(R.string.title_login_for_wishlist)
                        ClickDialog.show(appCompatActivity, string)
                        ClickDialog.addPositiveButton({ })
                        ClickDialog.addNegativeButton({ })
                    }
                })
            }

            // Recently viewed card button. The action is chosen by comparing the button's current
            // text with string resources, so text that matches none of the four strings does
            // nothing.
            2131362035 -> {
                val view = c as AppCompatTextView
                val buttonText = view.text.toString()
                if (buttonText == view.resources.getString(R.string.title_add_to_cart_collection)) {
                    // The product comes from the tag on the clicked view, but the analytics
                    // position is read from button_recently_viewed_add_to_cart's tag.
                    val recentlyViewed = view.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    val position = button_recently_viewed_add_to_cart.getTag(R.string.position_recently) as? Int
                    // The cart item uses the recently viewed product and variant ids with this
                    // screen's quantity.
                    val cartProduct = SingleProduct(recentlyViewed?.product_id, recentlyViewed?.variant_id, null, null, quantity, 0)
                    AnalyticsEvents.logRecentProductClick(
                            activity as AppCompatActivity,
                            fragmentProductBinding.product?.title,
                            fragmentProductBinding.variants?.title,
                            position,
                            recentlyViewed?.title,
                            recentlyViewed?.variant_title
                    )
                    AnalyticsEventDispatcher.trackOfferShare(
                            activity as AppCompatActivity,
                            fragmentProductBinding.product?.title,
                            fragmentProductBinding.variants?.title,
                            position,
                            recentlyViewed?.title,
                            recentlyViewed?.variant_title
                    )
                    this.recentSingleProductAddToCart(cartProduct, recentlyViewed)
                } else if (buttonText == view.resources.getString(R.string.title_select_shade_collection)) {
                    val recentlyViewed = view.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    AnalyticsEventDispatcher.trackActionTriple(activity as AppCompatActivity, "select_shade", "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    // toolbar.title is cast to String?, so a title held as another CharSequence
                    // type throws here.
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    // The product id is sent as text; a null product gives "null".
                    bundle.putString("id", recentlyViewed?.product_id.toString())
                    NavigationHelper.openCollection(activity as AppCompatActivity, recentlyViewed?.handle, Constants.RequestCode.CollectionActivity, bundle)
                } else if (buttonText == view.resources.getString(R.string.title_select_value_collection)) {
                    val recentlyViewed = view.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    AnalyticsEventDispatcher.trackActionTriple(activity as AppCompatActivity, "select_value", "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", recentlyViewed?.product_id.toString())
                    NavigationHelper.openCollection(activity as AppCompatActivity, recentlyViewed?.handle, Constants.RequestCode.CollectionActivity, bundle)
                } else if (buttonText == view.resources.getString(R.string.title_choose_product_collection)) {
                    val recentlyViewed = view.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    AnalyticsEventDispatcher.trackActionTriple(activity as AppCompatActivity, "choose_products", "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", recentlyViewed?.product_id.toString())
                    NavigationHelper.openCollection(activity as AppCompatActivity, recentlyViewed?.handle, Constants.RequestCode.CollectionActivity, bundle)
                }
            }

            // Similar product card button. It works like the recently viewed branch but reads
            // R.string.tag_similar_product_add_to_cart and takes its position from
            // button_similar_product_add_to_cart.
            2131362047 -> {
                val view = c as AppCompatTextView
                val buttonText = view.text.toString()
                if (buttonText == view.resources.getString(R.string.title_add_to_cart_collection)) {
                    val similarProduct = view.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
                    val position = button_similar_product_add_to_cart.getTag(R.string.position_similar) as? Int
                    val cartProduct = SingleProduct(similarProduct?.product_id, similarProduct?.variant_id, null, null, quantity, 0)
                    AnalyticsEvents.logSimilarProductClick(
                            activity as AppCompatActivity,
                            fragmentProductBinding.product?.title,
                            fragmentProductBinding.variants?.title,
                            position,
                            similarProduct?.title,
                            similarProduct?.variant_title
                    )
                    AnalyticsEventDispatcher.trackMultiFieldNamedEvent(
                            activity as AppCompatActivity,
                            fragmentProductBinding.product?.title,
                            fragmentProductBinding.variants?.title,
                            position,
                            similarProduct?.title,
                            similarProduct?.variant_title
                    )
                    // Adding to the cart goes through addSimilarProductToCart with both the built
                    // item and the tagged product.
                    this.addSimilarProductToCart(cartProduct, similarProduct)
                } else if (buttonText == view.resources.getString(R.string.title_select_shade_collection)) {
                    val similarProduct = view.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
                    AnalyticsEventDispatcher.trackActionTriple(activity as AppCompatActivity, "select_shade", "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", similarProduct?.product_id.toString())
                    NavigationHelper.openCollection(activity as AppCompatActivity, similarProduct?.handle, Constants.RequestCode.CollectionActivity, bundle)
                } else if (buttonText == view.resources.getString(R.string.title_select_value_collection)) {
                    val similarProduct = view.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
                    AnalyticsEventDispatcher.trackActionTriple(activity as AppCompatActivity, "select_value", "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", similarProduct?.product_id.toString())
                    NavigationHelper.openCollection(activity as AppCompatActivity, similarProduct?.handle, Constants.RequestCode.CollectionActivity, bundle)
                } else if (buttonText == view.resources.getString(R.string.title_choose_product_collection)) {
                    val similarProduct = view.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
                    AnalyticsEventDispatcher.trackActionTriple(activity as AppCompatActivity, "choose_products", "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", similarProduct?.product_id.toString())
                    NavigationHelper.openCollection(activity as AppCompatActivity, similarProduct?.handle, Constants.RequestCode.CollectionActivity, bundle)
                }
            }

            // Tapping the rating area requests focus on the view-all text, which works even in
            // touch mode.
            R.id.layout_rate -> {
                txtview_view_all.requestFocusFromTouch()
            }
        }
    }
}
