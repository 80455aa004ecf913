package com.app.sugarcosmetics.update

import android.app.Activity
import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * A flexible in-app update through Google Play: the update downloads while the app stays usable.
 * Each install state change is passed to onStateChange as its InstallStatus code (11 when the
 * download is complete); the host then calls installUpdate or completeUpdate to restart into the
 * new version. The update screen answers the host's onActivityResult with REQUEST_CODE.
 */
class InAppUpdateManager(
    private val activity: Activity,
    private val onStateChange: (Int) -> Unit
) {
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    private val listener = InstallStateUpdatedListener { state: InstallState ->
        onStateChange(state.installStatus())
    }

    /** Starts the flexible flow when Play reports an update that may be installed that way. */
    fun startUpdate() {
        appUpdateManager.registerListener(listener)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                startFlow(info)
            }
        }
    }

    /**
     * Back in the foreground: a download that finished meanwhile is reported again, and a flow
     * that was left while in progress is shown again.
     */
    fun resumeUpdate() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                onStateChange(InstallStatus.DOWNLOADED)
            } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startFlow(info)
            }
        }
    }

    /** Installs the downloaded update; Play restarts the app. */
    fun installUpdate() {
        appUpdateManager.completeUpdate()
    }

    /** The update screen answered RESULT_OK: the downloaded update is installed. */
    fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }

    fun unregister() {
        appUpdateManager.unregisterListener(listener)
    }

    private fun startFlow(info: AppUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE)
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    companion object {
        /** The request code HomeScreenActivity checks in onActivityResult. */
        const val REQUEST_CODE = 17362
    }
}
