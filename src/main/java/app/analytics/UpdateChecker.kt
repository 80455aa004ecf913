/*
 * Fetches Firebase Remote Config and reports the outcome to an UpdateListener. A successful fetch
 * is activated, and the listener then receives the config through onUpdateNeeded; a failed fetch
 * calls onFailure.
 */
package app.analytics

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class UpdateChecker(context: Context, private val onUpdateNeededListener: UpdateListener) {

    fun checkForUpdate() {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // A minimum fetch interval of 0 seconds makes this fetch bypass any cached values.
        val task = mFirebaseRemoteConfig.fetch(0)
        task.addOnSuccessListener { UpdateChecker.onFetchSuccess(mFirebaseRemoteConfig, this, it) }
        task.addOnFailureListener { UpdateChecker.onFetchFailure(this, it) }
    }

    companion object {
        private fun onFetchSuccess(mFirebaseRemoteConfig: FirebaseRemoteConfig, updateChecker: UpdateChecker, v: Void?) {
            // onUpdateNeeded runs when activation completes, whether or not activation succeeded.
            mFirebaseRemoteConfig.activate().addOnCompleteListener {
                updateChecker.onUpdateNeededListener.onUpdateNeeded(mFirebaseRemoteConfig)
            }

        }

        private fun onFetchFailure(updateChecker: UpdateChecker, it: Exception) {
            updateChecker.onUpdateNeededListener.onFailure()
        }
    }


}
