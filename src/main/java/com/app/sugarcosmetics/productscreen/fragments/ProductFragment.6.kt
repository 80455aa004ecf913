/*
 * Product detail screen fragment that fills a data binding with a product and its first variant,
 * sets up the horizontal lists of recently viewed and similar products, and reports the product
 * view to two analytics trackers. Selections made on the screen live in nullable fields that are
 * created on first use and then updated in place. The swatch selection and review request are also
 * stored as view tags on the product content, and the swatch and single-product objects are pushed
 * into the binding's view model live data. Cart, gift card and pincode calls are handed to handler
 * objects that receive this fragment. Most methods need the fragment's view and binding to exist
 * first.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventDispatcher
import app.analytics.UpdateListener
import app.analytics.WebEngageTracker
import app.product.binding.ProductScreenBinding
import app.product.options.VariantSelectionListener
import app.productscreen.adapter.RecentlyViewedAdapter
import app.productscreen.adapter.SimilarProductsAdapter
import app.session.ProductKind
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.rd.PageIndicatorView

class ProductFragment : Fragment(), View.OnClickListener, VariantSelectionListener, UpdateListener {
    /**
     * The title is sent as the first text value of both analytics events in bindProduct4.
     */
    var title = ""

    var product: Product? = null
    var selectedVariant: Variants? = null

    /**
     * collectionName is read only when the product view is reported, and it stays null unless
     * assigned from outside.
     */
    var collectionName: String? = null

    /**
     * This must be assigned before any method here touches the binding, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentProductBinding: ProductScreenBinding
    /**
     * cartId is copied into ProductWithSwatches only when that object is first created, so a later
     * change does not reach an existing selection.
     */
    var cartId: Long? = null
    /**
     * When the badge view is null, updateQuantityBadge changes only the binding's price.
     */
    var cartBadgeView: TextView? = null

    /**
     * Only the price pair is copied into the variant the binding already holds, and its other
     * fields are left alone. Nothing happens when the binding has no variant.
     */
    fun updateVariantPrices(variants: Variants?) {
        fragmentProductBinding.variants?.price = variants?.price
        fragmentProductBinding.variants?.compare_at_price = variants?.compare_at_price
    }

    fun showRecentlyViewed(resbody: List<RecentlyViewedProduct>) {
        // This needs an attached view, because view!! throws otherwise. The adapter also needs the
        // host to be a ProductScreenActivity, or the cast throws.
        view!!.findViewById<RecyclerView>(R.id.recyclerview_recently_viewed_products).layoutManager = LinearLayoutManager(requireActivity() as AppCompatActivity?, RecyclerView.HORIZONTAL, false)

        // The variant and product titles are read from the binding as they are at the time of this
        // call.
        view!!.findViewById<RecyclerView>(R.id.recyclerview_recently_viewed_products).adapter = RecentlyViewedAdapter(requireActivity() as ProductScreenActivity, resbody, this, fragmentProductBinding.variants?.title, fragmentProductBinding.product?.title)
    }

    fun setSelectedVariantAndProduct(selectedVariant: Variants?, product: Product?) {
        this.product = product
        this.selectedVariant = selectedVariant
    }

    fun showSimilarProducts(resbody: ArrayList<SimilarProduct>) {
        view!!.findViewById<RecyclerView>(R.id.recyclerview_similar_products).layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)

        view!!.findViewById<RecyclerView>(R.id.recyclerview_similar_products).adapter = SimilarProductsAdapter(requireActivity() as ProductScreenActivity, resbody, this, fragmentProductBinding.variants?.title, fragmentProductBinding.product?.title)
    }
    /**
     * Only 1 and 2 are used as given. A null count leaves the indicator untouched. Zero, negatives
     * or anything from 3 up set the count to 3, so 7 images give a count of 3.
     */
    fun updatePageIndicatorCount(imgCount: Int?) {
        if (imgCount != null) {
            if(imgCount > 0 && imgCount < 3){
                view?.findViewById<PageIndicatorView>(R.id.indicator_single_product)?.count = imgCount
            } else{
                view?.findViewById<PageIndicatorView>(R.id.indicator_single_product)?.count = 3
            }
        }
    }

    /**
     * The product and its first variant are bound first because the later steps read the variant
     * back from the binding. An empty variant list makes get(0) throw.
     */
    fun bindProduct4(product: Product?, referredFrom: String?) {
        fragmentProductBinding.product = product
        fragmentProductBinding.variants = product?.variants?.get(0)
        setToolbarTitle(product?.title)
        setupProductImages(product)
        bindVariants(fragmentProductBinding.variants)
        this.onMessageReceived(product?.body_html)
        setupYouTubePlayer(product?.youtube_id)
        bindProduct(product)
        // singleProduct is whatever the field holds at this point, and it may still be null.
        fragmentProductBinding.viewModel?.singleProductLiveData()?.setValue(singleProduct)
        updateStockButtons(fragmentProductBinding.variants, 0)
        showOffers(fragmentProductBinding.variants)
        setHtmlBodies(product?.html_body_v2)
        onDataReset()
        setSelectedVariantKey(fragmentProductBinding.product?.handle)

        updateWishList(fragmentProductBinding.variants, product)
        this.checkWishlistStatus(fragmentProductBinding.variants)
        // The stock status is sent as the label "in stock" or "oos".
        val productStockStatus = if (this.isInStock(fragmentProductBinding.variants)) "in stock" else "oos"
        val productSugarType = ProductKind.toLabel(fragmentProductBinding.product?.sugar_type)
        val ratedProduct = fragmentProductBinding.product
        // productPrice receives the rating average, not a price. It stays null when the product
        // has no rating or no average.
        var productPrice: Double? = null
        if (ratedProduct?.rating != null && ratedProduct.rating?.average != null) {
            productPrice = ratedProduct.rating?.average
            ratedProduct.rating?.count
        }
        // The discount is an absolute amount taken from the first variant: compare-at price minus
        // price, so 500 and 400 give 100. It stays null if either value is missing.
        var discount: Double? = null
        val firstVariantPrice = fragmentProductBinding.product?.variants?.get(0)?.price
        if (firstVariantPrice != null) {
            val compareAtPrice = fragmentProductBinding.product?.variants?.get(0)?.compare_at_price
            if (compareAtPrice != null) {
                discount = compareAtPrice.toDouble() - firstVariantPrice
            }
        }

        // Both trackers get the same values in the same order, and this one also gets the first
        // variant's dispatch label. The activity cast throws if the fragment is detached.
        WebEngageTracker
            .productViewEvent(
                activity as AppCompatActivity,
                title,
                fragmentProductBinding.product?.title,
                fragmentProductBinding.variants?.title,
                fragmentProductBinding.product?.id,
                fragmentProductBinding.product?.product_type,
                fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
                fragmentProductBinding.product?.variants?.get(0)?.price,
                discount,
                productStockStatus,
                productSugarType,
                fragmentProductBinding.product?.sugar_options?.size,
                collectionName,
                fragmentProductBinding.product?.image?.src,
                referredFrom,
                productPrice,
                ratedProduct?.rating?.count,
                ratedProduct?.images,
                ratedProduct?.tags,
                fragmentProductBinding.product?.variants?.get(0)?.dispatch_label
            )
        AnalyticsEventDispatcher.trackProductView(activity as AppCompatActivity,
            title,
            fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title,
            fragmentProductBinding.product?.id,
            fragmentProductBinding.product?.product_type,
            fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            fragmentProductBinding.product?.variants?.get(0)?.price,
            discount,
            productStockStatus,
            productSugarType,
            fragmentProductBinding.product?.sugar_options?.size,
            collectionName,
            fragmentProductBinding.product?.image?.src,
            referredFrom,
            productPrice,
            ratedProduct?.rating?.count,
            ratedProduct?.images, ratedProduct?.tags)
    }

    /**
     * The gift card options are created once. Every call then copies the current name and email
     * from the view model's live data, so later edits replace earlier ones.
     */
    fun updateGiftCardDetails() {
        if (null == giftCardOptions) {
            giftCardOptions = ProductOptionsGiftCard()
            giftCardOptions?.name = fragmentProductBinding.viewModel?.nameLiveData()?.value
            giftCardOptions?.email = fragmentProductBinding.viewModel?.emailLiveData()?.value
        } else {
            giftCardOptions?.name = fragmentProductBinding.viewModel?.nameLiveData()?.value
            giftCardOptions?.email = fragmentProductBinding.viewModel?.emailLiveData()?.value
        }
    }

    /**
     * Set the title of the toolbar
     */
    fun setToolbarTitle(title: String?) {
        (view!!.findViewById<View>(R.id.toolbar) as Toolbar).title = title
    }

    /**
     * The first call creates the swatch selection. Every call pushes it to the view model's live
     * data.
     */
    fun selectVariant(variant: Variants?) {
        if (null == productWithSwatches) {
            // The product id and cartId are captured only here, and later calls change just
            // variant_id.
            productWithSwatches = ProductWithSwatches(product?.id, variant?.id, null, null, cartId, 0)
            fragmentProductBinding.viewModel?.productWithSwatchesLiveData()?.setValue(productWithSwatches)
        } else {
            productWithSwatches?.variant_id = variant?.id
            fragmentProductBinding.viewModel?.productWithSwatchesLiveData()?.setValue(productWithSwatches)
        }
        // The variant is tagged on both the content root and its content view so that either can
        // be read back. productContent and contentView must be non-null.
        fragmentProductBinding.productContent!!.root.setTag(R.string.tag_variant, variant)
        fragmentProductBinding.productContent!!.contentView!!.setTag(R.string.tag_variant, variant)
        // Each selection also refreshes the review request's product id, which comes from the
        // product field rather than the variant.
        setReviewProductId(product?.id)
    }

    fun setupVariantsRecycler() {
        view!!.findViewById<RecyclerView>(R.id.recyclerview_variants).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Only a positive quantity shows the badge. The quantity is stored in the binding's price and
     * shown truncated, so 2.7 shows "2". Zero, negative or null hides the badge and leaves the
     * price as it was.
     */
    fun updateQuantityBadge(quantity: Double?) {
        if (null != quantity && quantity > 0) {
            fragmentProductBinding.price = quantity
            cartBadgeView?.text = quantity.toInt().toString()
            cartBadgeView?.visibility = View.VISIBLE
        } else {
            cartBadgeView?.visibility = View.GONE
        }
    }

    /**
     * Add product with options
     */
    fun addProductWithGiftCard(sugarProductOption: ProductWithGiftCard?) {
        // The handler is built with this fragment and the current activity, then started at once.
        ProductWithGiftCardHandler(this, sugarProductOption, activity).start()
    }

    fun initWebServiceCallProductWithSelection(withKit: ProductWithKit?) {
        ProductWithSelectionHandler(this, withKit).start()
    }

    fun setReviewProductId(productId: Long?) {
        if (null == reviewRequest) {
            // The first call creates the review request with only the product id set and its other
            // seven fields null. Later calls change just the id.
            reviewRequest = ReviewRequest(productId, null, null, null, null, null, null, null)
        } else {
            reviewRequest?.product_id = productId
        }
        // The views are re-tagged on every call so that both always hold the current request
        // object.
        fragmentProductBinding.productContent!!.root.setTag(R.string.tag_review, reviewRequest)
        fragmentProductBinding.productContent!!.contentView!!.setTag(R.string.tag_review, reviewRequest)
    }

    /**
     * Start the web service call for the given pincode
     */
    fun initWebserviceCallPincode(pincode: String?) {
        PincodeHandler(this, pincode, activity).start()
    }
    /**
     * This selection state is shared by the methods above. Each field stays null until its method
     * first creates it.
     */
    var reviewRequest: ReviewRequest? = null
    var giftCardOptions: ProductOptionsGiftCard? = null
    var productWithSwatches: ProductWithSwatches? = null

    /**
     * singleProduct is never assigned in this class, and bindProduct4 only reads it.
     */
    var singleProduct: SingleProduct? = null

}
