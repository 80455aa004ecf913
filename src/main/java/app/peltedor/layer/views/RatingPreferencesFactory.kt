/*
 * Opens the private shared preferences file with this fixed name, so every call returns the same
 * store for the app.
 */
package app.peltedor.layer.views

import android.content.Context
import android.content.SharedPreferences

class RatingPreferencesFactory(val context: Context) :
    () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return context.getSharedPreferences("stryly-rating-results", Context.MODE_PRIVATE)
    }
}
