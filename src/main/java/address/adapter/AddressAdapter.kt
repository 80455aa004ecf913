/*
 * Binds Address entries to rows of a RecyclerView list. Each field's view is shown only when that
 * field has non-blank text, and the default address gets an icon and a label. ListAdapter uses
 * AddressDiffCallback to work out row changes whenever a new list is submitted. Rows are reused,
 * so every bind sets the text and visibility of each view again instead of relying on what the row
 * showed before. The remove button, the update button and the row itself all send their clicks to
 * the owning AddedAddreessActivity, which therefore has to implement View.OnClickListener.
 */
package address.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.home.adapter.SimpleViewHolder3 as AddressViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.addresscreen.AddedAddreessActivity
import com.app.sugarcosmetics.entity.address.Address

class AddressAdapter(private val activity: AddedAddreessActivity)
    : ListAdapter<Address, AddressViewHolder>(AddressDiffCallback()) {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val item = getItem(position)

        // The `!!` throws if default is null. Both branches set both views because a recycled row
        // may still show the default marker from an earlier address.
        if (item.default!!) {
            holder.itemView.findViewById<ImageView>(R.id.img_approve).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.textview_default_address).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.img_approve).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.textview_default_address).visibility = View.GONE
        }


        // The name view is cleared first so that a reused row never keeps the previous name. The
        // two blocks below then build "first\tlast"; for example, first_name "X" and last_name "Y"
        // give "X\tY". The blank check trims the value, but the untrimmed value is the one shown.
        holder.itemView.findViewById<TextView>(R.id.textview_name).text = ""
        if (item.first_name != null
                && !TextUtils.isEmpty(item.first_name!!.trim())) {
            holder.itemView.findViewById<TextView>(R.id.textview_name).setText("${item.first_name}\t")
            if (holder.itemView.findViewById<TextView>(R.id.textview_name).visibility == View.GONE) {
                holder.itemView.findViewById<TextView>(R.id.textview_name).visibility = View.VISIBLE
            }
        }

        // When first_name is blank, this append is the only text, so no tab comes before it.
        if (item.last_name != null
                && !TextUtils.isEmpty(item.last_name!!.trim())) {
            holder.itemView.findViewById<TextView>(R.id.textview_name).append(item.last_name)
            if (holder.itemView.findViewById<TextView>(R.id.textview_name).visibility == View.GONE) {
                holder.itemView.findViewById<TextView>(R.id.textview_name).visibility = View.VISIBLE
            }
        }

        // The name view is hidden when neither name was shown.
        if (holder.itemView.findViewById<TextView>(R.id.textview_name).text.isEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.textview_name).visibility = View.GONE
        }

        // address1 and address2 are joined with a single space. If only address2 has text, the
        // line starts with a space, for example " Block B".
        holder.itemView.findViewById<TextView>(R.id.textview_address_line_one).text = ""
        if (item.address1 != null
                && !TextUtils.isEmpty(item.address1!!.trim())) {
            holder.itemView.findViewById<TextView>(R.id.textview_address_line_one).text = item.address1
            holder.itemView.findViewById<TextView>(R.id.textview_address_line_one).visibility = View.VISIBLE
        }
        if (item.address2 != null
                && !TextUtils.isEmpty(item.address2!!.trim())) {
            holder.itemView.findViewById<TextView>(R.id.textview_address_line_one).append(" " + item.address2)
            holder.itemView.findViewById<TextView>(R.id.textview_address_line_one).visibility = View.VISIBLE
        }
        // The view is hidden only when neither address part added any text.
        if (holder.itemView.findViewById<TextView>(R.id.textview_address_line_one).text.isEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.textview_address_line_one).visibility = View.GONE
        }

        // City, state and pin code are each shown or hidden on their own. In the else branches the
        // old text stays in the view, which is only hidden.
        if (item.city != null
                && !TextUtils.isEmpty(item.city!!.trim())) {
            holder.itemView.findViewById<TextView>(R.id.textview_city).text = item.city
            holder.itemView.findViewById<TextView>(R.id.textview_city).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.textview_city).visibility = View.GONE
        }

        if (item.province != null
                && !TextUtils.isEmpty(item.province!!.trim())) {
            holder.itemView.findViewById<TextView>(R.id.textview_state).text = item.province
            holder.itemView.findViewById<TextView>(R.id.textview_state).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.textview_state).visibility = View.GONE
        }

        if (item.zip != null
                && !TextUtils.isEmpty(item.zip!!.trim())) {
            holder.itemView.findViewById<TextView>(R.id.textview_pin_code).text = item.zip
            holder.itemView.findViewById<TextView>(R.id.textview_pin_code).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.textview_pin_code).visibility = View.GONE
        }

        if (item.phone != null
                && !TextUtils.isEmpty(item.phone!!.trim())) {
            // The "Phone No. " label is hard-coded in the bound text and is not taken from a
            // string resource.
            holder.itemView.findViewById<TextView>(R.id.textview_phone_number).text = "Phone No. " + item.phone
            holder.itemView.findViewById<TextView>(R.id.textview_phone_number).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.textview_phone_number).visibility = View.GONE
        }

        // Each button and the row carry the bound Address under this tag key, so the shared click
        // handler can tell which address was tapped.
        holder.itemView.findViewById<View>(R.id.layout_address_remove).setTag(R.string.tag_address, item)
        holder.itemView.findViewById<View>(R.id.layout_address_update).setTag(R.string.tag_address, item)
        holder.itemView.setTag(R.string.tag_address, item)
        // Listeners are set again on every bind. The activity has to tell the three sources apart
        // by view and read the Address from the tag.
        holder.itemView.findViewById<View>(R.id.layout_address_remove).setOnClickListener(activity)
        holder.itemView.findViewById<View>(R.id.layout_address_update).setOnClickListener(activity)
        holder.itemView.setOnClickListener(activity)
    }

    /**
     * The second parameter is really the view type. There is only one layout, so it is ignored.
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AddressViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_added_address, parent, false)
        return AddressViewHolder(v)
    }
}
