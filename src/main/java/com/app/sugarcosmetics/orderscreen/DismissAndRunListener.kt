/*
 * Click listener that first closes the permission dialog held in the shared Ref and then calls
 * proceed() on the pending PermissionRequest, so the permission request continues only after the
 * dialog is gone; dialog.element must already be set.
 */
package com.app.sugarcosmetics.orderscreen

import android.view.View
import app.review.dialog.PermissionDialog
import kotlin.jvm.internal.Ref
import permissions.dispatcher.PermissionRequest

class DismissAndRunListener(
    private val dialog: Ref.ObjectRef<PermissionDialog>,
    private val request: PermissionRequest
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.element.dismiss()
        request.proceed()
    }
}
