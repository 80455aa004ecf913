/*
 * Fills the product screen from a Product and reports each product view to analytics. bindProduct
 * stores the product on the fragment and its binding, fills the toolbar, images, variant grid,
 * HTML bodies and video, then derives stock status, product kind, rating and discount from the
 * binding and sends them to two trackers. initViews registers this fragment as the click handler
 * for the screen's controls. Every method reads fragmentProductBinding, and most also need an
 * attached view because they call requireView.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.SimilarProduct
import ui.loading.state.view.helper.BindingHelper
import app.product.options.VariantSelectionListener
import app.productscreen.adapter.TagsAdapter
import app.session.ProductKind
import app.product.binding.ProductScreenBinding
import app.analytics.UpdateListener
import app.analytics.AnalyticsEventDispatcher
import app.analytics.WebEngageTracker
import app.modules.core.handler.BannerHandler
import app.modules.core.product.decoration.TagItemDecoration

class ProductFragment : Fragment(), View.OnClickListener, VariantSelectionListener, UpdateListener {

    /**
     * Must be assigned before any method here runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentProductBinding: ProductScreenBinding

    /**
     * Replaced on every bindProduct call with a new helper wrapping the current binding.
     */
    var loadingController: BindingHelper? = null

    var product: Product? = null

    var singleProduct: SingleProduct? = null

    /**
     * Passed unchanged to both trackers and stays empty unless something assigns it.
     */
    var title : String = ""

    /**
     * May be null and is forwarded to both trackers as is.
     */
    var collectionName: String? = null

    var productHandle : String = ""


    /**
     * The handle is used only for the analytics calls, not for filling the views.
     */
    fun bindProduct(item: Product?, handle: String?) {
        loadingController = BindingHelper(fragmentProductBinding)
        product = item
        fragmentProductBinding.product = item
        setToolbarTitle(item?.title)
        setupProductImages(item)
        // requireView throws IllegalStateException when the fragment has no view, so call this
        // only after the view exists.
        requireView().findViewById<CardView>(R.id.card_variant).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerview_variants).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.constraintlayout_recipient).visibility = View.VISIBLE
        setupVariantsGrid(item?.variants)
        setHtmlBodies(item?.html_body_v2)
        onDataReset()

        setupYouTubePlayer(item?.youtube_id)


        updateWishList(fragmentProductBinding.variants, item)
        checkWishlistStatus(fragmentProductBinding.variants)
        // Reads the variant currently held by the binding, so the result depends on what the calls
        // above left there.
        var stockStatus = if (isInStock(fragmentProductBinding.variants)) "in stock" else "oos"
        var sugarType = ProductKind.toLabel(fragmentProductBinding.product?.sugar_type)
        val avgRating = fragmentProductBinding.product?.rating?.average
        // Discount is the first variant's compare_at_price minus its price; for example, 599 minus
        // 499 gives 100.0, and it is null if either value is missing.
        val discount = fragmentProductBinding.product?.variants?.get(0)?.price?.let { price -> fragmentProductBinding.product?.variants?.let { variantList -> variantList[0]?.compare_at_price?.toDouble()?.minus(price) } }



        // The host must be an AppCompatActivity; the unchecked cast throws if it is another type
        // or if the fragment is detached.
        val activity = activity as AppCompatActivity


        // Gets the same values as the call below, plus the first variant's dispatch_label.
        WebEngageTracker.productViewEvent(
            activity,
            title,
            fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title,
            fragmentProductBinding.product?.id,
            fragmentProductBinding.product?.product_type,
            fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            fragmentProductBinding.product?.variants?.get(0)?.price?.toDouble(),
            discount?.toDouble(),
            stockStatus,
            sugarType,
            fragmentProductBinding.product?.variants?.size,
            collectionName,
            fragmentProductBinding.product?.image?.src,
            handle,
            avgRating,
            fragmentProductBinding.product?.rating?.count,
            fragmentProductBinding.product?.images,
            fragmentProductBinding.product?.tags,
            fragmentProductBinding.product?.variants?.get(0)?.dispatch_label
        )

        // Takes the same arguments as the call above except the dispatch label.
        AnalyticsEventDispatcher.trackProductView(
            activity,
            title,
            fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title,
            fragmentProductBinding.product?.id,
            fragmentProductBinding.product?.product_type,
            fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            fragmentProductBinding.product?.variants?.get(0)?.price?.toDouble(),
            discount?.toDouble(),
            stockStatus,
            sugarType,
            fragmentProductBinding.product?.variants?.size,
            collectionName,
            fragmentProductBinding.product?.image?.src,
            handle,
            avgRating,
            fragmentProductBinding.product?.rating?.count,
            fragmentProductBinding.product?.images,
            fragmentProductBinding.product?.tags,
        )
    }


    /**
     * A null product does nothing; a null similarProductId is passed through to the handler.
     */
    fun similarSingleProductAddToCart(product: SingleProduct?, similarProductId: SimilarProduct?) {
        product?.let {
            SimilarSingleProductAddToCartHttpHandler(this, product, similarProductId, activity).start()
        }
    }



    /**
     * Each listed control routes its clicks to this fragment's onClick.
     */
    fun initViews() {
        requireView().findViewById<TextView>(R.id.txtview_show_more).setOnClickListener(this)
        fragmentProductBinding.actionHandler = this
        fragmentProductBinding.productPricing = BannerHandler()
        // productContent must be non-null here, because each !! throws a NullPointerException
        // otherwise.
        fragmentProductBinding.productContent?.showMoreButton!!.setOnClickListener(this)
        // The maximum is set before progress so that 90 is read against a scale of 100.
        fragmentProductBinding.productContent?.ratingProgress!!.max = 100
        fragmentProductBinding.productContent?.ratingProgress!!.progress = 90
        fragmentProductBinding.productContent?.rateButton!!.setOnClickListener(this)
        fragmentProductBinding.productContent?.shareButton!!.setOnClickListener(this)
        fragmentProductBinding.productContent?.wishlistIcon!!.setOnClickListener(this)
        fragmentProductBinding.productContent?.helpText!!.setOnClickListener(this)
        fragmentProductBinding.productContent?.reviewsLink!!.setOnClickListener(this)
        fragmentProductBinding.productContent?.ratingBarView!!.setOnClickListener(this)
        fragmentProductBinding.productContent?.ratingRow!!.setOnClickListener(this)
        fragmentProductBinding.productContent?.detailRow!!.setOnClickListener(this)
        fragmentProductBinding.ratingLayout.setOnClickListener(this)

    }



    /**
     * Appends SOLD_OUT to the caller's own list when the first variant has zero stock and either
     * has no dispatch date or that date has not passed yet, then shows the tags.
     */
    fun setupTags(productTags: java.util.ArrayList<String>?, variants: ArrayList<Variants>?) {
        productTags?.let {
            // A null variant list or null quantity compares as not equal to 0, so the product is
            // treated as not sold out.
            val isSoldOut = variants?.get(0)?.inventory_quantity?.toInt() == 0
            if (isSoldOut) {
                val result = if (variants?.get(0)!!.dispatch_date.isNullOrEmpty()){
                    true
                }else{
                    !hasLaunchDatePassed(variants?.get(0)!!.dispatch_date.toString())
                }
                // For example, a quantity of 0 with a future dispatch date adds the tag, while the
                // same quantity with a past date does not.
                if (result){
                productTags.add(Constants.TagsForUi.SOLD_OUT)
                }
            }
            val adapter = TagsAdapter(productTags)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_tags).adapter = adapter
            // A new decoration is added on every call and is kept alongside any added before.
            requireView().findViewById<RecyclerView>(R.id.recycler_view_tags).addItemDecoration(TagItemDecoration())
            requireView().findViewById<RecyclerView>(R.id.recycler_view_tags).visibility= View.VISIBLE

        }

    }

    /**
     * Hands the image map and handle to the HTTP handler, which does the loading.
     */
    fun initProductWithHandle(image: Map<String, String>?, handle: String?) {
        InitProductWithHandleHttpHandler(this, image, handle).start()

    }

    /**
     * Uses the same "in stock"/"oos" labels that bindProduct sends to analytics.
     */
    fun getStockStatus(variants: Variants?): String {
        val stockStatus = if (isInStock(variants)) "in stock" else "oos"
        return stockStatus
    }


}
