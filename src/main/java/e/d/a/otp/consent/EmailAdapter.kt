/*
 * Binds a list of CustomerData to rows that show each email, sharing one click listener across all
 * rows and coloring the row whose id matches selectedId differently. The adapter keeps no notify
 * calls of its own, so a change to selectedId shows only once rows are rebound.
 */
package e.d.a.otp.consent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.otp.CustomerData

class EmailAdapter(
    val customerEmails: ArrayList<CustomerData>,
    private val clickListener: View.OnClickListener?
) : RecyclerView.Adapter<EmailViewHolder>() {
    /**
     * Compared with each item's id during binding; both branches set a color, so a recycled row
     * never keeps a stale highlight.
     */
    var selectedId:String?=""
    override fun onBindViewHolder(holder: EmailViewHolder, position: Int) {
        val item = customerEmails[position]
        holder.itemView.findViewById<TextView>(R.id.textview_email).text = item?.email
        holder.itemView.setOnClickListener(clickListener);
        // Tagging the row with its item, keyed by a string resource id, lets the shared click
        // listener read back which CustomerData was tapped.
        holder.itemView.setTag(R.string.tag_email, item);
        if (selectedId.equals(item?.id)) {
            holder.itemView.findViewById<TextView>(R.id.textview_email).setTextColor(holder.itemView.context.resources.getColor(R.color.colorPrimaryDark));
        } else {
            holder.itemView.findViewById<TextView>(R.id.textview_email).setTextColor(holder.itemView.context.resources.getColor(R.color.colorCircularCorener));
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,

        ): EmailViewHolder {
        return EmailViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_email, parent, false)
        );
    }

    override fun getItemCount(): Int = customerEmails.size;
}
