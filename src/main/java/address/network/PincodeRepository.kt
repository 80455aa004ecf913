/*
 * Looks up details for a pin code through the getPincodeDetails endpoint with the inherited
 * headers. It returns a LiveData that PincodeCallback fills in after the asynchronous call. Unlike
 * the address requests, resourcePath here returns "pincode".
 */
package address.network

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.address.PincodeResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class PincodeRepository : ApiRequest<String, PincodeResponse>(){
    override fun request(pincode: String?): LiveData<PincodeResponse> {
        val data = SugarNetworkLiveData<PincodeResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
                .getPincodeDetails(headers,pincode)
                .enqueue(PincodeCallback(data, PincodeResponse::class.java))

        return data
    }

    override fun resourcePath(): String {
        return "pincode"
    }


}
