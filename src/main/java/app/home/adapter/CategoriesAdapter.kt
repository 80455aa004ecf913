/*
 * Binds a nullable list of Category entries into a RecyclerView whose rows alternate between two
 * layouts by position parity. Each bound row loads its image with Glide and sets its name. It also
 * stores the category and its position as tags on the row's root layout. Clicks on that layout go
 * to the owning CategoriesFragment, which can use the tags to tell which category was tapped.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.PassiveViewHolder as CategoryViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.category.Category
import com.app.sugarcosmetics.homescreen.view.fragments.CategoriesFragment
import com.bumptech.glide.Glide

/**
 * A null categories list counts as empty. The fragment supplies the activity used by Glide and
 * also acts as the click listener for every row.
 */
public class CategoriesAdapter(val fragment: CategoriesFragment, val categories: ArrayList<Category>?) : RecyclerView.Adapter<CategoryViewHolder>() {

    private val leftViewType = 1
    private val rightViewType = 2
    /**
     * Holds the most recently inflated row view; onCreateViewHolder assigns it before wrapping it
     * in a holder.
     */
    lateinit var view : View

    public override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // RecyclerView only asks for positions below getItemCount(), so this get runs only when
        // the list is non-null.
        val category = categories?.get(position)
        category?.run {
            // A null image skips the Glide load, and a null text leaves the label as it is.
            if(image!=null){
                Glide.with(fragment.activity as AppCompatActivity).load(category.image).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder).into(holder.itemView.findViewById<ImageView>(R.id.image_view_category_image))
            }
            if(text!=null){
                holder.itemView.findViewById<TextView>(R.id.textview_category_name).text = category.text
            }
            // Tags are keyed by string resource ids, which are unique in the app, so the category
            // and its position can sit on the same view without clashing.
            holder.itemView.findViewById<ConstraintLayout>(R.id.root_main).setTag(R.string.tag_clicked_category, category)
            holder.itemView.findViewById<ConstraintLayout>(R.id.root_main).setTag(R.string.tag_position, position)
            holder.itemView.findViewById<ConstraintLayout>(R.id.root_main).setOnClickListener(fragment)
        }
    }

    /**
     * viewType comes from getItemViewType: 1 inflates the left layout and 2 inflates the right
     * one.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        if(viewType == leftViewType){
            view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_category_left, parent, false)
        }else if(viewType == rightViewType){
            view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_category_right, parent, false)
        }
        return CategoryViewHolder(view)
    }

    public override fun getItemCount(): Int {
        // Returns 0 when the list is null, so no row is ever bound.
        return categories?.size ?: 0
    }

    // even positions use the left layout, odd positions the right one
    public override fun getItemViewType(position: Int): Int {
        // Example: positions 0, 2 and 4 give type 1, while positions 1 and 3 give type 2.
        return when {
            (position%2==0)-> leftViewType
            else-> rightViewType
        }
    }

}
