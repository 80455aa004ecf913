/*
 * View holder that keeps its row view reachable as the rootView property.
 */
package app.payment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewWrapperHolder(val rootView: View) : RecyclerView.ViewHolder(rootView){

}
