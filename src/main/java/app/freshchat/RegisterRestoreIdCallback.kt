/*
 * Relays the result of a register restore id call into the live data held by ref. Success and
 * failure both set the value, so a failed or null response also reaches observers.
 */
package app.freshchat

import androidx.lifecycle.MutableLiveData
import com.app.sugarcosmetics.entity.freshchat.FreshchatRespone
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import kotlin.jvm.internal.Ref

class RegisterRestoreIdCallback(
        val ref: Ref.ObjectRef<MutableLiveData<FreshchatRespone>>,
        responseClass: Class<FreshchatRespone>
) : SugarCallback<FreshchatRespone>(responseClass) {

    override fun response(respone: FreshchatRespone?) {
        ref.element.value = respone
    }

    override fun fail(respone: FreshchatRespone?) {
        ref.element.value = respone
    }

}
