/*
 * Lists cancellation reasons as radio buttons that share one click listener. Each button carries
 * its Reason as a tag under R.string.tag_reason, so the listener can read which reason was tapped.
 * A button shows as checked when its reason_id equals selectedReasonId. The adapter never changes
 * selectedReasonId itself, so whoever sets it must also trigger a rebind.
 */
package app.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.orders.Reason

class ReasonsAdapter(private val clickListener: View.OnClickListener) :
    RecyclerView.Adapter<BasicViewHolder>() {
    private var reasons: ArrayList<Reason> = ArrayList()
    var selectedReasonId: Int? = null

    /**
     * A null list is ignored and the current reasons are kept. Otherwise the elements are copied
     * in, so later changes to the caller's list are not shown.
     */
    fun setReasons(reasonList: ArrayList<Reason>?) {
        if (null != reasonList) {
            reasons.clear()
            reasons.addAll(reasonList)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

    override fun onBindViewHolder(holder: BasicViewHolder, position: Int) {
        val reason = reasons.get(position)
        if (null != reason) {
            holder.itemView.findViewById<AppCompatRadioButton>(R.id.radioButton)
                .setTag(R.string.tag_reason, reason)
            holder.itemView.findViewById<AppCompatRadioButton>(R.id.radioButton).text =
                reason.cancellationReason
            holder.itemView.findViewById<AppCompatRadioButton>(R.id.radioButton).isChecked =
                selectedReasonId == reason.reason_id
            holder.itemView.findViewById<AppCompatRadioButton>(R.id.radioButton)
                .setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_reason, parent, false)
        return BasicViewHolder(view)
    }
}
