package com.app.sugarcosmetics.wishlist

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import com.ablanco.zoomy.DoubleTapListener
import com.ablanco.zoomy.LongPressListener
import com.ablanco.zoomy.TapListener

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.homescreen.view.fragments.WishListFragment
import com.app.sugarcosmetics.sugar_customs.SugarActivity

import app.login.nav.NavigationHelper
import app.session.SessionManager
import e.d.a.wishlist.RemoveWishListRepository

/**
 * The wishlist screen: a toolbar over the WishListFragment, which loads and shows the list. It
 * also handles the clicks of the wishlist rows (e.d.a.wishlist.WishListAdapter): a row, its image
 * or its tag button opens the product, the heart removes the product from the wishlist.
 */
class WishListActivity : SugarActivity(), View.OnClickListener, TapListener, LongPressListener,
    DoubleTapListener {

    /**
     * The signed-in customer's id, or null for a guest.
     */
    val sessionId: String?
        get() = SessionManager.getSessionId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wish_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.title_wishlist)
        // On a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.layout_container, WishListFragment(), WishListFragment::class.java.simpleName)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View?) {
        if (view == null) return
        if (view.id == R.id.image_view_wish_list) {
            removeFromWishList(view.getTag(R.string.tag_wish_list) as GetWishListResponseBody?)
        } else {
            openProduct(view.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?)
        }
    }

    override fun onTap(view: View) {
        openProduct(view.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?)
    }

    override fun onLongPress(view: View) {
        openProduct(view.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?)
    }

    override fun onDoubleTap(view: View) {
        openProduct(view.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?)
    }

    private fun openProduct(item: GetWishListResponseBody?) {
        item ?: return
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, "wishlist screen")
        NavigationHelper.openProduct(this, item.handle, bundle)
    }

    /**
     * Removes the product (its first variant) and, once the server has answered, reloads the list.
     */
    private fun removeFromWishList(item: GetWishListResponseBody?) {
        item ?: return
        val wishList = WishList(item.id, item.variants?.firstOrNull()?.id)
        RemoveWishListRepository().request(wishList).observe(this, Observer<RemoveWishListResponse> {
            supportFragmentManager.beginTransaction()
                .replace(R.id.layout_container, WishListFragment(), WishListFragment::class.java.simpleName)
                .commit()
        })
    }
}
