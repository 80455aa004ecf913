/*
 * Pages a user's orders into cards showing the date, number, item count, total, payment mode, a
 * nested status list and a track button. Item identity and change payloads come from
 * OrderCallbacks, which matches orders by id and compares them by equality. Each card and its
 * buttons carry the order under tag_order_detail and send clicks to the activity. On the next
 * bind, the card's tag decides whether the nested status list must be rebuilt.
 */
package app.orders

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagedListAdapter
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity
import java.text.SimpleDateFormat
import java.util.Date

class OrdersAdapter(
        private val mActivity: OrderScreenActivity

) : PagedListAdapter<Resbody, ItemViewHolder>(OrderCallbacks.getDiffCallback()) {

    // function to bind the view with data on a specific position
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Any exception thrown while binding, such as one from a created_at that does not parse,
        // is printed and the rest of this bind is skipped, so the views after that point keep
        // their earlier values.
        try {
            val item = getItem(position)
            item?.let {

                val dateTxt = "Date : ${item.created_at}";
                println(dateTxt)
                val dateFormateS: kotlin.String? = "yyyy-MM-dd"
                val dateFormatD: kotlin.String? = "E dd MMM yyyy"
                // created_at is read by its leading yyyy-MM-dd part and then shown as weekday,
                // day, short month and year. Parsing uses only as much text as the pattern needs.
                val sdf = SimpleDateFormat(dateFormateS)
                val date: Date? = sdf.parse(item.created_at)
                val sdf2 = SimpleDateFormat(dateFormatD)
                val strDate: kotlin.String? = sdf2.format(date)

                holder.itemView.findViewById<TextView>(R.id.textview_order_date).text = strDate

                // Buy Again is underlined across its full length with a span rather than through
                // the layout.
                val content = SpannableString("Buy Again")
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                holder.itemView.findViewById<TextView>(R.id.textview_buy_again).text = content
                holder.itemView.findViewById<TextView>(R.id.textview_buy_again).setOnClickListener(mActivity)
                holder.itemView.findViewById<TextView>(R.id.textview_order_id).text = "#" + item.order_number.toString()
                // A null line_items list is shown as 0 items.
                holder.itemView.findViewById<TextView>(R.id.textview_order_quantity).text = (item.line_items?.size ?: 0).toString() + " items"
                holder.itemView.findViewById<TextView>(R.id.textview_order_amount).text = holder.itemView.resources.getString(R.string.rupee_symbol) + item.total_price.toString()
                var isDeliveredBool: Boolean? = null
                // Gateway values cash_on_delivery and Free map to their own labels. Any other
                // value, null included, is shown as prepaid.
                if (item.gateway == "cash_on_delivery") {
                    holder.itemView.findViewById<TextView>(R.id.textview_payment_mode).text = holder.itemView.resources.getString(R.string.title_payment_cod_vone)
                } else if (item.gateway == "Free") {
                    holder.itemView.findViewById<TextView>(R.id.textview_payment_mode).text = holder.itemView.resources.getString(R.string.title_payment_free_vone)
                } else {
                    holder.itemView.findViewById<TextView>(R.id.textview_payment_mode).text = holder.itemView.resources.getString(R.string.title_payment_prepaid_vone)
                }
                // The status list is set up again whenever the holder is bound to a different order.
                // Later binds of the same order only pass its orders to the existing adapter.
                if (holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_order_status).adapter == null || holder.itemView.getTag(R.string.tag_order_detail) != item) {
                    val linearLayoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
                    holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_order_status).adapter = OrderStatusAdapter(mActivity, item)
                    holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_order_status).layoutManager = linearLayoutManager

                }
                val adapter = holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_order_status).adapter
                // The current adapter is read again and type-checked, so the list is submitted
                // whether the adapter was just created or kept from an earlier bind.
                val orderStatusAdapter = if (adapter is OrderStatusAdapter) adapter else null
                orderStatusAdapter?.submitList(item.orders)
                // Fulfilled orders, matched ignoring case, always show the track button. Otherwise
                // the button shows only when the status is exactly DELIVERED and the order was
                // placed at most 15 days ago.
                if (item.fulfillment_status.equals("fulfilled", true)) {
                    holder.itemView.findViewById<TextView>(R.id.button_track_order).visibility = View.VISIBLE
                } else {
                    isDeliveredBool = item?.order_status?.equals("DELIVERED")
                    // Today is formatted and parsed again with the display pattern, as is the
                    // order date, so both fall at midnight and the difference counts whole
                    // calendar days.
                    val todayDateString = SimpleDateFormat(dateFormatD).format(Date())
                    val orderDate = SimpleDateFormat(dateFormatD).parse(strDate.toString())
                    val diffInMills = ((SimpleDateFormat(dateFormatD).parse(todayDateString).time - orderDate.time))
                    // Milliseconds are divided by 86,400,000 and truncated: an order 15 days old
                    // keeps the button, and one 16 days old hides it.
                    val diffFormDays = (diffInMills/(24L*60*60*1000))
                    if (isDeliveredBool == true) {
                        if (diffFormDays>15){
                            holder.itemView.findViewById<TextView>(R.id.button_track_order).visibility = View.GONE
                        }else{
                            holder.itemView.findViewById<TextView>(R.id.button_track_order).visibility = View.VISIBLE
                        }
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.button_track_order).visibility = View.GONE
                    }

                }
                holder.itemView.findViewById<TextView>(R.id.button_track_order).setOnClickListener(mActivity)
                holder.itemView.findViewById<TextView>(R.id.button_track_order).setTag(R.string.tag_order_detail, item)
                // The check above compares this tag with the next item bound to this holder.
                holder.itemView.setTag(R.string.tag_order_detail, item)
                holder.itemView.setOnClickListener(mActivity)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_view_details).setOnClickListener(mActivity)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_view_details).setTag(R.string.tag_order_detail, item)
            }
        }catch (x: Exception){
            println("Exception : ${x.message}")
        }
    }

    // function to create the view holder
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ItemViewHolder = ItemViewHolder(
            (LayoutInflater.from(parent.context).inflate(R.layout.adapter_order_screen_v2_new, parent, false))
    )

    /**
     * Each position is its own view type, so holders are not shared between positions.
     */
    override fun getItemViewType(position: Int): Int = position
}
