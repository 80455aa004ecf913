/*
 * ViewModel that routes wishlist screen actions to request objects. Each public method forwards
 * its argument to one repository and returns that repository's LiveData unchanged. The seven
 * repositories are lazy, so each is built on first use of its method and then reused for the
 * ViewModel's lifetime. Every call still yields a new LiveData to observe.
 */
package e.d.a.wishlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.requests.MoveGiftCardToWishlistRequest
import app.requests.MoveKitToWishlistRequest
import app.requests.MoveSingleProductToWishlistRequest
import app.requests.MoveToWishListRequest
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.entity.wishlist_v2.WishListGiftCard
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKit
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatches
import com.app.sugarcosmetics.entity.wishlist_v2.WishListSingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class ProductScreenState : ViewModel() {
    val addWishListRepository  by lazy { AddWishListRepository() }
    val getWishListRepository  by lazy { GetWishListRepository() }
    val swatchesRepository   by lazy { MoveToWishListRequest() }
    val singleProductRepository   by lazy { MoveSingleProductToWishlistRequest() }

    val removeWishListRepository by lazy { RemoveWishListRepository() }
    val giftCardRepository by lazy { MoveGiftCardToWishlistRequest() }
    val kitRepository by lazy { MoveKitToWishlistRequest() }

    fun addWishList( wishList: WishList?):LiveData<WishListResponse>{
        return addWishListRepository.request(wishList)
    }

    fun getWishList( sugarRequest : SugarRequest):LiveData<GetWishListResponse>{
        return getWishListRepository.request(sugarRequest)
    }

    /**
     * The gift card, kit, swatches and single product adds each use their own request type, and
     * all of them report a plain SugarResponse rather than a WishListResponse.
     */
    fun addGiftCardWishList(wishList: WishListGiftCard) : LiveData<SugarResponse>  {
        return  giftCardRepository.request(wishList)
    }

    fun addKitWishList(wishList: WishListProductWithKit) : LiveData<SugarResponse>  {
        return  kitRepository.request(wishList)
    }

    fun addSwatchesWishList(wishList: WishListProductWithSwatches) : LiveData<SugarResponse> {
        return swatchesRepository.request(wishList)
    }

    fun addSingleProductWishList(wishList: WishListSingleProduct) : LiveData<SugarResponse> {
        return singleProductRepository.request(wishList)
    }

    /**
     * Takes the same WishList type as addWishList, but here it must be non-null.
     */
    fun removeWishList(wishList: WishList) : LiveData<RemoveWishListResponse>  {
        return removeWishListRepository.request(wishList)
    }
}
