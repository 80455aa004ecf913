/*
 * Binds a list of orders, fixed at construction, with one card per order. Each bind fills in the
 * date, item count, total and payment mode, and hides the footer and tracking controls. It also
 * sets up a nested OrderStatusAdapter2, which in turn nests a LineItemAdapter for each status row.
 * The card, the view-details button and the track button all send clicks to OrderDetailActivity
 * with the order tagged on the view. The whole bind runs inside one try block, so a failing step
 * leaves the card partly filled.
 */
package app.orders

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.ixvino.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity
import java.text.SimpleDateFormat
import java.util.Date

class OrderListAdapter : RecyclerView.Adapter<ItemViewHolder> {

    /**
     * A null list is treated as empty by getItemCount.
     */
    private val orders: ArrayList<Resbody>?

    private val orderActivity: OrderDetailActivity

    constructor(orderActivity: OrderDetailActivity, orders: ArrayList<Resbody>?) : super() {
        this.orderActivity = orderActivity
        this.orders = orders
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {

        // Any exception, such as a created_at that does not parse, stops binding here and is only
        // printed, so the fields set after that point keep what the view already had.
        try {
            val currentOrder = orders?.get(position)

            if (currentOrder != null) {
                val inputDate = currentOrder.created_at
                val x = "Date : $inputDate"
                println(x)
                // Only the leading year-month-day part of created_at is read, since parse(String)
                // ignores the text after the match; a null or non-matching value throws into the
                // catch below.
                val date = SimpleDateFormat("yyyy-MM-dd").parse(inputDate)
                // The output shows the short weekday, two-digit day, short month name and year, in
                // the device's default locale.
                val formatter = SimpleDateFormat("E dd MMM yyyy")
                val outputDate = formatter.format(date)
                viewHolder.itemView.findViewById<TextView>(R.id.textview_order_date).text = outputDate

                // Buy Again String
                val content = SpannableString("Buy Again")
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                viewHolder.itemView.findViewById<TextView>(R.id.textview_buy_again).text = content
                viewHolder.itemView.findViewById<TextView>(R.id.textview_buy_again).setOnClickListener(orderActivity)

                //Order Name
                viewHolder.itemView.findViewById<TextView>(R.id.textview_order_id).text = currentOrder.name
                // These header and footer parts are hidden on every card.
                viewHolder.itemView.findViewById<RelativeLayout>(R.id.layout_footer).visibility = View.GONE
                viewHolder.itemView.findViewById<TextView>(R.id.textview_order_id).visibility = View.GONE
                viewHolder.itemView.findViewById<TextView>(R.id.textview_order_number_label).visibility = View.GONE
                viewHolder.itemView.findViewById<TextView>(R.id.button_change).visibility = View.GONE
                viewHolder.itemView.findViewById<TextView>(R.id.button_track_order).visibility = View.GONE
                viewHolder.itemView.findViewById<ImageView>(R.id.img_right_arrow).visibility = View.GONE

                //Line Items
                val totalItemSize = currentOrder.line_items?.size ?: 0
                // A null line_items list is shown as 0 items.
                viewHolder.itemView.findViewById<TextView>(R.id.textview_order_quantity).text = totalItemSize.toString() + " items"

                //Total Cost
                val totalprice = currentOrder.total_price
                // The total is shown unformatted, after "Rs." and a tab character.
                viewHolder.itemView.findViewById<TextView>(R.id.textview_order_amount).text = "Rs.\t" + totalprice.toString()

                //Payment Mode
                if (currentOrder.order_status != "CANCELLED") {

                    if (currentOrder.financial_status != null) {
                        val finStatus = currentOrder.financial_status

                        // PENDING shows the title_payment_cod_vone string and PAID shows the
                        // title_payment_online_vone string; any other financial status leaves the
                        // text unchanged.
                        if (finStatus == Constants.FinancialStatus.PENDING) {
                            viewHolder.itemView.findViewById<TextView>(R.id.textview_payment_mode).text =
                                viewHolder.itemView.getResources().getString(R.string.title_payment_cod_vone)
                        } else if (finStatus == Constants.FinancialStatus.PAID) {
                            viewHolder.itemView.findViewById<TextView>(R.id.textview_payment_mode).text =
                                viewHolder.itemView.getResources().getString(R.string.title_payment_online_vone)
                        }
                    } else {
                        // A null financial status shows the title_payment_na_vone string between "
                        // (Payment : " and ")".
                        viewHolder.itemView.findViewById<TextView>(R.id.textview_payment_mode).text = " (Payment : " +
                            viewHolder.itemView.getResources().getString(R.string.title_payment_na_vone) + ")"
                    }
                }

                //Order Status
                if (viewHolder.itemView.findViewById<RecyclerView>(R.id.recycler_view_order_status).adapter == null) {
                    val layoutManager = LinearLayoutManager(orderActivity, RecyclerView.VERTICAL, false)
                    viewHolder.itemView.findViewById<RecyclerView>(R.id.recycler_view_order_status).adapter = OrderStatusAdapter2(orderActivity, currentOrder)
                    viewHolder.itemView.findViewById<RecyclerView>(R.id.recycler_view_order_status).layoutManager = layoutManager
                }

                //Order Status
                val responsePostsAdapter2 = viewHolder.itemView.findViewById<RecyclerView>(R.id.recycler_view_order_status).adapter as? OrderStatusAdapter2
                // A null orders list clears the nested list.
                responsePostsAdapter2?.submitList(currentOrder.orders)


                if (!currentOrder.order_status.equals("CANCELLED", ignoreCase = true)
                    && !currentOrder.order_status.equals("RETURNED", ignoreCase = true)) {

                    var isDeliveredProduct = currentOrder.order_status?.equals("DELIVERED")

                    val formatterx = SimpleDateFormat("E dd MMM yyyy")
                    val outputDatex = formatterx.format(Date())

                    // Both dates go through the same day-level format, so the time of day is
                    // dropped before subtracting.
                    val dateX = formatterx.parse(outputDate)
                    val dateY = formatterx.parse(outputDatex)
                    val diff: Long = dateY.time - dateX.time
                    // Milliseconds become whole days by integer division: a gap of 20 × 86,400,000
                    // ms gives 20, and any gap under a day gives 0.
                    val days = diff / (24 * 60 * 60 * 1000)

                    if (isDeliveredProduct == true) {
                        if (days > 15L) {
                            viewHolder.itemView.findViewById<TextView>(R.id.button_track_order).visibility = View.GONE
                        } else {
                            viewHolder.itemView.findViewById<TextView>(R.id.button_track_order).visibility = View.GONE
                        }
                    } else {
                        viewHolder.itemView.findViewById<TextView>(R.id.button_track_order).visibility = View.GONE
                    }

                } else {
                    viewHolder.itemView.findViewById<TextView>(R.id.button_track_order).visibility = View.GONE
                }

                // The track button, the card and the view-details button all carry the order under
                // tag_order_detail, so OrderDetailActivity's click handler can read it from
                // whichever view was clicked.
                viewHolder.itemView.findViewById<TextView>(R.id.button_track_order).setOnClickListener(orderActivity)
                viewHolder.itemView.findViewById<TextView>(R.id.button_track_order).setTag(R.string.tag_order_detail, currentOrder)

                viewHolder.itemView.setTag(R.string.tag_order_detail, currentOrder)
                viewHolder.itemView.setOnClickListener(orderActivity)
                viewHolder.itemView.findViewById<AppCompatButton>(R.id.button_view_details).setOnClickListener(orderActivity)
                viewHolder.itemView.findViewById<AppCompatButton>(R.id.button_view_details).setTag(R.string.tag_order_detail, currentOrder)

            }
        } catch (ex: Exception) {
            val x = "Exception : " + ex.message
            println(x)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_order_screen_v2_new, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (orders != null) {
            orders.size
        } else {
            0
        }
    }

    /**
     * Each position is its own view type, so holders are never shared between positions, and the
     * nested adapter a holder builds stays with one position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
