/*
 * Creates a new AppUpdateBuilder for the given Context on each call.
 */
package app.analytics

import android.content.Context

class AppUpdateBuilderFactory {
    fun createBuilder(context: Context) = AppUpdateBuilder(context)
}
