package app.analytics

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

interface UpdateListener {
    // notifies with the fetched remote config
    fun onUpdateNeeded(remoteConfig: FirebaseRemoteConfig)

    // will notify in case of errors
    fun onFailure()
}
