/*
 * Exercises writing, editing, deleting and viewing product reviews and review photos against the
 * test server. Each test signs in, then either drives a screen to make a change or seeds a review
 * straight into the server's shop. It then checks the server's records or the texts on screen.
 * Seeded reviews are keyed "c" plus the customer id, the same key the server's stored reviews
 * carry. The next helper follows the intent a screen just started into a real instance of the
 * expected activity, and photo-picking tests register a gallery activity that answers GET_CONTENT
 * for images.
 */
package com.app.sugarcosmetics

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.Variant
import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.productscreen.activity.EditShareYourFeedBackActivity
import com.app.sugarcosmetics.productscreen.activity.ShareYourFeedBackActivity
import com.app.sugarcosmetics.review.activity.AllPhotoSliderActivity
import com.app.sugarcosmetics.review.activity.AllPhotosActivity
import com.app.sugarcosmetics.review.activity.AllReviewActivity
import com.app.sugarcosmetics.review.activity.PhotoSliderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import stubs.server.ApiServer

/** Writing, editing and reading reviews and their photos against the server replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ReviewsTest {

    /**
     * JUnit makes a new instance for every test method, so the server start runs before each test.
     */
    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so the shop is read afresh on each use; the !! fails the test if the server has
     * set no shop.
     */
    private val shop get() = ApiServer.shop!!

    /**
     * Builds a Product carrying only an id and a title, which is all the review screens are given
     * here.
     */
    private fun product(id: Long, title: String) = Product().apply { this.id = id; this.title = title }

    /** The write-a-review screen with the extras the product page and an order's line hand it. */
    private fun writeReview(productId: Long, title: String, variantId: Long): ShareYourFeedBackActivity {
        // Passes the product, a review request for the same product id, and a single variant, so
        // the posted review can name exactly that variant.
        val intent = Intent(context, ShareYourFeedBackActivity::class.java)
            .putExtra(Constants.Bundle.Product, product(productId, title))
            .putExtra(Constants.Bundle.Review, ReviewRequest(product_id = productId))
            .putParcelableArrayListExtra(Constants.Bundle.VariantList, arrayListOf(Variant(variantId, "Shade", null, null)))
        return Robolectric.buildActivity(ShareYourFeedBackActivity::class.java, intent).setup().get()
    }

    /**
     * Takes the last activity the given screen started, asserts its class, and builds that
     * activity from the same intent, so the extras it gets are the ones the app itself set.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun aReviewWithAPhotoIsPostedAndAllReviewsShowsIt() {
        val customer = signIn(context, "writer@example.com")
        val page = writeReview(102L, "Crayon Lip Colour", 10201L)
        page.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        page.findViewById<EditText>(R.id.editext_review_title).setText("Glides on smooth")
        page.findViewById<EditText>(R.id.editext_description).setText("Lasts the whole day")
        page.findViewById<View>(R.id.submitButton).performClick()
        assertTrue(waitFor { page.findViewById<View>(R.id.layout_empty_state).isShown })
        // first throws if no stored review has this customer's key, so the test fails if nothing
        // was posted.
        val review = shop.reviews.first { it.customerKey == "c${customer.id}" }
        // single() also fails unless exactly one variant id was stored. For example, rating 5 with
        // variant 10201 gives [5, 10201].
        assertEquals(listOf(5L, 10201L), listOf(review.rating.toLong(), review.variantIds.single()))

        val all = Robolectric.buildActivity(AllReviewActivity::class.java,
            Intent(context, AllReviewActivity::class.java).putExtra(Constants.Bundle.Product, product(102L, "Crayon Lip Colour"))).setup().get()
        assertTrue(waitFor { shownTexts(all.window.decorView).containsAll(listOf("Glides on smooth", "Lasts the whole day")) })
    }

    @Test
    fun aReviewNamingNoShadeShowsOnAllReviews() {
        val customer = signIn(context, "noshade@example.com")
        // Seeds a review and then empties its variant ids, so the list must show a review that
        // names no shade.
        shop.review(107L, "c${customer.id}", 4, "Soft finish", null, emptyList(), customer, "Asha", null, emptyList()).variantIds = emptyList()
        val all = Robolectric.buildActivity(AllReviewActivity::class.java,
            Intent(context, AllReviewActivity::class.java).putExtra(Constants.Bundle.Product, product(107L, "Kajal"))).setup().get()
        assertTrue(waitFor { shownTexts(all.window.decorView).contains("Soft finish") })
    }

    @Test
    fun aPhotoPickedFromTheGalleryIsPostedWithTheReview() {
        val customer = signIn(context, "picker@example.com")
        // Grants storage read permission up front, so picking from the gallery does not stop at a
        // permission request.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val gallery = ComponentName("gallery.example", "gallery.example.Picker")
        shadowOf(context.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(context.packageManager).addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_OPENABLE); addDataType("image/*")
        })
        val page = writeReview(107L, "Loose Setting Powder", 10701L)
        page.findViewById<View>(R.id.camera).performClick()
        val photos = page.findViewById<RecyclerView>(R.id.recycler_view_image)
        // Before any photo is picked the list holds one child, and tapping that child opens the
        // source chooser.
        assertTrue(waitFor { photos.childCount == 1 })
        photos.getChildAt(0).performClick()
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.let { d -> allViews(d.window!!.decorView).any { it is TextView && it.text == "Gallery" } } == true })
        // Taps the chooser's "Gallery" option, found by its text in the latest dialog.
        allViews(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text == "Gallery" }.performClick()
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Points at a drawable that exists in the source tree, so the screen can open and read the
        // picked file.
        val picked = Uri.fromFile(File("src/main/res/drawable/ic_placeholder.png").absoluteFile)
        // Delivers an OK result holding the file URI back to the page, as the gallery would.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        // One photo has been added, so the list grows from one child to two.
        assertTrue(waitFor { photos.childCount == 2 })
        page.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        page.findViewById<View>(R.id.submitButton).performClick()
        // Passes once a review from this customer is stored with exactly one image.
        assertTrue(waitFor { shop.reviews.any { it.customerKey == "c${customer.id}" && it.images.size == 1 } })
    }

    @Test
    fun aGalleryFileThatCannotBeOpenedAddsNoPhotoAndLeavesTheSheetOpen() {
        signIn(context, "unreadable@example.com")
        val gallery = ComponentName("gallery.example", "gallery.example.Picker")
        shadowOf(context.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(context.packageManager).addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_OPENABLE); addDataType("image/*")
        })
        val all = Robolectric.buildActivity(AllReviewActivity::class.java,
            Intent(context, AllReviewActivity::class.java).putExtra(Constants.Bundle.Product, product(102L, "Crayon Lip Colour"))).setup().get()
        all.findViewById<View>(R.id.button_write_review).performClick()
        var sheet: Dialog? = null
        // Waits for the write-review sheet and keeps a reference to it by its submit button, for
        // the checks below.
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.also { sheet = it }?.findViewById<View>(R.id.button_submit_review) != null })
        allViews(sheet!!.window!!.decorView).first { it.id == R.id.image_button_add_photo }.performClick()
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.let { d -> allViews(d.window!!.decorView).any { it is TextView && it.text == "Gallery" } } == true })
        allViews(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text == "Gallery" }.performClick()
        val pick = shadowOf(all).nextStartedActivityForResult
        // This file does not exist, so opening the returned URI cannot succeed.
        val missing = Uri.fromFile(File("src/main/res/drawable/no_such_photo.png").absoluteFile)
        shadowOf(all).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(missing))
        // After the failed pick the sheet must still be open, and its image list must still hold
        // one item, so no photo was added.
        assertTrue(sheet!!.isShowing)
        assertEquals(1, sheet!!.findViewById<RecyclerView>(R.id.recycler_view_review_images).adapter!!.itemCount)
    }

    @Test
    fun aReviewWithoutARatingIsRefused() {
        signIn(context, "norating@example.com")
        // Counts stored reviews first, so the last check proves that no review was posted.
        val before = shop.reviews.size
        val page = writeReview(103L, "Tinted Lip Balm", 10301L)
        page.findViewById<EditText>(R.id.editext_review_title).setText("No stars")
        page.findViewById<View>(R.id.submitButton).performClick()
        // The condition never holds, so this call only lets time pass before the toast is read.
        waitFor(1000) { false }
        // The toast uses a custom view, so its message is read from that view's text field.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textview_msg).text.toString()
        assertEquals(context.getString(R.string.title_rate_our_product), toast)
        assertEquals(before, shop.reviews.size)
    }

    @Test
    fun editingTheCustomersReviewChangesItOnTheServer() {
        val customer = signIn(context, "editor@example.com")
        val key = "c${customer.id}"
        // Seeds a two-star review with variant 10401 and builds the matching object that the edit
        // screen receives as an extra.
        val r = shop.review(104L, key, 2, "Too dry", null, listOf(10401L), customer, "Asha", null, emptyList())
        val review = CustomerReview(r.id, 104L, arrayListOf(Variant(10401L, "Shade", null, null)), 2f, "Too dry", null, arrayListOf())
        val intent = Intent(context, EditShareYourFeedBackActivity::class.java)
            .putExtra(Constants.Bundle.Review, review).putExtra(Constants.Bundle.Title, "Edited product")
        val page = Robolectric.buildActivity(EditShareYourFeedBackActivity::class.java, intent).setup().get()
        assertTrue(shownTexts(page.window.decorView).contains("Too dry"))
        page.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        page.findViewById<EditText>(R.id.editext_review_title).setText("Better after a week")
        page.findViewById<View>(R.id.submitFeedback).performClick()
        // Polls the stored object r itself, so this passes only if the server updates that stored
        // review in place.
        assertTrue(waitFor { r.rating == 4 && r.title == "Better after a week" })
        assertTrue(waitFor { page.findViewById<View>(R.id.layout_empty_state).isShown })
    }

    @Test
    fun editingAReviewCanAddAPhotoFromTheGallery() {
        val customer = signIn(context, "regallery@example.com")
        val r = shop.review(104L, "c${customer.id}", 4, "Nice", null, emptyList(), customer, "Asha", null, emptyList())
        val review = CustomerReview(r.id, 104L, arrayListOf(Variant(10401L, "Shade", null, null)), 4f, "Nice", null, arrayListOf())
        val page = Robolectric.buildActivity(EditShareYourFeedBackActivity::class.java,
            Intent(context, EditShareYourFeedBackActivity::class.java).putExtra(Constants.Bundle.Review, review)).setup().get()
        // The add-photo button may appear only after the screen loads, so it is looked up again
        // once it exists.
        assertTrue(waitFor { page.findViewById<View>(R.id.image_button_add_photo) != null })
        page.findViewById<View>(R.id.image_button_add_photo).performClick()
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.let { d -> allViews(d.window!!.decorView).any { it is TextView && it.text == "Gallery" } } == true })
        allViews(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text == "Gallery" }.performClick()
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(page).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun deletingTheCustomersReviewRemovesItFromTheServer() {
        val customer = signIn(context, "deleter@example.com")
        val r = shop.review(106L, "c${customer.id}", 3, "Fine", null, emptyList(), customer, "Asha", null, emptyList())
        // The variant here has a null id, which the delete path must accept.
        val review = CustomerReview(r.id, 106L, arrayListOf(Variant(null, "Shade", null, null)), 3f, "Fine", null, arrayListOf())
        val page = Robolectric.buildActivity(EditShareYourFeedBackActivity::class.java,
            Intent(context, EditShareYourFeedBackActivity::class.java).putExtra(Constants.Bundle.Review, review)).setup().get()
        val toolbar = page.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // Waits until the toolbar's menu contains the delete item before using it.
        assertTrue(waitFor { toolbar.menu.findItem(R.id.navigation_delete) != null })
        // Calls the activity's menu handler with the delete item, as a tap on that menu item
        // would.
        page.onMenuItemClick(toolbar.menu.findItem(R.id.navigation_delete))
        // Passes once the review is gone from the server and the edit screen is finishing.
        assertTrue(waitFor { shop.reviews.none { it.id == r.id } && page.isFinishing })
    }

    @Test
    fun aTappedPhotoOfAllPhotosOpensTheSliderAtThatPhoto() {
        val customer = signIn(context, "photos@example.com")
        // Three images on one review give the grid at least three photos, so a middle one can be
        // tapped.
        val images = listOf("/img/review-a.png", "/img/review-b.png", "/img/review-c.png")
        shop.review(105L, "c${customer.id}", 5, "Pretty", null, emptyList(), customer, "Asha", null, images)
        val intent = Intent(context, AllPhotosActivity::class.java)
            .putExtra(Constants.Bundle.Product_Id, 105L).putExtra(Constants.Bundle.Title, "Photos")
        val grid = Robolectric.buildActivity(AllPhotosActivity::class.java, intent).setup().get()
        val list = grid.findViewById<RecyclerView>(R.id.recycler_view_reviews)
        // Waits until the adapter has at least three items and at least three of them are laid out
        // as children, so getChildAt(1) exists.
        assertTrue(waitFor { (list.adapter?.itemCount ?: 0) >= 3 && list.childCount >= 3 })
        list.getChildAt(1).findViewById<View>(R.id.imageView_all_photo).performClick()
        val slider = next(grid, AllPhotoSliderActivity::class.java)
        val pager = slider.findViewById<RecyclerView>(R.id.recycler_view_photo_slider)
        // Lets the slider settle before reading which position is visible.
        waitFor(500) { false }
        val shown = (pager.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // The expected position is the index of the tapped photo's tag among all of product 105's
        // review images, taken review by review in order. If this review is the only one, tapping
        // the second photo expects position 1.
        assertEquals(shop.reviewsOf(105L).flatMap { it.images }.indexOf(list.getChildAt(1).findViewById<View>(R.id.imageView_all_photo).getTag(R.string.tag_single_photo)), shown)
    }

    @Test
    fun thePhotoSliderOfAReviewOpensAtTheChosenPhoto() {
        // Three photos are passed, with the third one selected, so the slider must open at
        // position 2.
        val photos = arrayListOf("a", "b", "c").map { ImageWithReview("Asha", null, 5f, "/img/$it.png", "Nice", null) }
        val intent = Intent(context, PhotoSliderActivity::class.java)
            .putExtra(Constants.Bundle.SelectedImageReview, photos[2])
            .putParcelableArrayListExtra(Constants.Bundle.AllImageReview, ArrayList(photos))
        val slider = Robolectric.buildActivity(PhotoSliderActivity::class.java, intent).setup().get()
        val pager = slider.findViewById<RecyclerView>(R.id.recycler_view_review)
        waitFor(500) { false }
        assertEquals(2, (pager.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }
}
