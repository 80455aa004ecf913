/*
 * Receives the result of a pin code lookup and publishes it to the LiveData from
 * PincodeRepository. Only a response whose status equals Constants.ResponseStatus.SUCCESS has its
 * body converted to PincodeResponseBody; other responses and failures are passed on as they are.
 */
package address.network

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.PincodeResponse
import com.app.sugarcosmetics.entity.address.PincodeResponseBody
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.google.gson.Gson

class PincodeCallback
constructor(private val data : SugarNetworkLiveData<PincodeResponse>,
            cls : Class<PincodeResponse>
) : SugarCallback<PincodeResponse>(cls) {

    override fun response(response: PincodeResponse?) {

        // Safe calls let a null response skip this conversion, but the `!!` below still throws for
        // it.
        if(response?.statusId?.toInt() == Constants.ResponseStatus.SUCCESS){
            // Re-map the untyped body into a PincodeResponseBody
            val gson = Gson()
            // The body is serialized and then parsed again with PincodeBodyTypeToken, which turns
            // whatever object resbody holds into a typed instance.
            val object1: Any = gson.fromJson(gson.toJson(response.resbody), PincodeBodyTypeToken().type)
            response.resbody = object1 as PincodeResponseBody?
        }

        data.value = response!!
    }

    override fun fail(response: PincodeResponse?){
        data.value = response
    }
}
