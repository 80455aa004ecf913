/*
 * Saves a chat restore id once the server confirms success, then detaches itself from the live
 * data it watched, so each instance handles one emission.
 */
package app.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.model.FreshchatRestorer
import com.app.sugarcosmetics.SugarApplication
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.freshchat.FreshchatRespone

class FreshchatRestoreObserver(
    private val application: SugarApplication,
    private val restoreId: String,
    private val liveData: LiveData<FreshchatRespone>
) : Observer<FreshchatRespone> {

    override fun onChanged(respone: FreshchatRespone?) {

        // A null response or status skips saving, but the observer still removes itself below.
        respone?.statusId?.let {
            if (it == Constants.ResponseStatus.SUCCESS) {
                val applicationContext = application.applicationContext
                FreshchatRestorer.saveRestoreId(applicationContext, restoreId)
            }
        }
        // Runs on every outcome, so a failed response is never retried by this observer.
        liveData.removeObserver(this)
    }
}
