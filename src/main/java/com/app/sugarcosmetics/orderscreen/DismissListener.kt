/*
 * Click listener that only dismisses the dialog held in the shared Ref; dialog.element must be set
 * before any click.
 */
package com.app.sugarcosmetics.orderscreen

import android.view.View
import app.review.dialog.PermissionDialog
import kotlin.jvm.internal.Ref

class DismissListener(private val dialog: Ref.ObjectRef<PermissionDialog>) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.element.dismiss()
    }
}
