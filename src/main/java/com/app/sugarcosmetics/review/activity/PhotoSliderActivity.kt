package com.app.sugarcosmetics.review.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.recyclerview.widget.PagerSnapHelper

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.review.ImageWithReview

import kotlinx.android.synthetic.main.activity_photo_slider.*

import app.review.adapter.PhotoSliderAdapter

/**
 * Horizontal slider over ImageWithReview items, with left and right arrow buttons to step between
 * them.
 */
class PhotoSliderActivity : AppCompatActivity(), View.OnClickListener {

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left -> {
                val currentPosition = (findViewById<RecyclerView>(R.id.recycler_view_review).getLayoutManager() as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // Steps back one item. Nothing happens on the first item, where the previous
                // position would be -1.
                val previousPosition = currentPosition - 1
                if (previousPosition >= 0)
                    findViewById<RecyclerView>(R.id.recycler_view_review).smoothScrollToPosition(previousPosition)


            }
            R.id.right -> {
                val recyclerViewCurrentPosition = (findViewById<RecyclerView>(R.id.recycler_view_review).getLayoutManager() as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                val newposition = recyclerViewCurrentPosition + 1
                val reviewCount = findViewById<RecyclerView>(R.id.recycler_view_review).adapter?.itemCount
                // Nothing scrolls while the list has no adapter.
                if (reviewCount != null && newposition < reviewCount)
                    findViewById<RecyclerView>(R.id.recycler_view_review).smoothScrollToPosition(newposition)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_slider)


        val title = intent.getStringExtra(Constants.Bundle.Title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        title?.let {
            toolbar.title = it
        }


        // The selected item and the list arrive as parcelables. indexOf compares with equals, so
        // imageIndex is -1 when the selected item is not in the list, and null when the list extra
        // is missing.
        val imageUrl: ImageWithReview? = intent.getParcelableExtra(Constants.Bundle.SelectedImageReview)
        val imageUrlList: List<ImageWithReview>? = intent.getParcelableArrayListExtra(Constants.Bundle.AllImageReview)
        val imageIndex = imageUrlList?.indexOf(imageUrl)

        val photoSliderAdapter = PhotoSliderAdapter(imageUrlList?.map { it.img }, this)
        findViewById<RecyclerView>(R.id.recycler_view_review).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_view_review).adapter = photoSliderAdapter
        (PagerSnapHelper())?.attachToRecyclerView(findViewById<RecyclerView>(R.id.recycler_view_review))
        val linearLayoutManager = findViewById<RecyclerView>(R.id.recycler_view_review).getLayoutManager() as LinearLayoutManager
        // The start position is applied only when a list was received.
        if (imageIndex != null) {
            linearLayoutManager.scrollToPosition(imageIndex)
        }

        setArrowClickListeners()

        findViewById<RecyclerView>(R.id.recycler_view_review).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Hide the arrow that points past either end of the list
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = findViewById<RecyclerView>(R.id.recycler_view_review).getLayoutManager() as LinearLayoutManager

                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    left.setVisibility(View.GONE)
                } else {
                    left.setVisibility(View.VISIBLE)
                }

                // For 5 images the last index is 4. When the list is null, islastPosi is null and
                // the right arrow stays visible.
                val islastPosi = imageUrlList?.size?.minus(1)?.let { layoutManager.findFirstCompletelyVisibleItemPosition() == it }

                if (islastPosi == true) {
                    right.setVisibility(View.GONE)
                } else {
                    right.setVisibility(View.VISIBLE)
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if(id == android.R.id.home){
            this.finish()
            return true
        }

        return false
    }

    fun setArrowClickListeners() {
        left.setOnClickListener(this)
        right.setOnClickListener(this)
    }
}
