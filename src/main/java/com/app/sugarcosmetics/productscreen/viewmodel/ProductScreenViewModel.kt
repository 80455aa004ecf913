package com.app.sugarcosmetics.productscreen.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collection.ui.NotifyProductRequest
import app.product.network.AddWishListFetcher
import app.product.network.CartCountFetcher
import app.product.network.DeliveryCheckFetcher
import app.product.network.GiftCardAddToCartFetcher
import app.product.network.KitAddToCartFetcher
import app.product.network.PincodeDeliveryFetcher
import app.product.network.PostRecentlyViewedFetcher
import app.product.network.ProductScreenFetcher
import app.product.network.RecentlyViewedFetcher
import app.product.network.ReferralMappingForCustomerFetcher
import app.product.network.RemoveWishListFetcher
import app.product.network.SimilarProductByIdFetcher
import app.product.network.SimilarProductFetcher
import app.product.network.SingleProductAddToCartFetcher
import app.product.network.SwatchesAddToCartFetcher
import app.product.network.WishListFetcher
import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.product.DeliveryCheckRequest
import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse
import com.app.sugarcosmetics.entity.product.PincodeReq
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.RecentlyViewedRequest
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.referral.ReferralMappingForCustomerRequest
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * View model of the product screen and of the screens that add to cart, notify, check delivery or
 * read the cart count through it. Every request makes a new LiveData that receives the answer.
 * The screen's selections (single product, swatches, gift card and its recipient) are held here so
 * the data binding and the add-to-cart handlers read the same values.
 */
class ProductScreenViewModel : ViewModel() {

    private val singleProduct = MutableLiveData<SingleProduct>()
    private val productWithSwatches = MutableLiveData<ProductWithSwatches>()
    val productWithGiftCardLiveData = MutableLiveData<ProductWithGiftCard>()

    /** Gift card recipient, two-way bound to the recipient form. */
    val recipientName = MutableLiveData<String>()
    val recipientEmail = MutableLiveData<String>()

    /** Image handle the pager should show, the messages for a missing swatch or price. */
    val selectedImage = MutableLiveData<String?>()
    val noSwatchError = MutableLiveData<String>()
    val noPriceError = MutableLiveData<String>()

    /** Lists loaded by getSimilarProducts(ById) and getRecentlyViewedProducts. */
    val similarProducts = MutableLiveData<ArrayList<SimilarProduct>>()
    val recentlyViewedProducts = MutableLiveData<ArrayList<RecentlyViewedProduct>>()

    fun singleProductLiveData(): MutableLiveData<SingleProduct> = singleProduct

    fun productWithSwatchesLiveData(): MutableLiveData<ProductWithSwatches> = productWithSwatches

    fun nameLiveData(): MutableLiveData<String> = recipientName

    fun emailLiveData(): MutableLiveData<String> = recipientEmail

    fun getProduct(params: Map<String, String>): LiveData<ProductScreenResponse>? =
        ProductScreenFetcher().request(params)

    fun fetchCartCount(body: CartQuantity): LiveData<CartCountReponse>? = CartCountFetcher().request(body)

    fun getCartCount(quantity: CartQuantity): LiveData<CartCountReponse>? = CartCountFetcher().request(quantity)

    fun initCartQuantity(cartQuantity: CartQuantity): LiveData<CartCountReponse>? =
        CartCountFetcher().request(cartQuantity)

    fun mapReferralForCustomer(request: ReferralMappingForCustomerRequest): LiveData<ReferralMappingResponse>? =
        ReferralMappingForCustomerFetcher().request(request)

    fun addToCart(product: SingleProduct): LiveData<ProductAddToCartResponse>? =
        SingleProductAddToCartFetcher().request(product)

    fun addSwatchesToCart(product: ProductWithSwatches): LiveData<ProductAddToCartResponse>? =
        SwatchesAddToCartFetcher().request(product)

    fun addGiftCardToCart(product: ProductWithGiftCard): LiveData<ProductAddToCartResponse>? =
        GiftCardAddToCartFetcher().request(product)

    fun addKitToCart(product: ProductWithKit): LiveData<ProductAddToCartResponse>? =
        KitAddToCartFetcher().request(product)

    fun notifyMe(product: NotifyProduct): LiveData<NotifyProductResponse>? = NotifyProductRequest().request(product)

    fun checkDelivery(request: DeliveryCheckRequest): LiveData<DeliveryCheckResponse>? =
        DeliveryCheckFetcher().request(request)

    fun checkPincode(request: PincodeReq): LiveData<SugarResponse>? = PincodeDeliveryFetcher().request(request)

    fun postRecentlyViewedProduct(request: RecentlyViewedRequest): LiveData<SugarResponse>? =
        PostRecentlyViewedFetcher().request(request)

    fun getWishList(): LiveData<GetWishListResponse>? = WishListFetcher().request(SugarRequest())

    fun addToWishList(wishList: WishList): LiveData<WishListResponse>? = AddWishListFetcher().request(wishList)

    fun removeWishList(wishList: WishList): LiveData<RemoveWishListResponse>? =
        RemoveWishListFetcher().request(wishList)

    /**
     * Loads the recently viewed products; the answer is observed for as long as [owner] lives and
     * its list is put into recentlyViewedProducts.
     */
    fun getRecentlyViewedProducts(owner: LifecycleOwner, productIds: String?) {
        RecentlyViewedFetcher().request(productIds).observe(owner) { response ->
            response?.resbody?.let { recentlyViewedProducts.value = it }
        }
    }

    /** Loads the products similar to the one with this handle into similarProducts. */
    fun getSimilarProducts(owner: LifecycleOwner, productHandle: String?) {
        SimilarProductFetcher().request(productHandle).observe(owner) { response ->
            response?.resbody?.let { similarProducts.value = it }
        }
    }

    /** Loads the products similar to the one with this id into similarProducts. */
    fun getSimilarProductsById(owner: LifecycleOwner, productId: String?) {
        SimilarProductByIdFetcher().request(productId).observe(owner) { response ->
            response?.resbody?.let { similarProducts.value = it }
        }
    }
}
