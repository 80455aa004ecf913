package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import app.sugar.modules.address.viewmodel.AddedAddressViewModel
import app.sugar.modules.databinding.FragmentProductBinding
import app.product.options.VariantSelectionListener
import app.productscreen.adapter.GiftVariantsAdapter
import app.productscreen.adapter.ProductOffersAdapter
import app.productscreen.adapter.SingleProductPagerAdapter
import app.productscreen.adapter.SugarOptionsAdapter
import app.productscreen.adapter.VariantsAdapter
import app.sugar.modules.productscreen.viewmodel.ChooseProductScreenViewModel
import app.sugar.modules.review.viewmodel.ReviewViewModel
import app.sugar.modules.utils.AnalyticsTracker
import app.sugar.modules.utils.AppEvents
import app.sugar.modules.utils.EventTracker
import app.analytics.UpdateListener
import app.sugar.modules.wishlist.WishListViewModel
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import br.com.ilhasoft.support.validation.Validator
import kotlinx.android.synthetic.main.fragment_product.*

class ProductFragment : Fragment(), View.OnClickListener, VariantSelectionListener,
    UpdateListener {

    private var optionsAdapter: VariantsAdapter? = null
    private var htmlAdapter: GiftVariantsAdapter? = null
    private var reviewAdapter: SingleProductPagerAdapter? = null

    private val productViewModel: ProductScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }

    private val accountViewModel: AddedAddressViewModel by lazy {
        ViewModelProviders.of(this).get(AddedAddressViewModel::class.java)
    }

    private val chooseProductViewModel: ChooseProductScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ChooseProductScreenViewModel::class.java)
    }

    private val viewModel: WishListViewModel by lazy {
        ViewModelProviders.of(this).get(WishListViewModel::class.java)
    }


    private var productWithSwatches: ProductWithSwatches? = null
    private var productWithGiftCard: ProductWithGiftCard? = null
    private var giftCardOptions: ProductOptionsGiftCard? = null
    private var singleProduct: SingleProduct? = null

    var stockThreshold: Long = 0

    private var selectedVariant: Variants? = null
    var productId: Long? = null
    var handle: String? = null
    var productSource: String? = null
    private var title: String = ""
    private var categoryName: String = ""
    private var productHandle: String = ""
    var collectionName: String? = null
    var cartId: Long? = null
    var product: Product? = null

    private var productLiveData = MutableLiveData<Product>()
    private var variantLiveData = MutableLiveData<Variants>()

    private var ratingCounts = HashMap<String, String>()
    private var extraParams = HashMap<String, String>()
    private var similarProducts = ArrayList<SimilarProduct>()
    private var recentlyViewedProducts = ArrayList<RecentlyViewedProduct>()
    lateinit var expandableOffers: ProductOffersAdapter
    private lateinit var fragmentProductBinding: FragmentProductBinding
    private val cartViewModel: ReviewViewModel by lazy {
        ViewModelProviders.of(this).get(ReviewViewModel::class.java)
    }

    var reviewRequest: ReviewRequest? = null
    private lateinit var productScreenResponse: ProductScreenResponse
    lateinit var loadingController: Validator
    private lateinit var cartBadgeView: TextView
    private var productId2: Long? = null

    private var imageUrls: ArrayList<String> = ArrayList()
    private lateinit var wishListBodies: ArrayList<GetWishListResponseBody>
    private lateinit var wishList: WishList
    private var selectedIndex: Int = 0

    private var inStock: Boolean = false

    private fun onProductLoaded(product: Product?) {
        bindProduct(product, productSource)
    }

    private fun onImageHandleChanged(imageHandle: String?) {
        // A null or empty handle, or one with no matching image position, leaves the pager on its
        // current page.
        if (!imageHandle.isNullOrEmpty()) {
            val position = getImagePosition(imageHandle)
            if (position != null) {
                viewpager_single_product.setCurrentItem(position, true)
            }
        }
    }

    private fun onVariantChanged(variant: Variants?) {
        // This runs first because the next two lines read the selectedVariant field rather than
        // the argument. Details load only if that field ends up non-null.
        setSelectedVariant(variant)
        updateWishList(selectedVariant, product)
        selectedVariant?.let { loadVariantDetails(it) }
    }

    private fun showSwatchError(message: String) {
        Snackbar.make(button_add_to_cart, message, Snackbar.LENGTH_LONG).apply { show() }
    }

    private fun showPriceError(message: String) {
        Snackbar.make(button_add_to_cart, message, Snackbar.LENGTH_LONG).apply { show() }
    }

    fun getRatingCounts(params: Map<String, String>?) {
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                cartViewModel.getRatingCounts(params)
            }
        }
        httpHandler.start()
    }

    fun getRecentlyViewedProducts(): ArrayList<RecentlyViewedProduct> {
        return recentlyViewedProducts
    }

    fun setSimilarProducts(similars: ArrayList<SimilarProduct>) {
        // The caller's list is stored by reference, not copied, so later changes to it show up in
        // getSimilarProducts().
        similarProducts = similars
    }

    fun getRecentlyViewedProducts(productIds: String?) {
        // The activity is fetched here, before the handler starts. A detached fragment therefore
        // throws IllegalStateException at the call rather than inside the handler.
        val activity = requireActivity()
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                productViewModel.getRecentlyViewedProducts(activity, productIds)
            }
        }
        httpHandler.start()
    }

    @Suppress("UNCHECKED_CAST")
    fun setChooseProductOptions(data: Any?) {
        // Only the outer ArrayList type is checked by this cast. A wrong element type fails later,
        // when an element's members are read. A null list is ignored.
        val list = data as ArrayList<SugarOptions?>?
        if (list != null) {
            for (i in 0 until list.size) {
                val options = list[i]
                // A kit option with a single product is shown with that product's details
                if (options != null && options.products?.size == 1) {
                    val variant = options.products?.get(0)
                    // Uses the first image, or null when the image list is null or empty.
                    val image = if (variant?.images != null) {
                        val imageCount = variant.images?.size
                        if (imageCount != null && imageCount > 0) variant.images?.get(0) else null
                    } else {
                        null
                    }
                    val kit = ProductOptionsKit(
                        variant?.title,
                        variant?.product_id,
                        variant?.id,
                        image,
                        variant?.parent_title,
                        variant?.inventory_quantity
                    )
                    options.product_options_kit = kit
                }
            }
            val appCompatActivity = activity as AppCompatActivity
            // stockThreshold is 0 unless set before this call.
            recyclerview_chooseProduct.adapter =
                SugarOptionsAdapter(appCompatActivity, list, stockThreshold, this, this)
            card_choose_product.visibility = View.VISIBLE
        }
    }

    fun getReviewViewModel(): ReviewViewModel = cartViewModel

    fun setupImagesPager(product: Product?) {
        // Only the variant flagged as selected provides images. If no variant is selected, or it
        // has no images, the pager gets an empty list.
        val selectedItem = product?.variants?.firstOrNull {
            it.isSelected == true
        }
        val images = ArrayList<String>()
        if (selectedItem?.images != null) {
            images.addAll(selectedItem.images!!)
        }
        reviewAdapter = SingleProductPagerAdapter(activity as AppCompatActivity?, images)
        viewpager_single_product?.adapter = reviewAdapter

        // The page indicator shows at most three dots
        val imageCount = images.size
        // One or two images get one dot each. Zero images and three or more both fall to three
        // dots.
        if (imageCount in 1..2) {
            setIndicatorCount(imageCount)
        } else {
            setIndicatorCount(3)
        }

        viewpager_single_product?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                println("Position : " + viewpager_single_product.adapter?.count)
                AppEvents.trackImageSwipe(activity as Context)
                val count = viewpager_single_product.adapter?.count
                if (count != null) {
                    // With one or two pages there is a dot for every page, so the page position is
                    // also the dot index.
                    if (count > 0 && count < 3) {
                        indicator_single_product.setSelection(position)
                    } else {
                        // First, middle and last images map onto the three dots
                        if (position == 0) {
                            indicator_single_product.setSelection(0)
                            return
                        }
                        if (position > 0 && position < count - 1) {
                            indicator_single_product.setSelection(1)
                            return
                        }
                        if (position == count - 1) {
                            indicator_single_product.setSelection(2)
                        }
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun getSimilarProducts(): ArrayList<SimilarProduct> {
        return similarProducts
    }

    fun setupVariantsList(variants: ArrayList<Variants>?) {
        setupVariantsRecycler()
        optionsAdapter = VariantsAdapter(
            (activity as ProductScreenActivity), variants, this, productId
        )

        // With no selected variant, firstOrNull gives null, indexOf(null) gives -1 and the scroll
        // is skipped. A null variants list gives a null index and also skips it.
        val selectedItem = variants?.firstOrNull {
            it.isSelected == true
        }

        // The adapter is set before the scroll so the layout manager has items to scroll to.
        recyclerview_variants.adapter = optionsAdapter

        val selectedItemIndex = variants?.indexOf(selectedItem)

        if (selectedItemIndex != null && selectedItemIndex >= 0) {
            recyclerview_variants.layoutManager?.scrollToPosition(
                selectedItemIndex
            )

        }

        // May pass null when no variant is flagged as selected.
        setSelectedVariant(selectedItem)
        showOffers(selectedItem)
        setSelectedVariantKey(selectedItem?.handle)
    }

    fun setupVariantsGrid(variants: ArrayList<Variants>?) {
        setupVariantsRecycler()
        htmlAdapter = GiftVariantsAdapter((activity as ProductScreenActivity), variants, this)

        recyclerview_variants.adapter = htmlAdapter

        val selectedItem = variants?.firstOrNull {
            it.isSelected == true
        }

        selectVariant2(selectedItem)
        showOffers(selectedItem)


        // The grid keys the selection by the product handle, while the list above uses the
        // selected variant's handle.
        setSelectedVariantKey(product?.handle)
    }

    fun getSimilarProducts(productHandle: String?) {
        val activity = requireActivity()
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                productViewModel.getSimilarProducts(activity, productHandle)
            }
        }
        httpHandler.start()
    }

    fun setupYouTubeVideo(videoId: String?) {
        // A null or empty id hides the video section. A valid id returns early, so the section
        // stays visible.
        if (!videoId.isNullOrEmpty()) {
            // Observing the lifecycle lets the player view follow this fragment's lifecycle
            // events.
            lifecycle.addObserver(fragmentProductBinding.productDetails.youtubePlayerView)
            fragmentProductBinding.productDetails.youtubePlayerView?.addYouTubePlayerListener(
                object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        // These analytics fire when the player becomes ready, not when the user
                        // starts playback. Both trackers get the same category and handle.
                        EventTracker.trackVideoView(activity as Context, categoryName, productHandle)
                        AnalyticsTracker.trackVideoView(activity as Context, categoryName, productHandle)
                        // Load the video but leave it paused until the user plays it
                        youTubePlayer.loadVideo(videoId.toString(), 0.0f)
                        youTubePlayer.pause()
                    }
                })
            return
        }
        layout_you_tube.visibility = View.GONE
        youtube_player_view.visibility = View.GONE
    }

    fun getSimilarProductsById(productId: String?) {
        val activity = requireActivity()
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                productViewModel.getSimilarProductsById(activity, productId)
            }
        }
        httpHandler.start()
    }

}
