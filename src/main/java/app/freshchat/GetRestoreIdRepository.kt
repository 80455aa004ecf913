/*
 * Fetches the restore id for a customer. request builds the service through ApiClient and queues
 * the call with the inherited headers and the customer. It returns a live data that
 * RestoreIdCallback fills later.
 */
package app.freshchat

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.Customer
import com.app.sugarcosmetics.entity.freshchat.FreshChatGetRestoreIdResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import kotlin.jvm.internal.Ref

class GetRestoreIdRepository : AbstractCartRequest<Customer, FreshChatGetRestoreIdResponse>() {

    override fun request(request: Customer): LiveData<FreshChatGetRestoreIdResponse> {
        val ref = Ref.ObjectRef<SugarNetworkLiveData<FreshChatGetRestoreIdResponse>>()
        ref.element = SugarNetworkLiveData()
        val service = ApiClient.createService(this, SugarCosmeticService::class.java)
        service.getRestoreId(headers, request)
            .enqueue(RestoreIdCallback(ref, FreshChatGetRestoreIdResponse::class.java))

        // This is returned at once, before the call completes. Observers get a value only when the
        // callback sets it.
        return ref.element
    }

    override fun resourcePath(): String {
        return "freshchat"
    }


}
