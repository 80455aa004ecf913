/*
 * Registers a restore id. request sends the FreshChatRequest with the inherited headers through
 * the service and returns a plain MutableLiveData. RegisterRestoreIdCallback sets that live data
 * on success or failure, and the Ref carries it to the callback.
 */
package app.freshchat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.freshchat.FreshChatRequest
import com.app.sugarcosmetics.entity.freshchat.FreshchatRespone
import kotlin.jvm.internal.Ref

class RegisterRestoreIdRepository : AbstractCartRequest<FreshChatRequest, FreshchatRespone>() {
    override fun request(request: FreshChatRequest): LiveData<FreshchatRespone> {
        val ref = Ref.ObjectRef<MutableLiveData<FreshchatRespone>>()
        ref.element = MutableLiveData()
        ApiClient.createService(
                this,
                SugarCosmeticService::class.java
        ).registerRestoreId(headers,request).enqueue(
                RegisterRestoreIdCallback(
                        ref,
                        FreshchatRespone::class.java
                )
        )
        // This stays empty until the queued call completes. It is the same instance that the
        // callback writes to.
        return ref.element
    }

    override fun resourcePath(): String {
        return "freshchat"
    }
}
