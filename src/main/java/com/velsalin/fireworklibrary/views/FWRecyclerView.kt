/*
 * A RecyclerView that, when the app's manifest meta-data flag is true, follows each layout request
 * with a posted re-layout at its current bounds. The flag also works as a guard: requestLayout
 * clears it before posting, so repeated requests before the post runs queue only one re-layout,
 * and relayout sets it again. With the flag false or absent, requestLayout acts as in the base
 * class.
 */
package com.velsalin.fireworklibrary.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class FWRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var requestedLayoutEnable: Boolean = getRequestedLayoutEnable()

    /**
     * Returns the value of the application's Firework:RecyclerViewRequestLayoutEnable meta-data,
     * or false (default) when it is not set.
     * */
    private fun getRequestedLayoutEnable(): Boolean {
        // load RequestedLayout enable
        val applicationContext: Context = context.applicationContext
        val ai: ApplicationInfo = applicationContext.packageManager.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
        // A missing meta-data bundle or missing key gives false; the manifest value has to be a
        // boolean for the cast.
        return ai.metaData?.get("Firework:RecyclerViewRequestLayoutEnable") as Boolean? ?: false
    }

    /**
     * Turns off the lint check for calling onLayout directly, which relayout does.
     */
    @SuppressLint("WrongCall")
    override fun requestLayout() {
        super.requestLayout()

        if (requestedLayoutEnable) {
            // Cleared before posting so further requests in the same frame do not queue more
            // runnables.
            requestedLayoutEnable = false
            post {
                relayout(this@FWRecyclerView)
            }
        }
    }

    companion object {
        /**
         * Re-enables layout requests and lays the view out again at its current bounds.
         * */
        fun relayout(recyclerView: FWRecyclerView) {
            // Set again before laying out, so a requestLayout raised during this pass posts one
            // more re-layout.
            recyclerView.requestedLayoutEnable = true
            recyclerView.layout(recyclerView.left, recyclerView.top, recyclerView.right, recyclerView.bottom)
            // onLayout is called directly with changed false so the children are laid out again at
            // the same bounds.
            recyclerView.onLayout(false, recyclerView.left, recyclerView.top, recyclerView.right, recyclerView.bottom)
        }
    }
}
