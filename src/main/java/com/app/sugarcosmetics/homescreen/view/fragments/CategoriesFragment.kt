/*
 * Loads the category list once per view, in onViewCreated, not on every resume. The answer is
 * observed against the view's lifecycle, so it is dropped if the view is gone. Only a successful
 * answer reaches showCategories, which sets a new adapter, toggles the empty text and fills the
 * subcategory pane. A click on a category row replaces the child fragment in that pane.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.CategoriesAdapter
import app.home.category.CategoriesViewModel
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.category.Category
import com.app.sugarcosmetics.entity.category.CategoryV2Response
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

/**
 * The categories tab (page 1 of HomeScreenActivity): the categories from getcategoriesV2 in a
 * list on the left, and the subcategories of the chosen one (SubCategoryFragment) beside it; the
 * first category is chosen when the list arrives. CategoriesAdapter sends row clicks here with the
 * category and its position in the row's tags.
 */
class CategoriesFragment : Fragment(), View.OnClickListener {

    /**
     * Fragment-scoped, so the same view model survives configuration changes; lazy, so it is first
     * created inside execute.
     */
    private val viewModel: CategoriesViewModel by lazy {
        ViewModelProviders.of(this).get(CategoriesViewModel::class.java)
    }

    private var categories: ArrayList<Category>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view_categories).layoutManager = LinearLayoutManager(activity)
        // Runs after the layout manager is set, so the adapter that arrives later can draw at
        // once.
        fetchCategories()
    }

    private fun fetchCategories() {
        val appCompatActivity = activity as? AppCompatActivity ?: return
        val progressBar = view?.findViewById<ProgressBar>(R.id.progress_bar_categories)
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                // Observing with viewLifecycleOwner ends delivery when this view is destroyed; a
                // recreated view makes its own request.
                viewModel.fetchCategories().observe(viewLifecycleOwner, object :
                    SugarNonBlockingUiNetworkObserver<CategoryV2Response, RefreshTokenMainRespone>(progressBar, appCompatActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: CategoryV2Response?) {
                        showCategories(response?.resbody)
                    }
                })
            }
        }
        httpHandler.start()
    }

    /**
     * A null or empty list shows the empty text, gives the adapter nothing, and opens no
     * subcategories.
     */
    private fun showCategories(list: ArrayList<Category>?) {
        val root = view ?: return
        categories = list
        // Rows report clicks to this fragment's onClick, with the category in the row's tag.
        root.findViewById<RecyclerView>(R.id.recycler_view_categories).adapter = CategoriesAdapter(this, list)
        root.findViewById<TextView>(R.id.textview_no_categories).visibility =
            if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        // A page rebuilt after a configuration change keeps the subcategories it showed.
        if (childFragmentManager.findFragmentById(R.id.container_subcategories) == null) {
            // Example: the list is [A, B] and the pane is empty, so A's subcategories open. After
            // a rotation the restored pane is kept and A is not opened again.
            list?.firstOrNull()?.let { openSubCategories(it) }
        }
    }

    /**
     * Replace swaps out whatever subcategory page was showing. It must run before the fragment's
     * state is saved, since commit throws after that.
     */
    private fun openSubCategories(category: Category) {
        childFragmentManager.beginTransaction()
            .replace(R.id.container_subcategories, SubCategoryFragment.newInstance(category))
            .commit()
    }

    override fun onClick(v: View?) {
        // A click from a view without a Category tag is ignored.
        val category = v?.getTag(R.string.tag_clicked_category) as? Category ?: return
        openSubCategories(category)
    }
}
