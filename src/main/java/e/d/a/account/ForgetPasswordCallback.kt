/*
 * Callback that posts the forgot-password response into the live data whether the call fails or
 * succeeds, so one observer handles both outcomes, and a null body is posted unchanged.
 */
package e.d.a.account

import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

 class ForgetPasswordCallback(val liveData: SugarNetworkLiveData<ForgetPasswordResponse>,
                               responseClass: Class<ForgetPasswordResponse>) : SugarCallback<ForgetPasswordResponse>(responseClass) {
     override fun fail(response: ForgetPasswordResponse?) {
         liveData.value = response;
     }
     override fun response(response: ForgetPasswordResponse?) {
         liveData.value = response;
     }
 }
