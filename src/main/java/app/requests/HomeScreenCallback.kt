/*
 * Stores the home screen response, or null, in a shared reference cell on both failure and
 * success, so a blocking caller can read it after handling returns.
 */
package app.requests

import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.entity.HomeMainResponseBodyV2
import kotlin.jvm.internal.Ref

class HomeScreenCallback(private val holder: Ref.ObjectRef<HomeMainResponseBodyV2>,

                         responseClass: Class<HomeMainResponseBodyV2>
): SugarCallback<HomeMainResponseBodyV2>(responseClass)
{

    override fun fail(response: HomeMainResponseBodyV2?) {
         holder.element = response
    }

    override fun response(response: HomeMainResponseBodyV2?) {
        holder.element = response
    }
}
