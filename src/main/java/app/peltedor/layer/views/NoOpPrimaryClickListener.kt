/*
 * Click listener whose click does nothing, used to stop a button from reacting to taps.
 */
package app.peltedor.layer.views

import android.view.View

object NoOpPrimaryClickListener : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
