/*
 * Receives a Play services status result and runs the controller's inner logout only when its code
 * equals the success code; other codes do nothing.
 */
package app.session

import com.app.sugarcosmetics.controller.LogoutController
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status

class LogoutStatusCallback(private val logoutController: LogoutController) : ResultCallback<Status> {

    override fun onResult(status: Status) {
        if (status.statusCode == Status.RESULT_SUCCESS.statusCode) {
            logoutController.logoutNormalFromInner()
        }
    }
}
