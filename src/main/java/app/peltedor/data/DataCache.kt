package app.peltedor.data

import android.content.Context
import com.appsamurai.peltedor.PeltedorInit

/**
 * The last story data the server sent for one token, kept in a file in the app's files folder so
 * the groups show before the network answers.
 */
class DataCache(val context: Context, var peltedorInit: PeltedorInit) {
    var cachedData: String? = null

    val fileName: String
        get() = "peltedor_data_${peltedorInit.peltedorId}"

    fun write(data: String) {
        cachedData = data
        context.openFileOutput(fileName, Context.MODE_PRIVATE).use {
            it.write(data.toByteArray(Charsets.UTF_8))
        }
    }
}
