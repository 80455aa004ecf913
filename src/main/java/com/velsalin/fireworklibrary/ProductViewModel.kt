/*
 * Derives product UI state for the current video from the video view model and, on live streams,
 * from the livestream view model's highlighted entity. Two MediatorLiveData objects recompute
 * label and card visibility whenever the video type, the product map or the highlight changes. The
 * card image URL is remapped from the card visibility. Clicks are turned into Event values that
 * ask for the product list or for a product detail.
 */
package com.velsalin.fireworklibrary

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.livestream.viewmodels.LivestreamViewModel
import com.velsalin.fireworklibrary.models.Event

class ProductViewModel(val videoViewModel: VideoViewModel,
                       val livestreamViewModel: LivestreamViewModel?): ViewModel() {

    /**
     * Returns the URL of the first image, or null when the product is null or has no images.
     */
    fun getProductImageUrl(product: Product?): String? {
        val images = product?.images
        return if (images?.isNotEmpty() == true) {
            images[0].url
        } else {
            null
        }
    }

    /**
     * Product count as text, "0" when the product map is null.
     */
    private val _productCount = Transformations.map(videoViewModel.products) { products -> "${products?.size ?: 0}" }
    val productCount: LiveData<String> = _productCount

    private val _productCountLabelVisibility = MediatorLiveData<Boolean>()
    val productCountLabelVisibility: LiveData<Boolean> = _productCountLabelVisibility.apply {
        var videoType: String? = null
        var productCount = 0

        // Hidden on live streams, otherwise shown when there is more than one product
        fun updateProductCountLabelVisibility() {
            // For example, one product on a normal video hides the label, two products show it,
            // and a live stream always hides it.
            this.value = if (videoType == "live_stream") false else productCount > 1
        }

        this.addSource(videoViewModel.videoType) {
            videoType = it
            updateProductCountLabelVisibility()
        }

        this.addSource(videoViewModel.products) {
            productCount = it?.size ?: 0
            updateProductCountLabelVisibility()
        }
    }

    private val _productCardVisibility = MediatorLiveData<Boolean>()
    val productCardVisibility: LiveData<Boolean> = _productCardVisibility.apply {
        var videoType: String? = null
        var highlightEntityId: String? = null
        var productCount = 0

        // On live streams the card follows the highlighted entity, otherwise it is shown when there are products
        fun updateProductCardVisibility() {
            val isLiveStream = videoType == "live_stream"
            // On a live stream the card shows whenever an entity is highlighted, even if that
            // entity is not in the product map. On other videos any product shows it.
            this.value = if (isLiveStream) highlightEntityId != null else productCount != 0
        }

        this.addSource(videoViewModel.videoType) {
            videoType = it
            updateProductCardVisibility()
        }

        this.addSource(videoViewModel.products) {
            productCount = it?.size ?: 0
            updateProductCardVisibility()
        }

        // Without a livestream view model the highlight stays null, so live streams never show the
        // card.
        if (livestreamViewModel != null) {
            this.addSource(livestreamViewModel.highlightEntity) {
                highlightEntityId = it
                updateProductCardVisibility()
            }
        }
    }

    /**
     * Recomputed each time the visibility emits. It reads the current video type, products and
     * highlight directly rather than observing them.
     */
    val productCardImageUrl: LiveData<String?> = Transformations.map(productCardVisibility) { isProductCardVisible ->
        val videoType = videoViewModel.videoType.value
        val products = videoViewModel.products.value
        val currentlyHighlightedEntityId = livestreamViewModel?.highlightEntity?.value

        when (isProductCardVisible) {
            true -> {
                if (videoType == "live_stream") {
                    // A highlighted id that is missing from the map gives a null product and
                    // therefore a null URL.
                    val currentProduct = products?.get(currentlyHighlightedEntityId)
                    currentlyHighlightedEntityId?.let { getProductImageUrl(currentProduct) }
                } else {
                    // Uses the first value in the map's iteration order.
                    getProductImageUrl(products?.values?.toList()?.get(0))
                }
            }
            false -> {
                null
            }
        }
    }

    // Product List
    private val _displayProductList = MutableLiveData<Event<Boolean>>()
    val displayProductList: LiveData<Event<Boolean>> = _displayProductList

    fun onProductListClicked(view: View) {
        _displayProductList.value = Event(true)
    }

    // Product Detail
    private val _displayProductDetail = MutableLiveData<Event<Product>>()
    val displayProductDetail: LiveData<Event<Product>> = _displayProductDetail

    /**
     * On a live stream this asks for the detail of the clicked product, writing null when product
     * is null. On other videos it opens the full list instead.
     */
    fun onProductClicked(view: View, product: Product?) {
        if (videoViewModel.videoType.value == "live_stream") {
            _displayProductDetail.value = product?.let { Event(it) }
        } else {
            _displayProductList.value = Event(true)
        }
    }

    /**
     * Looks up the highlighted entity in the product map; the result is null when there is no
     * product map.
     */
    fun getSelectedProduct(): Product? {
        val highlightEntityId: String? = livestreamViewModel?.highlightEntity?.value
        return videoViewModel.products.value?.let { it[highlightEntityId] }
    }
}
