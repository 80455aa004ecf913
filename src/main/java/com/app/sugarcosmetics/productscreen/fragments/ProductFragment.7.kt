/*
 * Drives a product detail screen: it keeps the chosen product and variant in cart, wishlist and
 * gift-card request objects, and switches the screen's buttons and images to match. Selecting a
 * variant goes through selectVariant2. That call refreshes the gift-card request, moves the image
 * pager, highlights the variant in the gift adapter, then updates stock buttons, the wishlist
 * target and prices, in that order. The wishlist icon's state comes from the session callback in
 * checkWishlistStatus. Buttons are chosen from stock, release and dispatch data, and prepaid mode
 * is recorded in isPrepaid. Views come from synthetic imports, so these methods need the
 * fragment's view to exist.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.product.binding.ProductScreenBinding
import app.analytics.UpdateListener
import app.product.options.VariantSelectionListener
import app.productscreen.adapter.GiftVariantsAdapter
import app.productscreen.adapter.SingleProductPagerAdapter
import app.productscreen.adapter.VariantsAdapter
import app.core.main.productscreen.dialog.TermsAndConditionsDialog
import app.session.SessionCallback
import app.session.SessionManager
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.wishlist.WishList
import kotlinx.android.synthetic.main.fragment_product.*
import java.util.Date
import java.util.Locale

class ProductFragment : Fragment(), View.OnClickListener, VariantSelectionListener, UpdateListener {
    lateinit var fragmentProductBinding: ProductScreenBinding

    var reviewAdapter: SingleProductPagerAdapter? = null
    var optionsAdapter: VariantsAdapter? = null
    var htmlAdapter: GiftVariantsAdapter? = null
    var title: String? = ""
    var productHandle: String = ""
    /**
     * Stock count a variant must strictly exceed to count as in stock in isInStock; with the
     * default 0, a quantity of 1 or more is enough.
     */
    var stockThreshold: Long = 0
    /**
     * Copied into a SingleProduct only when bindProduct first creates it; later changes are not
     * pushed into an existing SingleProduct.
     */
    var cartId: Long? = null
    var wishList: WishList? = null
    var singleProduct: SingleProduct? = null
    var product: Product? = null
    var productWithGiftCard: ProductWithGiftCard? = null
    var handle: String? = null
    var giftCardOptions: ProductOptionsGiftCard? = null
    var variantLiveData: MutableLiveData<Variants> = MutableLiveData()

    // Set once a prepaid button replaces the regular cart buttons
    var isPrepaid = false

    lateinit var reviewRequest: ReviewRequest


    fun setSelectedVariantKey(id: String?) {
        handle = id
    }

    /**
     * The icon state comes from variant1.isWishlisted when that is non-null. Otherwise it comes
     * from the wishlist body whose id equals the selected variant's product id. A body with no
     * variants marks the whole product as wishlisted; otherwise only its first variant's id is
     * compared. Nothing happens while the fragment has no activity.
     */
    fun checkWishlistStatus(variant1: Variants?) {
        activity?.let {
            SessionManager.restoreSession(it, object : SessionCallback {
                override fun onUserSession(userSession: String?) {
                    if (!shouldHideWishList()) {
                        // The fragment, not the anonymous callback, handles the click, hence the
                        // qualified this.
                        button_wish_list.setOnClickListener(this@ProductFragment)
                        if (variant1?.isWishlisted != null) {
                            if (variant1.isWishlisted == true) {
                                button_wish_list.setImageResource(R.drawable.ic_wish_list_vone_red)
                                selectedVariant?.isWishlisted = true
                            } else {
                                button_wish_list.setImageResource(R.drawable.ic_wish_list_vone)
                                selectedVariant?.isWishlisted = false
                            }
                        } else {
                            val wishListBody =
                                getWishListBodies()?.firstOrNull { it.id == selectedVariant?.product_id }
                            // An empty variant list on a matching body means the product itself
                            // was wishlisted, so any variant of it shows red.
                            if (wishListBody?.variants?.isEmpty() == true) {
                                if (wishListBody.id == selectedVariant?.product_id) {
                                    button_wish_list.setImageResource(R.drawable.ic_wish_list_vone_red)
                                    selectedVariant?.isWishlisted = true
                                } else {
                                    button_wish_list.setImageResource(R.drawable.ic_wish_list_vone)
                                    selectedVariant?.isWishlisted = false
                                }
                            } else if (wishListBody?.variants?.get(0)?.id == selectedVariant?.id) {
                                button_wish_list.setImageResource(R.drawable.ic_wish_list_vone_red)
                                selectedVariant?.isWishlisted = true
                            } else {
                                button_wish_list.setImageResource(R.drawable.ic_wish_list_vone)
                                selectedVariant?.isWishlisted = false
                            }
                        }
                        button_wish_list.visibility = View.VISIBLE
                    } else {
                        updateWishListButton(false)
                    }
                }

                // This path only shows or hides the button and attaches the click handler; it does
                // not set the icon.
                override fun onDeviceIdReady(deviceId: String?) {
                    if (shouldHideWishList()) {
                        button_wish_list.visibility = View.GONE
                    } else {
                        button_wish_list.visibility = View.VISIBLE
                        button_wish_list
                            .setOnClickListener(this@ProductFragment)
                    }
                }
            })
        }
    }

    /**
     * Targets the product's first variant for the cart request, creating the SingleProduct once
     * and mutating it afterwards. A product with an empty variant list makes get(0) throw. A null
     * product changes nothing.
     */
    fun bindProduct(product: Product?) {
        product?.let {
            if (singleProduct == null)
                singleProduct = SingleProduct(
                    product.id,
                    product.variants?.get(0)?.id,
                    null,
                    null,
                    cartId,
                    0
                )
            else {
                singleProduct?.product_id = product.id
                singleProduct?.variant_id = product.variants?.get(0)?.id
            }
            // The variant is stored on the views under R.string.tag_variant, so code that holds
            // only the view can read it back with getTag.
            fragmentProductBinding.layoutProductDetails?.imageViewProduct
                ?.setTag(R.string.tag_variant, product.variants?.get(0))
            fragmentProductBinding.layoutProductDetails?.textViewPrice
                ?.setTag(R.string.tag_variant, product.variants?.get(0))
            setReviewProductId(product.id)
        }
    }

    /**
     * A quantity above stockThreshold is enough. Otherwise a variant with no dispatch date still
     * counts as in stock, for example quantity 0 with a null dispatch_date returns true. A null
     * variant is never in stock.
     */
    fun isInStock(variant: Variants?): Boolean {
        return if (variant != null) {
            if (variant.inventory_quantity != null && variant.inventory_quantity!!.toInt() > stockThreshold) {
                return true
            }
            return variant.dispatch_date.isNullOrEmpty()
        } else false
    }

    fun showProductContent() {
        layout_viewpager.visibility = View.VISIBLE
        layout_product_content.visibility = View.VISIBLE
    }

    /**
     * Reuses the existing WishList by overwriting its ids, so other holders of that object see the
     * new product and variant.
     */
    fun updateWishList(selectedVariant: Variants?, selectedProduct: Product?) {
        if (wishList == null)
            wishList =
                WishList(selectedProduct?.id, selectedVariant?.id)
        else {
            wishList?.product_id = selectedProduct?.id
            wishList?.variant_id = selectedVariant?.id
        }
        setSelectedVariantAndProduct(selectedVariant, selectedProduct)
    }

    /**
     * A new request is built with 0 in its last argument, while an existing one gets quantity 1
     * and keeps its product id.
     */
    fun updateProductWithGiftCard(selectedVariant: Variants?) {
        if (productWithGiftCard == null)
            productWithGiftCard =
                ProductWithGiftCard(
                    product?.id,
                    selectedVariant?.id,
                    null,
                    null,
                    null,
                    null,
                    0
                )
        else {
            productWithGiftCard?.variant_id = selectedVariant?.id
            productWithGiftCard?.quantity = 1
        }

        // Runs before giftCardOptions is attached, so any change this call makes to that field is
        // included in the request published below.
        updateGiftCardDetails()
        productWithGiftCard?.product_options_giftcard = giftCardOptions
        fragmentProductBinding.viewModel?.productWithGiftCardLiveData?.value = productWithGiftCard
        fragmentProductBinding.layoutProductDetails?.imageViewProduct
            ?.setTag(R.string.tag_variant, selectedVariant)
        fragmentProductBinding.layoutProductDetails?.textViewPrice
            ?.setTag(R.string.tag_variant, selectedVariant)
        setReviewProductId(product?.id)
    }

    /** True when the date part of [releaseDate] is today or later. */
    fun hasReleaseDatePassed(releaseDate: String): Boolean {
        // Keeps the part before the first "T" of an ISO timestamp; a string without "T" is used
        // whole.
        val productReleaseDate = releaseDate.split("T")[0]
        // A zero-padded yyyy-MM-dd string sorts in calendar order, which makes the string
        // comparison below a valid date comparison; the format has no space, so the split keeps
        // the whole string.
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dateNew = sdf.format(Date())
        val currentDate = dateNew.split(" ")[0]
        return productReleaseDate >= currentDate
    }

    /** True when the date part of [launchDate] is today or later. */
    fun hasLaunchDatePassed(launchDate: String): Boolean {
        val productLaunchDate = launchDate.split("T")[0]
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dateNew = sdf.format(Date())
        val currentDate = dateNew.split(" ")[0]
        return productLaunchDate >= currentDate
    }

    /**
     * Dates are compared as strings, so they must share one zero-padded format to order correctly.
     * A release on or after dispatch switches to prepaid mode: the prepaid button shows and the
     * cart, notify and wishlist buttons are hidden. Types 0 and 1 show
     * button_choose_product_prepaid and type 2 shows the typeTwo variant. Otherwise notify-me
     * replaces the cart buttons. A null or other type changes nothing.
     */
    fun updateButtonsForType(releaseDate: String, dispatchDate: String, type: Int?) {
        when (type) {
            0 -> {
                if (releaseDate >= dispatchDate) {
                    button_choose_product_prepaid.visibility = View.VISIBLE
                    button_notify_me.visibility = View.GONE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_wish_list.visibility = View.GONE

                    isPrepaid = true
                } else {
                    button_notify_me.visibility = View.VISIBLE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_choose_product_prepaid_typeTwo.visibility = View.GONE

                }
            }
            1 -> {
                if (releaseDate >= dispatchDate) {
                    button_choose_product_prepaid.visibility = View.VISIBLE
                    button_notify_me.visibility = View.GONE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_wish_list.visibility = View.GONE

                    isPrepaid = true
                } else {
                    button_notify_me.visibility = View.VISIBLE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_choose_product_prepaid_typeTwo.visibility = View.GONE
                }
            }
            2 -> {
                if (releaseDate >= dispatchDate) {
                    button_choose_product_prepaid_typeTwo.visibility = View.VISIBLE
                    button_notify_me.visibility = View.GONE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_wish_list.visibility = View.GONE

                    isPrepaid = true
                } else {
                    button_notify_me.visibility = View.VISIBLE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_choose_product_prepaid_typeTwo.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Passes the clicked view's R.string.tag_tnc tag to the dialog. A missing tag sends null, and
     * a non-String tag throws ClassCastException. requireFragmentManager throws when the fragment
     * is not attached.
     */
    fun showTermsDialog(v: View) {
        val tncDialogFragment = TermsAndConditionsDialog()
        val bundle = Bundle()
        bundle.putString(
            Constants.Bundle.Terms_Conditions,
            v.getTag(R.string.tag_tnc) as String?
        )
        tncDialogFragment.arguments = bundle
        tncDialogFragment.show(
            requireFragmentManager(),
            TermsAndConditionsDialog::class.java.name
        )
    }

    fun selectVariant2(variant: Variants?) {
        fragmentProductBinding.variants = variant
        updateProductWithGiftCard(variant)
        // A null image_id becomes the text "null" here, so the lookup gets that string instead of
        // null.
        var variPos = indexOfImage(variant?.image_id.toString())
        if (variPos != null) {
            // The pager and its page count move only once the image adapter exists; before that,
            // only the other updates below apply.
            if (reviewAdapter != null) {
                viewpager_single_product.currentItem = variPos
                updatePageIndicatorCount(variant?.images?.size)
                reviewAdapter?.setProducts(variant?.images)
            }
        }
        htmlAdapter?.setSelectedId(variant?.id.toString())
        // A full refresh is needed so the previously highlighted item is redrawn as unselected
        // too.
        htmlAdapter?.notifyDataSetChanged()
        bindVariants(variant)

        updateStockButtons(variant, 3)
        // The binding's variants was set to variant at the start, so the wishlist target is the
        // variant just selected.
        updateWishList(fragmentProductBinding.variants, product)
        updateVariantPrices(variant)
    }


}
