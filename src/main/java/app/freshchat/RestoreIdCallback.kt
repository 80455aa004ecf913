/*
 * Puts the outcome of a get restore id call into the SugarNetworkLiveData held by ref. Success and
 * failure both set the value, so a null response reaches observers as null rather than being
 * dropped.
 */
package app.freshchat

import com.app.sugarcosmetics.entity.freshchat.FreshChatGetRestoreIdResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import kotlin.jvm.internal.Ref

class RestoreIdCallback(val ref : Ref.ObjectRef<SugarNetworkLiveData<FreshChatGetRestoreIdResponse>>, responseClass : Class<FreshChatGetRestoreIdResponse>) : SugarCallback<FreshChatGetRestoreIdResponse>(responseClass) {

    override fun response(response: FreshChatGetRestoreIdResponse?) {
        ref.element.value = response
    }

    override fun fail(response: FreshChatGetRestoreIdResponse?) {
        ref.element.value = response
    }

}
