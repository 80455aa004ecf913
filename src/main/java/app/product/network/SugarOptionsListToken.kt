/*
 * Gives Gson the full ArrayList<SugarOptions?> type, which a class literal would lose to erasure.
 */
package app.product.network

import com.app.sugarcosmetics.entity.product.SugarOptions
import com.google.gson.reflect.TypeToken

class SugarOptionsListToken : TypeToken<ArrayList<SugarOptions?>?>()
