/*
 * Fetches home screen data synchronously: it builds paging parameters, executes the service call
 * on the calling thread, and passes the response to ResponseHandler with a callback that writes
 * into a reference cell read afterward.
 */
package app.requests

import app.callback.ResponseHandler
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.Customer
import com.app.sugarcosmetics.entity.HomeMainResponseBodyV2
import java.util.HashMap
import kotlin.jvm.internal.Ref

class HomeScreenRequest : AbstractCartRequest<Customer, HomeMainResponseBodyV2>() {
    // Blocking call; yields null when the request or its handling fails
    override fun requestWithOutReactive(request: Customer): HomeMainResponseBodyV2? {
        // Starts empty, so an exception or a path where the callback never writes leaves null as
        // the returned value.
        var holder = Ref.ObjectRef<HomeMainResponseBodyV2>()

        try {
            val service =
                ApiClient.createService(this, SugarCosmeticService::class.java)
            val params = HashMap<String, String>()
            // Paging values are sent as strings; for example, limit 10 and offset 20 become "10"
            // and "20".
            params["limit"] = request.limit.toString()
            params["offset"] = request.offset.toString()

            val response = service.getHomeScreenData_V2(
                headers,
                request, params).execute()

            // The holder is read right after this returns, so only a value written during this
            // call reaches the caller.
            ResponseHandler.handle(response,
                HomeScreenCallback(holder,HomeMainResponseBodyV2::class.java)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder.element


    }


    override fun resourcePath(): String {
        return "appconfig"
    }


}
