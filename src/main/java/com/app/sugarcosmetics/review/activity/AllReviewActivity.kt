/*
 * Lists one product's approved reviews in pages and offers a card for writing a review. onCreate
 * reads the product, sets up the toolbar, and builds a LivePagedList. ReviewsDataSource is wrapped
 * by DataSourceFactory, and each page arrives at CustomerReviewAdapter through submitList. The
 * write button opens AddReviewBottomSheetDialogFragment for a signed-in customer, or otherwise a
 * sign-in dialog. A click on a review photo opens the image slider. bindEditReview is public so
 * that code outside this class can fill the edit card.
 */
package com.app.sugarcosmetics.review.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.review.ReviewResbody
import com.app.sugarcosmetics.entity.review.Rows
import com.app.sugarcosmetics.review.dialogfragment.AddReviewBottomSheetDialogFragment
import com.app.sugarcosmetics.sugar_customs.DataSourceFactory
import com.app.sugarcosmetics.sugar_customs.PaginationCallback
import com.app.sugarcosmetics.sugar_customs.SugarActivity

import app.dialog.ClickDialog
import app.login.nav.NavigationHelper
import app.model.FreshchatRestorer
import app.review.adapter.CustomerReviewAdapter
import app.review.listener.OpenAllReviewListener
import app.review.listener.ReviewSubmitCallback
import app.review.remote.ApprovedReviewFetcher

/**
 * All the approved reviews of one product (extra Constants.Bundle.Product), a page at a time,
 * with a card to write one's own review (a guest is asked to sign in first); once written, the
 * card shows the customer's review instead.
 */
class AllReviewActivity : SugarActivity(), View.OnClickListener {

    /**
     * Null when the extra is missing: the title is blank, no list is loaded, and the review
     * request has a null product_id.
     */
    private var product: Product? = null
    private var adapter: CustomerReviewAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_review)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        product = intent.getParcelableExtra(Constants.Bundle.Product)
        supportActionBar?.title = product?.title

        findViewById<Button>(R.id.button_write_review).setOnClickListener(this)

        adapter = CustomerReviewAdapter(this, this)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view_reviews)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter

        // Without a product id no list is built and the recycler stays empty. Pages are 10 rows,
        // and the first load is also 10 instead of the paging default of three pages. Placeholders
        // are off, so the list holds only loaded rows.
        product?.id?.let { productId ->
            val config = PagedList.Config.Builder()
                .setPageSize(PAGE_SIZE)
                .setInitialLoadSizeHint(PAGE_SIZE)
                .setEnablePlaceholders(false)
                .build()
            // Each new PagedList is handed to the adapter, which diffs it against the current one.
            // The observer follows this activity's lifecycle.
            LivePagedListBuilder(DataSourceFactory(ReviewsDataSource(productId)), config).build()
                .observe(this, Observer<PagedList<Rows>> { adapter?.submitList(it) })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow simply closes this screen.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.button_write_review) {
            // A guest gets a dialog whose positive button is handled by OpenAllReviewListener.
            if (FreshchatRestorer.isLoggedIn(this)) {
                openAddReview()
            } else {
                ClickDialog.show(this, getString(R.string.title_login_for_review))
                ClickDialog.addPositiveButton(OpenAllReviewListener(this))
            }
        } else if (view?.id == R.id.other_customer_image_product) {
            // A review's photo opens the slider at it, with the review's other photos, as on the product page.
            val bundle = Bundle()
            // "Product" is the fallback slider title when there is no product.
            bundle.putString(Constants.Bundle.Title, product?.title ?: "Product")
            // getTag gives null when a tag was never set, which the nullable casts let through.
            bundle.putParcelable(Constants.Bundle.SelectedImageReview, view.getTag(R.string.tag_other_customer_review) as ImageWithReview?)
            bundle.putParcelableArrayList(Constants.Bundle.AllImageReview,
                view.getTag(R.string.tag_all_other_customer_review) as ArrayList<ImageWithReview>?)
            NavigationHelper.openImageReview(this, bundle)
        }
    }

    /**
     * The sheet receives the product, a ReviewRequest already holding its id, and the screen name
     * as the source.
     */
    private fun openAddReview() {
        val bundle = Bundle().apply {
            putParcelable(Constants.Bundle.Product, product)
            putParcelable(Constants.Bundle.Review, ReviewRequest(product_id = product?.id))
            putString(Constants.Source_Screen_Name, "all review screen")
        }
        val dialogFragment = AddReviewBottomSheetDialogFragment()
        dialogFragment.arguments = bundle
        dialogFragment.setListener(ReviewSubmitCallback(this))
        // The class name serves as the fragment tag.
        dialogFragment.show(supportFragmentManager, AddReviewBottomSheetDialogFragment::class.java.name)
    }

    /**
     * Shows the customer's own review (its rating) in the edit card.
     */
    fun bindEditReview(review: ReviewResbody) {
        // A null rating shows zero stars. The card is hidden until this runs.
        findViewById<RatingBar>(R.id.rating_bar_edit_review).rating = review.rating ?: 0f
        findViewById<TextView>(R.id.textview_edit_review).text = getString(R.string.title_your_review)
        findViewById<CardView>(R.id.layout_edit_review).visibility = View.VISIBLE
    }

    /**
     * Loads the reviews page by page: the key is the number of reviews skipped.
     */
    private class ReviewsDataSource(private val productId: Long) : PaginationCallback<Int, Rows>() {

        /**
         * Blocking call; the paging library runs these loads on its background executor. It yields
         * null when there is no answer or no rows.
         */
        private fun load(skip: Int, count: Int): ArrayList<Rows>? {
            val params = HashMap<String, String>()
            params["product_id"] = productId.toString()
            params["skip"] = skip.toString()
            params["count"] = count.toString()
            return ApprovedReviewFetcher().requestWithOutReactive(params)?.resbody?.rows
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Rows>) {
            // On null it returns without calling the callback, so no first page is delivered.
            val rows = load(0, params.requestedLoadSize) ?: return
            // The next key is the number of rows skipped so far. For example, 10 asked and 10
            // returned gives key 10; 7 returned gives null, which ends paging.
            callback.onResult(rows, null, if (rows.size < params.requestedLoadSize) null else rows.size)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Rows>) {
            val rows = load(params.key, params.requestedLoadSize) ?: return
            // For example, key 10 with 10 rows gives next key 20; 4 rows gives null, the last
            // page.
            callback.onResult(rows, if (rows.size < params.requestedLoadSize) null else params.key + rows.size)
        }

        /**
         * loadInitial passes null as the previous key, so earlier pages are never requested.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Rows>) {
        }

        /**
         * The input here is fixed by productId, so nothing is taken in.
         */
        override fun <Input> postValue(input: Input) {
        }
    }

    companion object {
        /**
         * Used both as the page size and as the initial load size.
         */
        private const val PAGE_SIZE = 10
    }
}
