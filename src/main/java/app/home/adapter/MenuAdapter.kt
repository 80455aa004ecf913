/*
 * Shows a list of Menu entries as rows with an optional icon and a title, all sharing one click
 * listener. Each row's root layout carries the entry's title, url and the Menu object itself as
 * view tags, so the shared listener can tell which row was tapped. setClickListener has to run
 * before the first bind, because onBindViewHolder reads the lateinit listener every time.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.BlankViewHolder as HelpItemHolderB
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.Menu
import androidx.fragment.app.FragmentActivity

class MenuAdapter(
    private val context: FragmentActivity?,
    val list: ArrayList<Menu>
) : RecyclerView.Adapter<HelpItemHolderB>() {

    /**
     * Binding a row before setClickListener has run throws UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: View.OnClickListener

    override fun onBindViewHolder(holder: HelpItemHolderB, position: Int) {
        val menu = list[position]
        // The id is used as a drawable resource; when it is null the image view is left as it was.
        if (menu.id != null) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_menu).setImageResource(menu.id!!)
        }
        holder.itemView.findViewById<TextView>(R.id.textview_menu).text = menu.title
        holder.itemView.findViewById<ConstraintLayout>(R.id.root_main).setOnClickListener(onClickListener)
        holder.itemView.findViewById<ConstraintLayout>(R.id.root_main).setTag(R.string.tag_menu_title, menu.title)
        holder.itemView.findViewById<ConstraintLayout>(R.id.root_main).setTag(R.string.tag_url, menu.url)
        holder.itemView.findViewById<ConstraintLayout>(R.id.root_main).setTag(R.string.tag_menu, menu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemHolderB {
        // Inflates with the activity passed in rather than the parent's context.
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_more_options, parent, false)
        return HelpItemHolderB(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }

}
