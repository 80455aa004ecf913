package app.common.core.adapter.vto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.Vto.VtoBuylook
import com.bumptech.glide.Glide

/**
 * The "buy the look" tiles of the virtual try-on screen: one image and title per look. A tap on a
 * tile goes to the given listener, which opens the try-on page.
 */
class VtoBuyLookAdapter(
    private val activity: AppCompatActivity,
    private val looks: ArrayList<VtoBuylook>,
    private val clickListener: View.OnClickListener
) : RecyclerView.Adapter<VtoBuyLookAdapter.BuyLookHolder>() {

    class BuyLookHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyLookHolder {
        return BuyLookHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_vto_buy_look, parent, false))
    }

    override fun onBindViewHolder(holder: BuyLookHolder, position: Int) {
        val look = looks[position]
        holder.itemView.findViewById<TextView>(R.id.textview_buy_look_title).text = look.title
        Glide.with(activity).load(look.imageUrl)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<ImageView>(R.id.imageview_buy_look))
        holder.itemView.setTag(R.id.cardview_buy_look, look)
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int = looks.size
}
