package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventDispatcher
import app.analytics.UpdateListener
import app.analytics.WebEngageTracker
import app.product.binding.ProductScreenBinding
import app.product.options.VariantSelectionListener
import app.productscreen.adapter.SingleProductPagerAdapter
import app.session.ProductKind
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.review.ReviewStat

/**
 * This fragment shows one product: its variants, stock-dependent buttons, review bars and
 * analytics events. It also receives variant-selection and update callbacks.
 */
class ProductFragment: Fragment(), View.OnClickListener, VariantSelectionListener, UpdateListener {
    var title = ""
    var singleProduct: SingleProduct? = null
    var collectionName: String? = null
    var productId: Long? = null
    var product: Product? = null
    lateinit var fragmentProductBinding: ProductScreenBinding
    /**
     * A variant's inventory quantity must exceed this value before add to cart is offered.
     */
    var stockThreshold = 0L

    var inStock = false

    var reviewAdapter: SingleProductPagerAdapter? = null

    fun bindProduct3(product: Product?, source: String?) {
        this.product = product
        // The product is kept on both the fragment and the binding. Later reads in this method go
        // through the binding.
        fragmentProductBinding.product = product
        // Setting title of the product
        setToolbarTitle(product?.title)

        // Setting up product images
        setupProductImages(product)

        // Show variant card and recyclerview
        requireView().findViewById<CardView>(R.id.card_variant).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerview_variants).visibility = View.VISIBLE

        // Select the variant matching productId if productId is set and not 0
        if (productId != 0L && productId != null) {
            // Find the selected variant
            val variant = product?.variants?.firstOrNull { it.id == productId }
            // If variant found, select this product
            if (variant != null) {
                // Unselect the previously selected variant
                product?.variants?.firstOrNull { it.isSelected == true }?.isSelected = false
                // Select this variant
                product?.variants?.firstOrNull { it.id == productId }?.isSelected = true
            }
        }

        // Setup variants list
        setupVariantsList(product?.variants)

        // Update shades text
        val allShades = requireView().findViewById<TextView>(R.id.textview_all_shades)
        // The label shows the variant count with a plus sign. For example, 12 variants give "12+
        // shades".
        allShades.text = "${product?.variants?.size}+ shades"
        requireView().findViewById<TextView>(R.id.textview_all_shades).visibility = View.VISIBLE

        // Set HTML body
        setHtmlBodies(product?.html_body_v2)

        onDataReset()

        // Setup video player with the YouTube ID
        setupYouTubePlayer(product?.youtube_id)

        // Hide or update wishlist button
        if (inStock) {
            // When inStock is set, the wishlist button is hidden instead of being refreshed.
            requireView().findViewById<ImageView>(R.id.button_wish_list).visibility = View.GONE
        } else {
            updateWishList(fragmentProductBinding.variants, product)
        }

        // Check wishlist status
        checkWishlistStatus(fragmentProductBinding.variants)

        // Get stock status
        val stockStatus = getStockStatus(fragmentProductBinding.variants)

        // Get sugarFree Option
        val sugarFreeOption = ProductKind.toLabel(fragmentProductBinding.product?.sugar_type)

        // Get product average rating
        val productAverageRating = fragmentProductBinding.product?.rating?.average

        // Calculate discount
        val discount = fragmentProductBinding.product?.variants?.get(0)?.price?.toDouble()?.let { price ->
            fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble()?.minus(price)
        }

        // Price, MRP, discount and dispatch label all come from the first variant, not the
        // selected one. The discount is compare_at_price minus price, for example 599 - 499 = 100.
        // It is null if either value is missing. An empty variant list throws here.
        val mrp = fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble()
        val price = fragmentProductBinding.product?.variants?.get(0)?.price
        val dispatchLabel = fragmentProductBinding.product?.variants?.get(0)?.dispatch_label

        // Track product analytics events
        WebEngageTracker.productViewEvent(
            activity as AppCompatActivity, title, fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title, fragmentProductBinding.product?.id, fragmentProductBinding.product?.product_type, mrp,
            price, discount, stockStatus, sugarFreeOption, fragmentProductBinding.product?.sugar_options?.size, collectionName,
            fragmentProductBinding.product?.image?.src, source, productAverageRating,
            fragmentProductBinding.product?.rating?.count, fragmentProductBinding.product?.images, fragmentProductBinding.product?.tags, dispatchLabel
        )

        // This receives the same values as the call above, except for the dispatch label.
        AnalyticsEventDispatcher.trackProductView(
            activity as AppCompatActivity, title, fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title, fragmentProductBinding.product?.id, fragmentProductBinding.product?.product_type, mrp,
            price, discount, stockStatus, sugarFreeOption, fragmentProductBinding.product?.sugar_options?.size, collectionName,
            fragmentProductBinding.product?.image?.src, source, productAverageRating,
            fragmentProductBinding.product?.rating?.count, fragmentProductBinding.product?.images, fragmentProductBinding.product?.tags
        )
    }

    fun adjustViewsBasedOnStock(variants: Variants?, quantity: Int?) {
        // With no variant, both action buttons are hidden and the plain add-to-cart button is
        // shown disabled with the out-of-stock background.
        if (variants == null) {
            // Hide notify me and add to cart buttons
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility = View.GONE
            requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).visibility = View.GONE

            // Change background and disable add to cart button
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).background =
                resources.getDrawable(R.drawable.drawable_rounded_corner_out_of_stock_vone)
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).isEnabled = false

        } else {
            // A null inventory quantity skips the in-stock branch and goes straight to the
            // dispatch-date check. Only a quantity strictly above stockThreshold counts as in
            // stock. With the default threshold of 0, a quantity of 1 enables add to cart.
            variants.inventory_quantity?.toInt()?.let {
                // If variant quantity is enough for adding to cart, notify me button is hidden and add to cart button is displayed
                if (it > stockThreshold) {
                    updateChooseProductAddToCartButton(variants)
                    requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility = View.GONE
                    // Change background and enable add to cart button
                    requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).text = resources.getString(R.string.title_add_to_cart)
                    requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).background = resources.getDrawable(R.drawable.drawable_rounded_corner_black_background_add_to_cart_vone)
                    requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).isEnabled = true
                    // Returning here keeps the pre-order and notify-me handling below from
                    // overriding the add-to-cart state.
                    return
                }
            }
            // If the variant has a dispatch date, show the pre-order label
            if (!variants.dispatch_date.isNullOrEmpty()) {
                showPreOrderLabel(variants, quantity)
            } else {
                // If the variant does not have a dispatch date, show notify me and hide the prepaid label and add to cart button
                requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid_typeTwo).visibility = View.GONE
                requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).visibility = View.GONE
            }
        }
    }

    fun bindReviews(reviewCount: Int, averageRating: Double, reviewStats: List<ReviewStat>) {
        // Setting review count and average rating
        fragmentProductBinding.productContent.reviewsCountText.text = "$reviewCount Reviews"
        // The rating is formatted with the default locale to one decimal place. For example, 4.25
        // shows as "4.3", and some locales use a comma as the separator.
        fragmentProductBinding.productContent.averageRatingText.text = String.format("%.1f", averageRating)

        // Constants for rating frequency thresholds
        val THRESHOLD_500 = 500
        val THRESHOLD_1000 = 1000
        val THRESHOLD_5000 = 5000
        val THRESHOLD_10000 = 10000
        val THRESHOLD_20000 = 20000
        val THRESHOLD_50000 = 50000

        // reviewStats must hold at least five entries, because the destructuring of its counts
        // into five values throws on a shorter list. Entries after the fifth are ignored.
        var maxProgress = 0

        // Extracting counts from reviewStats
        val (firstCount, secondCount, thirdCount, fourthCount, fifthCount) = reviewStats.map { it.count }

        // Calculate maxProgress based on the highest count
        maxProgress = when {
            // The first count that is no smaller than the other four wins, so maxProgress ends as
            // the largest of the five. On a tie, the earlier bar's count is taken, which is the
            // same value.
            firstCount >= maxOf(secondCount, thirdCount, fourthCount, fifthCount) -> firstCount
            secondCount >= maxOf(firstCount, thirdCount, fourthCount, fifthCount) -> secondCount
            thirdCount >= maxOf(firstCount, secondCount, fourthCount, fifthCount) -> thirdCount
            fourthCount >= maxOf(firstCount, secondCount, thirdCount, fifthCount) -> fourthCount
            fifthCount >= maxOf(firstCount, secondCount, thirdCount, fourthCount) -> fifthCount
            else -> 0
        }

        // Initialize maxProgress based on the highest frequency among ratings
        maxProgress = when {
            // This rounds the highest count up to a fixed bar scale. For example, 320 gives a max
            // of 500, 750 gives 1000, and 12000 gives 20000.
            maxProgress > 0 && maxProgress <= THRESHOLD_500 -> THRESHOLD_500
            maxProgress > THRESHOLD_500 && maxProgress <= THRESHOLD_1000 -> THRESHOLD_1000
            maxProgress > THRESHOLD_1000 && maxProgress <= THRESHOLD_5000 -> THRESHOLD_5000
            maxProgress > THRESHOLD_5000 && maxProgress <= THRESHOLD_10000 -> THRESHOLD_10000
            maxProgress > THRESHOLD_10000 && maxProgress <= THRESHOLD_20000 -> THRESHOLD_20000
            maxProgress > THRESHOLD_20000 && maxProgress <= THRESHOLD_50000 -> THRESHOLD_50000
            else -> maxProgress
        }

        // Set max progress for rating bars
        with(fragmentProductBinding.productContent) {
            // The max is set on every bar before any progress, because a ProgressBar clamps
            // progress to its current max.
            firstRatingBar.max = maxProgress
            secondRatingBar.max = maxProgress
            thirdRatingBar.max = maxProgress
            fourthRatingBar.max = maxProgress
            fifthRatingBar.max = maxProgress

            // Set progress for rating bars
            firstRatingBar.progress = firstCount
            secondRatingBar.progress = secondCount
            thirdRatingBar.progress = thirdCount
            fourthRatingBar.progress = fourthCount
            fifthRatingBar.progress = fifthCount

            // Set text for rating counts
            firstCountText.text = firstCount.toString()
            secondCountText.text = secondCount.toString()
            thirdCountText.text = thirdCount.toString()
            fourthCountText.text = fourthCount.toString()
            fifthCountText.text = fifthCount.toString()
        }
    }
}
