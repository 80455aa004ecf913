/*
 * Wishlist and referral requests for the product screen, each handing back a fresh LiveData that
 * the network answer fills later. Every fetcher builds SugarCosmeticService through
 * ApiClient.createService with itself, enqueues one call, and returns the LiveData before the call
 * has finished. ProductScreenLiveDataCallback is the one callback they share, and it writes both
 * success and failure into that LiveData.
 */
package app.product.network

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.referral.ReferralMappingForCustomerRequest
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import app.network.ApiClient
import app.support.request.ApiRequest

/**
 * Puts the answer of a product screen request into its LiveData; a failed request sets the failed
 * response (or null).
 */
internal class ProductScreenLiveDataCallback<T>(
    private val liveData: SugarNetworkLiveData<T>,
    responseClass: Class<T>
) : SugarCallback<T>(responseClass) {

    /**
     * Success and failure both set the value, so an observer tells them apart only from the
     * response body, which may be null.
     */
    override fun response(response: T?) {
        liveData.value = response
    }

    override fun fail(response: T?) {
        liveData.value = response
    }
}

internal class WishListFetcher : ApiRequest<SugarRequest, GetWishListResponse>() {

    override fun resourcePath() = "wishlist"

    /**
     * A new LiveData per call, so observers of an earlier request never see this one's answer.
     */
    override fun request(request: SugarRequest): LiveData<GetWishListResponse> {
        val liveData = SugarNetworkLiveData<GetWishListResponse>()
        // Wishlist calls pass the headers inherited from ApiRequest together with the request
        // body.
        ApiClient.createService(this, SugarCosmeticService::class.java).getWishList(headers, request)
            .enqueue(ProductScreenLiveDataCallback(liveData, GetWishListResponse::class.java))
        return liveData
    }
}

internal class AddWishListFetcher : ApiRequest<WishList, WishListResponse>() {

    override fun resourcePath() = "wishlist"

    override fun request(request: WishList): LiveData<WishListResponse> {
        val liveData = SugarNetworkLiveData<WishListResponse>()
        // The add and remove fetchers share the wishlist path and differ only in the service
        // method and response type.
        ApiClient.createService(this, SugarCosmeticService::class.java).addwishlist(headers, request)
            .enqueue(ProductScreenLiveDataCallback(liveData, WishListResponse::class.java))
        return liveData
    }
}

internal class RemoveWishListFetcher : ApiRequest<WishList, RemoveWishListResponse>() {

    override fun resourcePath() = "wishlist"

    override fun request(request: WishList): LiveData<RemoveWishListResponse> {
        val liveData = SugarNetworkLiveData<RemoveWishListResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java).removeWishList(headers, request)
            .enqueue(ProductScreenLiveDataCallback(liveData, RemoveWishListResponse::class.java))
        return liveData
    }
}

internal class ReferralMappingForCustomerFetcher :
    ApiRequest<ReferralMappingForCustomerRequest, ReferralMappingResponse>() {

    override fun resourcePath() = "referral"

    override fun request(request: ReferralMappingForCustomerRequest): LiveData<ReferralMappingResponse> {
        val liveData = SugarNetworkLiveData<ReferralMappingResponse>()
        // Only the request body is sent here; no headers are passed to this service method.
        ApiClient.createService(this, SugarCosmeticService::class.java).referralMappingWithCustomerId(request)
            .enqueue(ProductScreenLiveDataCallback(liveData, ReferralMappingResponse::class.java))
        return liveData
    }
}
