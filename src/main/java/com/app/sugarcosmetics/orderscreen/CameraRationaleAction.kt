/*
 * Callback that receives a pending PermissionRequest and passes it unchanged to the activity's
 * showImagePickerSheet.
 */
package com.app.sugarcosmetics.orderscreen

import permissions.dispatcher.PermissionRequest

class CameraRationaleAction(private val activity: OrderDetailActivity) : (PermissionRequest) -> Unit {

    override fun invoke(request: PermissionRequest) {
        activity.showImagePickerSheet(request)
    }
}
