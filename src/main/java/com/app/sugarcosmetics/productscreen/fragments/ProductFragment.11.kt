/*
 * Binds a product screen's offers section, review images and review list from a selected variant
 * and product, and reads a stock threshold from remote config. showOffers finds its views through
 * requireView(), so it must run only while the fragment has a view. bindVariants and
 * bindProductDetails go through the lateinit binding, so that binding must be assigned before
 * either is called. ChooseProductHolder watches adapter changes. It reads the clicked variant and
 * an index from tags on the choose-product list, then swaps a rebuilt option into
 * SugarOptionsAdapter at that index.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
import androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UpdateListener
import app.product.binding.ProductScreenBinding
import app.product.options.VariantSelectionListener
import app.productscreen.adapter.ProductOffersAdapter
import app.productscreen.adapter.SugarOptionsAdapter
import app.base.main.review.adapter.ReviewAdapter
import app.base.main.review.adapter.ReviewImageAdapter
import app.review.decoration.BottomSpacingDecoration
import app.review.decoration.RightSpacingDecorationAlt
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ProductFragment : Fragment(), View.OnClickListener, VariantSelectionListener, UpdateListener {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so every
     * binding method depends on it being set first.
     */
    private lateinit var fragmentProductBinding: ProductScreenBinding
    private var productWithSwatches: ProductWithSwatches? = null
    private var singleProduct: SingleProduct? = null
    lateinit var recentlyViewedProducts: ArrayList<RecentlyViewedProduct>
    var product: Product? = null

    /**
     * The viewModels() delegate scopes the view model to this fragment and creates it lazily on
     * first access.
     */
    val viewModel: ProductScreenViewModel by viewModels()

    /**
     * A non-null offers list shows the header, title and list. A null variant or a null offers
     * list takes the else branch and hides all four views, including show-more.
     */
    fun showOffers(selectedVariant: Variants?) {

        if (selectedVariant?.offers != null) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view_offers).visibility =
                View.VISIBLE
            // The offers adapter is created on the first call that has offers and is then reused
            // for later variants. The section header and title are made visible on every call
            // that has offers.
            requireView().findViewById<ConstraintLayout>(R.id.layout_offers).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtview_offers).visibility =
                View.VISIBLE
            if (expandableOffers == null) {
                expandableOffers = ProductOffersAdapter(this)
            }
            expandableOffers?.setVariants(selectedVariant)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_offers).adapter =
                expandableOffers

            // Show-more appears only for more than one offer: one offer hides it and three show
            // it. An empty but non-null list keeps the section visible with show-more hidden.
            val offersCount = selectedVariant.offers?.size
            if (offersCount != null && offersCount > 1) {
                requireView().findViewById<TextView>(R.id.txtview_show_more).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.txtview_show_more).visibility =
                    View.GONE
            }
        } else {
            // If no variant with offers has arrived yet, expandableOffers is still null, so the
            // call does nothing and the list's adapter is set to null.
            expandableOffers?.setVariants(selectedVariant)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_offers).adapter =
                expandableOffers
            requireView().findViewById<ConstraintLayout>(R.id.layout_offers).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.txtview_offers).visibility =
                View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view_offers).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.txtview_show_more).visibility =
                View.GONE
        }
    }

    /**
     * Stays 0 until remote config supplies a non-blank value for the out-of-stock key.
     */
    private var stockThreshold: Long = 0

    /**
     * A blank or whitespace-only value leaves stockThreshold unchanged. Any other value is
     * converted by asLong and replaces the current threshold.
     */
    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val outOfStockText =
            firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (outOfStockText.asString() != null) {
            if (outOfStockText.asString().trim().isNotEmpty()) {
                stockThreshold = outOfStockText.asLong()
            }
        }
    }

    /**
     * A failed update does nothing, so stockThreshold keeps whatever value it last had.
     */
    override fun onFailure() {
    }

    /**
     * Declared as a member extension, so it can only be called inside this class. For example,
     * null and "" give null, "abc" gives null via the caught NumberFormatException, and "2.5"
     * gives 2.5.
     */
    fun String?.toDoubleOrNull(): Double? {
        return if (this == null || this.trim().isEmpty()) {
            null
        } else {
            try {
                this.toDouble()
            } catch (e: NumberFormatException) {
                null
            }
        }
    }

    /**
     * Hands the variant to the data-binding layout, whose expressions reading variants pick it up
     * on the next binding pass.
     */
    fun bindVariants(selectedVariant: Variants?) {
        fragmentProductBinding.variants = selectedVariant
    }

    /**
     * Reads rating images and reviews from the product. A null product or null rating falls
     * through to the reviews-null branch and hides the review section.
     */
    fun bindProductDetails(product: Product?) {

        val images: ArrayList<ImageWithReview>? = product?.rating?.images
        // An empty or null image list leaves imageSection at whatever visibility it already had. A
        // non-empty list replaces the adapter and layout manager on every call.
        if (images != null && images.size > 0) {
            fragmentProductBinding.productContent.imageList.adapter =
                ReviewImageAdapter(images, requireActivity() as AppCompatActivity)
            fragmentProductBinding.productContent.imageList.layoutManager =
                LinearLayoutManager(
                    requireActivity() as AppCompatActivity,
                    HORIZONTAL,
                    false
                )

            // The count check keeps repeated calls from stacking extra right spacing on each
            // image.
            if (fragmentProductBinding.productContent.imageList.itemDecorationCount == 0) {
                fragmentProductBinding.productContent.imageList.addItemDecoration(RightSpacingDecorationAlt())
            }

            fragmentProductBinding.productContent.imageSection.visibility = VISIBLE
        }

        val reviews: ArrayList<CustomerReview>? = product?.rating?.reviews
        if (reviews != null) {
            // The review adapter is built only on the first call with non-null reviews. Later
            // calls keep the first list, and the empty-or-not choice below is also made only once.
            if (fragmentProductBinding.productContent.reviewList.adapter == null) {
                fragmentProductBinding.productContent.reviewList.adapter =
                    ReviewAdapter(
                        reviews,
                        requireActivity() as AppCompatActivity,
                        this
                    )
                fragmentProductBinding.productContent.reviewList.layoutManager = LinearLayoutManager(
                    requireActivity() as AppCompatActivity,
                    VERTICAL,
                    false
                )

                if (reviews.size > 0) {
                    fragmentProductBinding.productContent!!.reviewList.addItemDecoration(BottomSpacingDecoration())

                    fragmentProductBinding.productContent.reviewList.visibility = VISIBLE
                    fragmentProductBinding.productContent.reviewTitle.visibility = VISIBLE
                } else {
                    // A non-null but empty review list hides the whole section, the same as a null
                    // list.
                    fragmentProductBinding.productContent.reviewSection.visibility = GONE
                }
            }
        } else {
            fragmentProductBinding.productContent.reviewSection.visibility = GONE
        }
    }

    // Rebuilds the option kit from the clicked variant and swaps the option back into the list.
    inner class ChooseProductHolder(val itemView: View) : RecyclerView.AdapterDataObserver() {
        /**
         * Runs when the observed adapter reports a change. The clicked variant and the index come
         * from tags on the choose-product list, not from this holder.
         */
        override fun onChanged() {
            super.onChanged()

            val variants =
                (view?.findViewById<RecyclerView>(R.id.recyclerview_chooseProduct)
                    ?.getTag(R.string.tag_clicked_variants)) as? Variants
            // A missing variant yields a kit whose fields are all null. The image is the variant's
            // first image when it has at least one, otherwise null.
            val kit = ProductOptionsKit(
                variants?.title,
                variants?.product_id,
                variants?.id,
                (if (variants?.images != null && variants?.images?.size!! > 0) variants.images?.get(
                    0
                ) else null) as String?,
                variants?.parent_title,
                variants?.inventory_quantity
            )
            val sugarOptions =
                itemView.getTag(R.string.tag_sugar_options) as? SugarOptions
            val productOptionsAdapter =
                (requireView().findViewById<RecyclerView>(R.id.recyclerview_chooseProduct)
                    .adapter as SugarOptionsAdapter?)
            // Without an Int under the index tag, the options list is left untouched.
            val index =
                (requireView().findViewById<RecyclerView>(R.id.recyclerview_chooseProduct)
                    .getTag(R.string.tag_index)) as? Int
            println("Index : $productOptionsAdapter")
            if (index != null) {
                // Removing and then inserting at the same index keeps the option in its position
                // in the list.
                productOptionsAdapter?.options?.removeAt(index)
                // The kit is set on the SugarOptions object before it is put back, so the adapter
                // binds the rebuilt kit after notifyDataSetChanged.
                sugarOptions?.product_options_kit = kit
                if (sugarOptions != null && productOptionsAdapter != null) {
                    productOptionsAdapter.options?.add(index, sugarOptions)
                }
                productOptionsAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Stays null until showOffers receives a variant with offers, and is then reused for later
     * variants.
     */
    private var expandableOffers: ProductOffersAdapter? = null
    /**
     * Starts with no value, so observers read null until a variant is set.
     */
    var variantLiveData: MutableLiveData<Variants?> = MutableLiveData()
    private var title: String = ""
    private var selectedVariant: Variants? = null

    fun onMessageReceived(message: String) {}

    var inStock = false

    var productScreenResponse: ProductScreenResponse? = null

    fun onRatingLoaded(rating: RatingResponse) {}

    fun onDataReset() {}

    /**
     * Only calls the base class, so expandableOffers and the other fields persist, and a recreated
     * view reuses the same offers adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
