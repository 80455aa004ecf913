/*
 * Binds a product to the product screen with its first variant as the default selection, wires the
 * purchase buttons to this fragment, and reports a product view to two analytics dispatchers. It
 * also switches the purchase buttons for one variant according to its stock. The product is kept
 * on both this fragment and fragmentProductBinding, and title and collectionName feed the
 * analytics calls. bindProductDataV1 reads views through requireView(), so it needs the view and
 * binding to exist. updateStockButtonsVariant compares inventory against the mutable
 * stockThreshold field.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.product.binding.ProductScreenBinding
import app.product.options.VariantSelectionListener
import app.session.ProductKind
import app.analytics.AnalyticsEventDispatcher
import app.shop.core.analytics.ProductEventTracker
import app.analytics.UpdateListener
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.addtocart.SingleProduct

/**
 * The fragment receives its own button clicks, variant selections and update callbacks through the
 * implemented interfaces.
 */
class ProductFragment : Fragment(), View.OnClickListener, VariantSelectionListener, UpdateListener {

    lateinit var fragmentProductBinding: ProductScreenBinding
    /**
     * Stock quantities at or below this value count as unavailable for add to cart.
     */
    var stockThreshold: Long = 0
    var product: Product? = null
    /**
     * This goes to both analytics calls unchanged, so it is reported as null unless set before
     * binding.
     */
    var collectionName: String? = null

    var singleProduct: SingleProduct? = null
    
    /**
     * This is nullable but starts empty, and it is the first label passed to both product view
     * events.
     */
    var title: String? = ""

    /**
     * memberId reaches analytics only, in the slot after the product image source.
     */
    fun bindProductDataV1(product: Product?, memberId: String?) {
        // The fragment and binding hold the same product, and most later reads in this method go
        // through the binding.
        this.product = product

        fragmentProductBinding.product = product
        setToolbarTitle(product?.title)
        setupProductImages(product)
        // The first variant is the default selection. A non-null but empty variants list makes
        // get(0) throw, so the list needs at least one entry.
        bindSelectedVariant(product?.variants?.get(0))
        // The !! assertions throw when productContent or its views are not bound, so this must run
        // after the binding is inflated.
        fragmentProductBinding.productContent?.mainImage!!.setTag(R.string.tag_variant, product?.variants?.get(0))
        // Both the main image and the title text carry the same first variant under the
        // tag_variant key.
        fragmentProductBinding.productContent?.titleText!!.setTag(R.string.tag_variant, product?.variants?.get(0))

        setReviewProductId(product?.id)
        showChooseProductList(product?.sugar_options)
        updateStockButtons2(product?.variants?.get(0), 2)

        // requireView() throws unless the fragment's view exists, so call this method only between
        // view creation and view destruction.
        requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).setOnClickListener(this)
        // Both prepaid text views and the choose-product add-to-cart button share this fragment's
        // click handler.
        requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid_typeTwo).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid).setOnClickListener(this)

        // Offers, like the default selection, come from the first variant.
        showOffers(product?.variants?.get(0))
        setHtmlBodies(product?.html_body_v2)
        onDataReset()
        setupYouTubePlayer(product?.youtube_id)
        setSelectedVariantKey(product?.handle)
        // The wishlist calls use the variant held on the binding, not the product's first variant
        // directly.
        updateWishList(fragmentProductBinding.variants, product)
        checkWishlistStatus(fragmentProductBinding.variants)

        // Product view analytics
        val productState = if (isInStock(fragmentProductBinding.variants)) "in stock" else "oos"
        val sugarTypeText = ProductKind.toLabel(fragmentProductBinding.product?.sugar_type)

        val viewedProduct = fragmentProductBinding.product
        val averageRating = viewedProduct?.rating?.average

        val price: Double? = fragmentProductBinding.product?.variants?.get(0)?.price

        // Example: compare_at_price 499 and price 399 give a discount of 100. The result is null
        // when either value is missing.
        val discount = if (price != null) {
            // A compare_at_price below price gives a negative result, for example 399 and 499 give
            // -100.
            fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble()?.minus(price)
        } else {
            null
        }

        // The cast throws when the fragment is not attached to an AppCompatActivity.
        ProductEventTracker.trackProductView(
            activity as AppCompatActivity,
            title,
            fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title,
            fragmentProductBinding.product?.id,
            fragmentProductBinding.product?.product_type,
            fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            fragmentProductBinding.product?.variants?.get(0)?.price,
            discount,
            productState,
            sugarTypeText,
            fragmentProductBinding.product?.sugar_options?.size,
            collectionName,
            fragmentProductBinding.product?.image?.src,
            memberId,
            averageRating,
            viewedProduct?.rating?.count,
            viewedProduct?.images,
            viewedProduct?.tags,
            fragmentProductBinding.product?.variants?.get(0)?.dispatch_label
        )

        // This reports the same fields as the product view event, without the dispatch label.
        AnalyticsEventDispatcher.trackProductView(
            activity as AppCompatActivity,
            title,
            fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title,
            fragmentProductBinding.product?.id,
            fragmentProductBinding.product?.product_type,
            fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            fragmentProductBinding.product?.variants?.get(0)?.price,
            discount,
            productState,
            sugarTypeText,
            fragmentProductBinding.product?.sugar_options?.size,
            collectionName,
            fragmentProductBinding.product?.image?.src,
            memberId,
            averageRating,
            viewedProduct?.rating?.count,
            viewedProduct?.images,
            viewedProduct?.tags
        )
    }

    /**
     * The checks run in order: no variant, stock above stockThreshold, a dispatch date, and
     * otherwise notify-me. Only the pre-order case uses screenWidth.
     */
    fun updateStockButtonsVariant(variants: Variants?, screenWidth: Int?) {
        // A null variant hides notify-me, add-to-cart and prepaid together, so no purchase action
        // is offered.
        if (variants == null) {
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).setVisibility(View.GONE)
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).setVisibility(View.GONE)
            requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid).setVisibility(View.GONE)
        }
        else if (variants.inventory_quantity!=null && variants.inventory_quantity?.toInt()!! > stockThreshold) {
            // Here the quantity is known and above the threshold, for example 3 with the default
            // threshold of 0. This branch sets the add-to-cart text, background and enabled state
            // but not its visibility.
            updateAddToCartButton(variants)
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).setVisibility(View.GONE)
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).setText(
                resources.getString(
                    R.string.title_add_to_cart
                )
            )
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).setBackground(
                resources.getDrawable(
                    R.drawable.drawable_rounded_corner_black_background_add_to_cart_vone
                )
            )
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).setEnabled(true)
            // The prepaid view is hidden because add to cart is offered directly.
            requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid).setVisibility(View.GONE)
        } else if (!variants.dispatch_date.isNullOrEmpty()) {
            // This branch is reached both when the quantity is null and when it is at or below the
            // threshold, as long as a dispatch date is present.
            showPreOrderLabel(variants, screenWidth)
        } else {
            // Here the variant is not above the threshold and has no dispatch date, so notify-me
            // is the only action shown.
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).setVisibility(View.VISIBLE)
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).setVisibility(View.GONE)
            requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid).setVisibility(View.GONE)
        }
    }

}
