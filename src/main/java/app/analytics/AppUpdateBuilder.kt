/*
 * Builds an UpdateChecker from a stored Context and UpdateListener, either bare or after calling
 * its checkForUpdate.
 */
package app.analytics

import android.content.Context

class AppUpdateBuilder (private val context: Context) {
    
    private lateinit var onUpdateNeededListener: UpdateListener
    
    fun setUpdateNeededListener(onUpdateNeededListener: UpdateListener): AppUpdateBuilder {
        this.onUpdateNeededListener = onUpdateNeededListener
        return this
    }
    
    
    /**
     * Call setUpdateNeededListener first: reading the unset lateinit listener throws
     * UninitializedPropertyAccessException.
     */
    fun createUpdateManager() : UpdateChecker{
        return UpdateChecker(context,onUpdateNeededListener)
    }
    
    fun checkForUpdate(): UpdateChecker{
        val manager=createUpdateManager()
        manager.checkForUpdate()
        return manager
    }
}
