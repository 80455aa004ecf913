/*
 * Shows review photos, passed in as a string list, in a horizontal slider that opens at the
 * selected photo. A PagerSnapHelper settles each swipe on one photo. A scroll listener hides the
 * left arrow on the first item and the right arrow on the last. Arrow clicks step one item from
 * the first fully visible position, and both arrows are then reset through updateArrowVisibility,
 * which reads the currentPosition that onClick writes.
 */
package com.app.sugarcosmetics.review.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.app.sugarcosmetics.constants.Constants
import com.razorpay.R
import kotlinx.android.synthetic.main.activity_all_photo_slider.*
import app.review.adapter.PhotoSliderAdapter

class AllPhotoSliderActivity : AppCompatActivity(), View.OnClickListener {
    private var currentPosition=0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.app.sugarcosmetics.R.layout.activity_all_photo_slider)
        // The toolbar title comes from the intent; without it, the layout's own title stays.
        val mActivityName = intent.getStringExtra(Constants.Bundle.Title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        if (mActivityName != null) {
            toolbar.title = mActivityName
        }



        val selectedImageReview = intent.getStringExtra(Constants.Bundle.SelectedImageReview)
        val allImageReview = intent.getStringArrayListExtra(Constants.Bundle.AllImageReview)
        // indexOf gives -1 when the selected image is not in the list, and pos is null only when
        // the list itself is missing. The scroll below skips only the null case.
        var pos=allImageReview?.indexOf(selectedImageReview);
        val mAdapter =PhotoSliderAdapter(allImageReview,this)
        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler_view_photo_slider.layoutManager = mLayoutManager
        recycler_view_photo_slider.adapter = mAdapter
        // Snapping settles the list on a single photo, so the first completely visible position
        // used below names the photo on screen.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recycler_view_photo_slider)
        if(pos!=null)(recycler_view_photo_slider.layoutManager as LinearLayoutManager).scrollToPosition(pos)
        setupClickListeners()

        recycler_view_photo_slider.addOnScrollListener(object    : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                 val lm=   recycler_view_photo_slider.layoutManager as LinearLayoutManager

                // Mid-swipe, no item may be fully visible and the call returns -1, so the left
                // arrow shows until the scroll settles.
                if(lm.findFirstCompletelyVisibleItemPosition()==0)
                    left.visibility=View.GONE
                else
                    left.visibility=View.VISIBLE

                // For example, with 4 photos the right arrow hides once position 3 is fully
                // visible; a null list keeps it visible.
                if(allImageReview!=null&&lm.findFirstCompletelyVisibleItemPosition()==(allImageReview.size-1))
                    right.visibility=View.GONE
                else
                    right.visibility=View.VISIBLE

                super.onScrolled(recyclerView, dx, dy)

            }
        })

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return false

    }

    fun setupClickListeners() {
        left.setOnClickListener(this)
        right.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.left) {
            // For example, from position 2, left targets 1. From position 0 the target is -1, so
            // no scroll happens, but the arrows are still reset.
            currentPosition=(recycler_view_photo_slider.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            currentPosition--;
            if (currentPosition>=0) {
                recycler_view_photo_slider.smoothScrollToPosition(currentPosition);
            }
            updateArrowVisibility()
        } else if (v?.id == R.id.right) {
            currentPosition=(recycler_view_photo_slider.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            currentPosition++;
            val itemCount = recycler_view_photo_slider.adapter?.itemCount
            // For example, with 5 items and the current position at 3, the target is 4, which is
            // below the count of 5, so it scrolls.
            if(itemCount!=null&&currentPosition<=itemCount) {
                    recycler_view_photo_slider.smoothScrollToPosition(currentPosition);
            }
            updateArrowVisibility()
        }
    }

    /**
     * To set proper visibility of left and right arrows
     */
    fun updateArrowVisibility() {
            // Works from the stepped target, not the settled position. With 5 items, a target
            // below 1 takes the first branch, 4 or more the second, and 1 to 3 shows both arrows.
            // onScrolled recomputes the arrows as the smooth scroll moves.
            if (currentPosition < 1) {
                left.visibility = View.VISIBLE
                right.visibility = View.GONE
            }
            else if (currentPosition >= (recycler_view_photo_slider.adapter!!.itemCount - 1)) {
                left.visibility = View.GONE
                right.visibility = View.VISIBLE
            } else {
                left.visibility = View.VISIBLE
                right.visibility = View.VISIBLE
            }

    }
}
