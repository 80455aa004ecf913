/*
 * Lists subcategories, alternating between a left and a right row layout by position parity. Each
 * bind sets the title and loads the image. It also tags the image view with its position and
 * subcategory url, so the fragment, which receives all clicks, can tell which entry was chosen.
 * The image also gets zoom gestures whose tap, long press and double tap all go to the same
 * fragment.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.PassiveViewHolder as HelpItemHolderF
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.category.SubCategory
import com.app.sugarcosmetics.homescreen.view.fragments.SubCategoryFragment
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.ablanco.zoomy.Zoomy
import java.util.ArrayList

class CategoryAdapter(private val fragment: SubCategoryFragment,private val subCategories: ArrayList<SubCategory>?) :
    RecyclerView.Adapter<HelpItemHolderF>() {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private val leftViewType = 1
    private val rightViewType = 2
    /**
     * Holds the row just inflated, only between setView and getView in onCreateViewHolder; every
     * creation overwrites it.
     */
    private lateinit var view: View

    init {
        fragment.resources?.displayMetrics
    }

    override fun onBindViewHolder(holder: HelpItemHolderF, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.textview_category_name1).text =
            subCategories?.get(position)?.title
        holder.itemView.findViewById<ImageView>(R.id.imageView_Category).setTag(
            R.string.tag_position, position
        )
        holder.itemView.findViewById<ImageView>(R.id.imageView_Category).setTag(
            R.string.tag_clicked_subcategory,
            subCategories?.get(position)?.url
        )
        // The card and the image both send clicks to the fragment, but only the image view carries
        // the position and url tags.
        holder.itemView.findViewById<MaterialCardView>(R.id.layoutBig)
            .setOnClickListener(fragment)
        holder.itemView.findViewById<ImageView>(R.id.imageView_Category).setOnClickListener(fragment)
        // The cast throws if the fragment has no activity or its host is not an AppCompatActivity,
        // so binding needs an attached fragment.
        val activity = fragment.activity as AppCompatActivity
        Glide.with(activity).load(subCategories?.get(position)?.image)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById(R.id.imageView_Category) as ImageView)

        // A new zoom builder is made on every bind, and its target and listeners are set before
        // register() is called.
        val searchImageLoader = Zoomy.Builder(activity)
        searchImageLoader.target(holder.itemView.findViewById<ImageView>(R.id.imageView_Category))
        searchImageLoader.tapListener(fragment)
        searchImageLoader.longPressListener(fragment)
        searchImageLoader.doubleTapListener(fragment)
        searchImageLoader.register()
    }


    fun setView(view: View) {
        this.view= view;
    }


    fun getView() : View {
        return view;
    }

    /**
     * getItemViewType only returns 1 or 2, so one branch always runs and view is set before
     * getView reads it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemHolderF {
        if (viewType == leftViewType) {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_new_left_category, parent, false)
            setView(inflate)

        } else if (viewType == rightViewType) {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_new_right_category, parent, false)
            setView(inflate)

        }
        return HelpItemHolderF(getView())
    }

    override fun getItemCount(): Int {
        return if (subCategories != null) subCategories.size else 0
    }

    // Even positions use the left layout, odd positions the right one
    override fun getItemViewType(position: Int): Int {
        return if (position % 2 == 0) {
            leftViewType
        } else {
            rightViewType
        }
    }
}
