package com.app.sugarcosmetics.review.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

import kotlinx.android.synthetic.main.activity_all_photos.*

import app.productscreen.adapter.AllPhotosAdapter
import app.payment.adapter.ItemSpacingDecoration
import com.app.sugarcosmetics.review.viewmodel.ReviewViewModel
import app.session.SessionManager

/**
 * Grid of every review photo for one product. A tap on any photo opens AllPhotoSliderActivity on
 * that photo.
 */
class AllPhotosActivity : SugarActivity(), View.OnClickListener {

    private lateinit var adapter: AllPhotosAdapter
    private var title: String? = null
    private var allImages: List<String>? = null

    private val requestParams: HashMap<String, String> = HashMap<String, String>()
    private var productId: Long? = null
    val viewModel: ReviewViewModel by lazy {
        ViewModelProviders.of(this).get(ReviewViewModel::class.java)

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imageView_all_photo -> {
                // The tapped view carries the chosen URL and the full URL list as tags, keyed by
                // these string resource ids. Either tag may be absent and is then passed on as
                // null.
                val imageUrl = v!!.getTag(R.string.tag_single_photo) as String?
                val imageUrlList = v.getTag(R.string.tag_all_photos) as ArrayList<String>?
                val bundle = Bundle()
                // The slider always gets a title. It uses the toolbar's title, or "Product" when
                // none is set.
                if(toolbar.title!=null){
                    val title = toolbar.title.toString()
                    bundle.putString(Constants.Bundle.Title, title)
                }else{
                    bundle.putString(Constants.Bundle.Title, "Product")
                }

                bundle.putString(Constants.Bundle.SelectedImageReview, imageUrl)
                bundle.putStringArrayList(Constants.Bundle.AllImageReview, imageUrlList)
                val allPhotoSliderActivity = Intent(this@AllPhotosActivity, AllPhotoSliderActivity::class.java)
                allPhotoSliderActivity.putExtras(bundle)
                startActivity(allPhotoSliderActivity)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_photos)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = intent.getStringExtra(Constants.Bundle.Title)
        val sugarType = intent.getIntExtra(Constants.Bundle.SugarType, 0)
        // A missing product id extra becomes 0, and that 0 is still sent as product_id.
        productId = intent.getLongExtra(Constants.Bundle.Product_Id, 0L)

        title?.let {
            toolbar.title = it
        }
        val customerId = SessionManager.getSessionId();
        // Only the first page is requested, with up to 20 entries. Values are sent as strings, so
        // a null id becomes the text "null".
        requestParams["product_id"] = productId.toString()
        requestParams["customer_id"] = customerId.toString()
        requestParams["limit"] = "20"
        requestParams["page"] = "1"
        getRatingCounts(requestParams)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if(id == android.R.id.home){
            this.finish()
            return true
        }

        return false
    }

    fun getRatingCounts(map: Map<String, String>) {

        object:SugarHttpHandler(){
            override fun execute() {
                viewModel.getRatingCounts(map)?.observe(this@AllPhotosActivity,
                        object : SugarNonBlockingUiNetworkObserver<RatingResponse,RefreshTokenMainRespone>(progressBar,this@AllPhotosActivity,this){
                            override fun responseIsOkWithSuccessFromSugarServer(data: RatingResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(data)
                                handleRatingResponse(data)

                                // The grid is built only when the response has a body. A
                                // successful response with no body leaves the screen empty.
                                data?.resbody?.let {
                                    setAllImages(data.resbody?.allImageData)
                                    configureRecyclerView()

                                }
                            }
                        })
            }

        }.start()
    }

    fun handleRatingResponse(data: RatingResponse?) {

    }

    /**
     * The grid has three columns and scrolls vertically. The adapter gets this activity as its
     * listener, so photo taps arrive in onClick.
     */
    private fun configureRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler_view_reviews).layoutManager = GridLayoutManager(this, 3,GridLayoutManager.VERTICAL,false)
        adapter = AllPhotosAdapter(allImages, this)
        findViewById<RecyclerView>(R.id.recycler_view_reviews).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view_reviews).addItemDecoration(ItemSpacingDecoration())
    }


    /**
     * This only stores the list. The grid shows it on the next configureRecyclerView call.
     */
    fun setAllImages(allImages: List<String>?) {
        this.allImages = allImages
    }
}
