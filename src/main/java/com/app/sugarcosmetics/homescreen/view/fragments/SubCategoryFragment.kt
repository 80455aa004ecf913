package com.app.sugarcosmetics.homescreen.view.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.CategoryAdapter
import app.login.nav.NavigationHelper
import com.ablanco.zoomy.DoubleTapListener
import com.ablanco.zoomy.LongPressListener
import com.ablanco.zoomy.TapListener
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.category.Category
import com.google.gson.Gson

/**
 * The subcategories of one category, shown beside the category list of CategoriesFragment.
 * CategoryAdapter puts the subcategory url on each row's image; a click on the row or a tap on
 * the image opens it: a collection url ("/collections/<handle>") opens that collection, a product
 * url ("/products/<handle>") that product, any other link goes through the app's link routing.
 */
class SubCategoryFragment : Fragment(), View.OnClickListener, TapListener, LongPressListener, DoubleTapListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_sub_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val category = Gson().fromJson(arguments?.getString(ARG_CATEGORY), Category::class.java)
        view.findViewById<TextView>(R.id.textview_subcategory_title).text = category?.text
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view_subcategories)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = CategoryAdapter(this, category?.subcategories)
    }

    override fun onClick(v: View?) {
        v ?: return
        // A click on the card reads the url from the image inside it.
        val image = if (v.id == R.id.imageView_Category) v else v.findViewById<ImageView>(R.id.imageView_Category)
        openSubCategory(image?.getTag(R.string.tag_clicked_subcategory) as? String)
    }

    override fun onTap(v: View?) {
        onClick(v)
    }

    override fun onDoubleTap(v: View?) {
        onClick(v)
    }

    /** A long press only zooms the image; it opens nothing. */
    override fun onLongPress(v: View?) {
    }

    private fun openSubCategory(url: String?) {
        if (url.isNullOrBlank()) return
        val context = context ?: return
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, "category screen")
        val segments = Uri.parse(url).pathSegments
        val handle = segments.lastOrNull()
        when {
            segments.size >= 2 && segments[segments.size - 2] == "collections" ->
                NavigationHelper.openCollection(context, handle, null, bundle)
            segments.size >= 2 && segments[segments.size - 2] == "products" ->
                NavigationHelper.openProductDetail(context, handle, bundle)
            else -> NavigationHelper.openUrl(context, url, bundle)
        }
    }

    companion object {
        private const val ARG_CATEGORY = "category"

        fun newInstance(category: Category): SubCategoryFragment {
            val fragment = SubCategoryFragment()
            val bundle = Bundle()
            bundle.putString(ARG_CATEGORY, Gson().toJson(category))
            fragment.arguments = bundle
            return fragment
        }
    }
}
