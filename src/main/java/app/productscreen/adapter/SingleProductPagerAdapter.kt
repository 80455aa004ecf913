package app.productscreen.adapter

import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.app.sugarcosmetics.R
import com.ablanco.zoomy.Zoomy
import com.bumptech.glide.Glide
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter

class SingleProductPagerAdapter(private var activity: AppCompatActivity?, private val products: ArrayList<String>?) : PagerAdapter() {
    // Removes a page view from the container.
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is the page view that instantiateItem returned, so it can be removed directly.
        container.removeView(`object` as View)
    }

    // Number of pages.
    override fun getCount(): Int {
        return products?.size ?: 0
    }

    // Inflates the page for the given position and adds it to the container.
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A null activity leaves resources null, and inflation then uses a null context.
        val product = products?.get(position)
        val view = LayoutInflater.from(activity).inflate(R.layout.adapter_single_product, container, false)
        var resources: Resources? = null
        if (activity != null) {
            resources = activity?.resources
        }
        val displayMetrics: DisplayMetrics?
        if (resources != null) {
            displayMetrics = resources.displayMetrics
        }
        val imageView = view.findViewById<AppCompatImageView>(R.id.imageview_single_product)
        Glide.with(view.context).load(product)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(imageView)
        // A second loader is attached to the same image view after the first load is started.
        val imageLoader = Zoomy.Builder(activity)
        imageLoader.target(imageView)
        imageLoader.register()
        container.addView(view)
        // The view itself is returned as the key object, which isViewFromObject relies on.
        return view
    }

    // Whether the page view is the key object returned for it.
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    // -2 marks every page as changed so it is recreated after a data change.
    override fun getItemPosition(`object`: Any): Int {
        return -2
    }

    fun setProducts(products: ArrayList<String>?) {
        // A null argument keeps the current pages, and the list is changed in place because the
        // field cannot be reassigned.
        if (products != null) {
            this.products?.clear()
            this.products?.addAll(products)
        }
        // Called whether or not the list changed.
        notifyDataSetChanged()
    }
}
