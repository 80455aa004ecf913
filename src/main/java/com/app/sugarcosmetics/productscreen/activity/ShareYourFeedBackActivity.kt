/*
 * A product review screen where the user rates a product, writes an optional title and
 * description, attaches photos from the camera or gallery, and sends the result to the server.
 * onCreate reads the product, variant, prefilled ReviewRequest and variant list from the intent
 * extras, prepares the two permission requesters and binds the header, rating label and image
 * list. Photos arrive in onActivityResult, are PNG-compressed and Base64-encoded, and go into the
 * image adapter's list, where an empty string stands for the add-photo slot; addImageToAdapter and
 * removeImage keep that placeholder in step with the photo count. submitReview copies the form
 * into reviewRequest, and ReviewSubmitHandler posts it. Each inner handler wraps one view-model
 * LiveData call and observes it with this activity as lifecycle owner, and the cart badge is
 * refreshed when the menu is built and again in onRestart.
 */
package com.app.sugarcosmetics.productscreen.activity

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.Resbody
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.DeliveryCheckRequest
import com.app.sugarcosmetics.entity.product.DeliveryCheckResbody
import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.Variant
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.review.ReviewResponse
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.review.dialogfragment.AddReviewBottomSheetDialogFragment
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText

import app.model.FreshchatRestorer
import app.analytics.AnalyticsEventDispatcher
import app.analytics.WebEngageTracker
import app.login.nav.NavigationHelper
import app.review.adapter.ReviewImageAdapter as AddReviewImageAdapter
import app.review.decoration.RightSpacingDecoration
import app.review.dialog.OpenWithBottomSheet
import app.review.dialog.PermissionDialog
import app.ui.toast.CustomToast
import com.app.sugarcosmetics.review.viewmodel.ReviewViewModel

import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList

class ShareYourFeedBackActivity : SugarActivity() , View.OnClickListener,
    Toolbar.OnMenuItemClickListener {
    /**
     * Badge view inside the cart menu item's action view. It stays null until onCreateOptionsMenu
     * runs, and setCartBadgeCount uses safe calls, so a count that arrives earlier changes
     * nothing.
     */
    private var cartBadge: TextView? = null
    /**
     * The two request codes must differ, because onActivityResult tells a camera result from a
     * gallery result only by this value.
     */
    private val cameraRequestCode: Int = 1
    private val galleryRequestCode: Int = 2
    private val mimeType = "image/*"
    private var variants: com.app.sugarcosmetics.entity.home.Variants? = null
    /**
     * Set from the logged-in check in onCreate. When false, the delivery check in initShareService
     * is never started.
     */
    private var shareEnabled = false
    private var product: Product? = null
    /**
     * Prefilled from the Review intent extra and filled in by submitReview. When it is null, every
     * assignment to it is skipped through safe calls, and ReviewSubmitHandler sends nothing.
     */
    private var reviewRequest: ReviewRequest? = null
    private var productScreenResponse: ProductScreenResponse? = null
    /**
     * Both requesters are assigned in onCreate before any click can reach onClick. Launching one
     * before that would throw UninitializedPropertyAccessException.
     */
    private lateinit var cameraPermissionsRequester: PermissionsRequester
    private lateinit var galleryPermissionsRequester: PermissionsRequester
    /**
     * The submit observer notifies this listener only when it is non-null.
     */
    private var reviewListener: AddReviewBottomSheetDialogFragment.OnReviewSubmittedListener? = null
    /**
     * Read from the VariantList extra. Its first element supplies the variant title and image
     * shown in the header, and submitReview sends the whole list as the review's variant_id.
     */
    private var variantList: ArrayList<Variant>? = null

    /**
     * The JvmName gives the lazy property's generated getter a different JVM name, so it does not
     * clash with the public getReviewViewModel() below. The view model is scoped to this activity.
     */
    @get:JvmName("reviewViewModelValue")
    private val reviewViewModel by lazy {
        ViewModelProviders.of(this).get(ReviewViewModel::class.java)
    }

    @get:JvmName("productViewModelValue")
    private val productViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }


    /**
     * These getters let the inner handlers and observers reach activity state through their
     * activity reference.
     */
    fun getReviewListener(): AddReviewBottomSheetDialogFragment.OnReviewSubmittedListener? {
        return reviewListener
    }

    fun getProduct(): Product? {
        return product
    }

    fun getProductViewModel() : ProductScreenViewModel {
        return productViewModel
    }

    fun getReviewRequest(): ReviewRequest? {
        return reviewRequest
    }

    fun getReviewViewModel() : ReviewViewModel{
        return reviewViewModel
    }


    /**
     * Appends path to the adapter's own list in place and returns that list. It throws when the
     * recycler has no AddReviewImageAdapter, and a null path changes nothing. Starting from [""],
     * adding five photos gives ["", a, b, c, d, e], six entries, so the placeholder is dropped and
     * five photos remain.
     */
    fun addImageToAdapter(path: String?): ArrayList<String>? {
        val adapter = findViewById<RecyclerView>(R.id.recycler_view_image).adapter
                as? AddReviewImageAdapter
            ?: throw NullPointerException("null cannot be cast to non-null type com.app.sugarcosmetics.review.adapter.AddReviewImageAdapter")
        adapter.images?.let { arrImages ->
            path?.let { path ->
                arrImages.add(path)
                if (arrImages.size > 5) {
                    // remove("") deletes only the first empty entry, which is the placeholder at
                    // index 0.
                    arrImages.remove("")
                    // A new adapter is built over the same list object, so the cell without the
                    // add-photo slot is rebound from scratch.
                    val recyclerViewImageAdapter =
                        AddReviewImageAdapter(this, this, adapter.images!!)
                    findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter =
                        recyclerViewImageAdapter
                }
                // Runs on whichever adapter is attached now, the original or the rebuilt one.
                refreshImageAdapter()
            }
        }
        return adapter.images
    }

    /**
     * Uses ACTION_GET_CONTENT limited to images. If no app resolves the intent, nothing happens
     * and the user gets no feedback.
     */
    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = mimeType
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, galleryRequestCode)
        }
    }

    private fun openCamera() {
        // Because no output URI is supplied, the camera app returns only a small preview bitmap in
        // the result's "data" extra, which onActivityResult reads.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            startActivityForResult(intent, cameraRequestCode)
        } catch (ex: ActivityNotFoundException) {
            // no camera app available; ignored
        }
    }

    /**
     * Turns a bitmap into a Base64 string and adds it to the image list. PNG is lossless, so the
     * quality value 100 has no effect. Base64.DEFAULT breaks the output into lines, and that
     * string is what submitReview later sends.
     */
    fun handleCapturedBitmap(bitmap: Bitmap?) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        val encoded = Base64.encodeToString(byteArray, Base64.DEFAULT)
        addImageToAdapter(encoded)
    }

    /**
     * Each call replaces the adapter with one over a new list that holds only the placeholder, so
     * any photos already picked are dropped. The decoration count check keeps repeated calls from
     * stacking extra spacing.
     */
    fun setupImageRecycler() {
        val recyclerViewImageAdapter = AddReviewImageAdapter(this, this, arrayListOf())
        findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter = recyclerViewImageAdapter
        findViewById<RecyclerView>(R.id.recycler_view_image)?.takeIf { it.itemDecorationCount == 0 }?.addItemDecoration(
            RightSpacingDecoration()
        )
        findViewById<RecyclerView>(R.id.recycler_view_image).visibility = View.VISIBLE
        addImageToAdapter("")
    }


    /**
     * Fetches the cart count for the badge. execute requests LiveData from the product view model
     * and observes it with this activity as owner, so updates stop once the activity is destroyed.
     */
    private inner class CartQuantityHandler(
        activity: ShareYourFeedBackActivity,
        private val quantity: CartQuantity
    ) : SugarHttpHandler(activity) {

        private inner class CartQuantityObserver(
            private val activity: ShareYourFeedBackActivity,
            handler: CartQuantityHandler
        ) : SugarBlockingUiNetworkObserver<CartCountReponse, RefreshTokenMainRespone>(
            activity, handler
        ) {

            /**
             * Success and fail responses both carry a count, and both update the badge the same
             * way.
             */
            override fun responseIsOkWithSuccessFromSugarServer(reponse: CartCountReponse?) {
                val cartCount: Resbody? = (reponse?.resbody)
                val count: Double? = cartCount?.cartCount?.toDouble()
                setCartBadgeCount(count)
            }

            override fun responseIsOkWithFailFromSugarServer(reponse: CartCountReponse?) {
                val cartCount: Resbody? = (reponse?.resbody)
                val count: Double? = cartCount?.cartCount?.toDouble()
                setCartBadgeCount(count)
            }

            override fun responseIsFailForToken() {
            }

            override fun loadingBeforeResponse() {

            }

            override fun responseIsNull() {

            }
        }

        override fun onPreExecute() {
        }

        override fun execute() {
            val cartCount = productViewModel.getCartCount(quantity)
            cartCount?.observe(
                this@ShareYourFeedBackActivity,
                CartQuantityObserver(this@ShareYourFeedBackActivity, this)
            )
        }
    }

    /**
     * Called from onCreateOptionsMenu and onRestart. Each call starts a new handler and attaches a
     * new observer.
     */
    fun initCartQuantity(quantity: CartQuantity) {
        CartQuantityHandler(this, quantity).start()
    }


    /**
     * Removes one image string from the adapter's list by value and returns the list. With five
     * photos and no placeholder, ["a".."e"] minus "c" becomes ["", a, b, d, e] and the adapter is
     * rebuilt so the add slot shows again. With fewer photos, the entry is only removed.
     */
    fun removeImage(path: String?): ArrayList<String>? {
        val adapter = findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter
                as? AddReviewImageAdapter
            ?: throw NullPointerException("null cannot be cast to non-null type com.app.sugarcosmetics.review.adapter.AddReviewImageAdapter")
        adapter.images?.let { arrImages ->
            path?.let { path ->
                if (adapter.images!!.size == 5) {
                    // If the list holds five entries including the placeholder, there are four
                    // photos, so the add slot already exists and is not added again.
                    if (!adapter.images!!.contains("")) {
                        adapter.images!!.remove(path)
                        adapter.images!!.add(0, "")
                        val recyclerViewImageAdapter =
                            AddReviewImageAdapter(this, this, adapter.images!!)
                        findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter =
                            recyclerViewImageAdapter
                    } else {
                        adapter.images!!.remove(path)
                    }
                } else {
                    adapter.images!!.remove(path)
                }
                refreshImageAdapter()
            }
        }
        return adapter.images
    }


    /**
     * Wraps the gallery flow in a storage-permission request. Granting it opens the picker.
     * Earlier denials route to the rationale dialog, and "never ask again" routes to a toast.
     */
    fun setupGalleryPermission() {
        galleryPermissionsRequester = constructPermissionsRequest(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            onShowRationale = { request ->
                // display rationale to the user. This method will be called
                // if user had previously denied the permission
                onGalleryShowRationale(request)
            },
            onPermissionDenied = {
                //user deny the permission
                onGalleryDenied()
            },
            onNeverAskAgain = {
                // user denied the permission with never ask again
                onGalleryNeverAskAgain()
            }
        ) {
            // open the gallery once permission is granted
            openGallery()
        }
    }


    private fun onCameraDenied() {}

    /**
     * Only a toast is shown here. The camera stays unreachable from this screen until the
     * permission is granted elsewhere.
     */
    private fun onCameraNeverAskAgain() {
        Toast.makeText(this, "Need camera permission", Toast.LENGTH_SHORT).show()
    }

    /**
     * OK proceeds with the pending request, which shows the system prompt again. Cancel only
     * closes the dialog, and no callback is sent for the request.
     */
    private fun onCameraShowRationale(request: PermissionRequest) {
        PermissionDialog().let {
            it.setOkListener(View.OnClickListener { v: View ->
                it.dismiss()
                request.proceed()
            })
            it.setCancelListener(View.OnClickListener { v: View ->
                it.dismiss()
            })
            it.show(supportFragmentManager, "javaClass")
        }

    }

    /**
     * Same structure as setupGalleryPermission, but for the CAMERA permission. A grant opens the
     * camera app.
     */
    fun setupCameraPermission() {
        cameraPermissionsRequester = constructPermissionsRequest(
            Manifest.permission.CAMERA,
            onShowRationale = { request ->
                // display rationale to the user. This method will be called
                // if user had previously denied the permission
                onCameraShowRationale(request)
            },
            onPermissionDenied = {
                //user deny the permission
                onCameraDenied()
            },
            onNeverAskAgain = {
                // user denied the permission with never ask again
                onCameraNeverAskAgain()
            }
        ) {
            // open the camera once permission is granted
            openCamera()
        }
    }

    /**
     * Runs a delivery check for the current product. It is started only from onCreate, and only
     * when the user is logged in.
     */
    private inner class ShareServiceHandler(
        activity: ShareYourFeedBackActivity) :
        SugarHttpHandler() {

        private inner class ShareServiceObserver(
            private val activity: ShareYourFeedBackActivity,
            handler: ShareServiceHandler
        ) : SugarBlockingUiNetworkObserver<DeliveryCheckResponse, RefreshTokenMainRespone>(
            activity, handler
        ) {
            /**
             * The base handling runs before the review-enabled check.
             */
            override fun responseIsOkWithSuccessFromSugarServer(response: DeliveryCheckResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                val resbody: DeliveryCheckResbody? = response?.resbody
                if (resbody?.isReviewEnabled == true){
                    println("Product Object : "+activity.getProduct())
                    if (response?.resbody?.variants != null){

                    }else{

                    }
                }else{
                    // When the server reports reviews as not enabled, its message is shown as a
                    // toast.
                    CustomToast(appCompatActivity).showMessage(response?.message.toString())
                }
            }
        }

        override fun execute() {
            // A null product yields a request with a null id.
            val deliveryCheckUserRequest = DeliveryCheckRequest(
                getProduct()?.id
            )
            val shareServiceResponse =
                productViewModel.checkDelivery(deliveryCheckUserRequest)
            shareServiceResponse?.observe(
                this@ShareYourFeedBackActivity,
                ShareServiceObserver(this@ShareYourFeedBackActivity, this)
            )

        }
    }

    fun initShareService() {
        ShareServiceHandler(this).start()
    }

    /**
     * Fills the header with the title and image. It shows the prefilled rating and its label,
     * attaches the rating listener, and builds a hidden image list.
     */
    fun bindProductInfo(title: String?, size: String?, rating: Double?, image: String?, rating_request : ReviewRequest?) {

        title?.let {
            findViewById<TextView>(R.id.textview_product_title).text = title
        }

        size?.let {
            if (size != "Default Title"){
                productScreenResponse?.let { g ->
                    g.resbody?.let {
                        it.sugar_type?.toInt()?.let {

                        }?:run {

                        }
                    }
                }
            }
        }

        // With a URL, the image loads through Glide with a placeholder drawable. Without one, the
        // image view is hidden.
        image?.let {
            findViewById<ImageView>(R.id.image_view_variant)?.let {
                Glide.with(this).load(image).placeholder(R.drawable.ic_placeholder).into(it)
            }
            findViewById<ImageView>(R.id.image_view_variant).visibility = View.VISIBLE
        } ?: findViewById<ImageView>(R.id.image_view_variant).let {
            it.visibility = View.GONE
        }


        // Ratings outside 1 to 5 set the bar but leave the label and rating_new_layout as they
        // are.
        rating_request?.rating?.let { ratingValue ->

            findViewById<RatingBar>(R.id.ratingBar).rating = ratingValue.toFloat()

            when (ratingValue) {
                1 -> {
                    findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                        "That's a bummer! We'd love to know your feedback and work on it"
                    findViewById<TextView>(R.id.ratingNumber).text = "1"
                    findViewById<LinearLayout>(R.id.rating_new_layout).visibility =
                        View.VISIBLE
                }
                2 -> {
                    findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                        "Oops! Let us know how we can serve you better"
                    findViewById<TextView>(R.id.ratingNumber).text = "2"
                    findViewById<LinearLayout>(R.id.rating_new_layout).visibility =
                        View.VISIBLE
                }
                3 -> {
                    findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                        "We'd love to make your experience better"
                    findViewById<TextView>(R.id.ratingNumber).text = "3"
                    findViewById<LinearLayout>(R.id.rating_new_layout).visibility =
                        View.VISIBLE
                }
                4 -> {
                    findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                        "Thank you! This means a lot"
                    findViewById<TextView>(R.id.ratingNumber).text = "4"
                    findViewById<LinearLayout>(R.id.rating_new_layout).visibility =
                        View.VISIBLE
                }
                5 -> {
                    findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                        "Yayy! This product is a winner"
                    findViewById<TextView>(R.id.ratingNumber).text = "5"
                    findViewById<LinearLayout>(R.id.rating_new_layout).visibility =
                        View.VISIBLE
                }
            }
        }

            // The listener is attached only after the prefilled rating has been set above, so that
            // first setRating does not call it. That is why the label logic appears twice. toInt()
            // truncates, so a bar value of 3.5 shows the label for 3, and 0 matches no branch.
            findViewById<RatingBar>(R.id.ratingBar).onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    when (rating.toInt()) {
                        1 -> {
                            findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                                "That's a bummer! We'd love to know your feedback and work on it"
                            findViewById<TextView>(R.id.ratingNumber).text = "1"
                            findViewById<LinearLayout>(R.id.rating_new_layout).visibility =
                                View.VISIBLE
                        }
                        2 -> {
                            findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                                "Oops! Let us know how we can serve you better"
                            findViewById<TextView>(R.id.ratingNumber).text = "2"
                            findViewById<LinearLayout>(R.id.rating_new_layout).visibility =
                                View.VISIBLE
                        }
                        3 -> {
                            findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                                "We'd love to make your experience better"
                            findViewById<TextView>(R.id.ratingNumber).text = "3"
                            findViewById<LinearLayout>(R.id.rating_new_layout).visibility =
                                View.VISIBLE
                        }
                        4 -> {
                            findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                                "Thank you! This means a lot"
                            findViewById<TextView>(R.id.ratingNumber).text = "4"
                            findViewById<LinearLayout>(R.id.rating_new_layout).visibility =
                                View.VISIBLE
                        }
                        5 -> {
                            findViewById<TextView>(R.id.textview_label_rate_your_order).text =
                                "Yayy! This product is a winner"
                            findViewById<TextView>(R.id.ratingNumber).text = "5"
                            findViewById<LinearLayout>(R.id.rating_new_layout).visibility =
                                View.VISIBLE
                        }
                    }

                }

            // Builds the image list with its add-photo slot but keeps it hidden until
            // the camera row is pressed.
            setupImageRecycler()
            findViewById<RecyclerView>(R.id.recycler_view_image).visibility = View.GONE

    }


    /**
     * Copies the form into reviewRequest and starts the submit handler. The rating bar value is
     * truncated to an Int, so 4.5 is sent as 4.
     */
    fun submitReview() {
        val adapterImpl = findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter
                as? AddReviewImageAdapter
            ?: throw NullPointerException("null cannot be cast to non-null type com.app.sugarcosmetics.review.adapter.AddReviewImageAdapter")


        reviewRequest?.rating =  findViewById<RatingBar>(R.id.ratingBar).rating.toInt()


        val editTextStringTitle: String =
            String.format(
                "%s",
                findViewById<TextInputEditText>(R.id.editext_review_title).text
            )

        // A title of blanks only, such as "   ", is sent as null rather than as an empty string.
        // The description below follows the same rule.
        if (editTextStringTitle.trim().isNotEmpty()) {
            reviewRequest?.title = editTextStringTitle
        } else {
            reviewRequest?.title = null
        }

        val editTextStringDescription: String =
            String.format(
                "%s",
                findViewById<TextInputEditText>(R.id.editext_description).text
            )
        if (editTextStringDescription.trim().isNotEmpty()) {
            reviewRequest?.description = editTextStringDescription
        } else {
            reviewRequest?.description = null
        }

        reviewRequest?.variant_id = variantList

        // The first and last names come from the stored user object. If there is no user object,
        // both are set to null.
        val userObject = FreshchatRestorer.getUserObject(this)
        reviewRequest?.first_name = userObject?.first_name
        reviewRequest?.last_name = userObject?.last_name

        // Blank entries are filtered out, which removes the empty add-photo placeholder. If no
        // photos remain, base64 keeps whatever value came with the prefilled request.
        val images = arrayListOf<String>()
        adapterImpl.images?.forEach {
            if (it.trim().isNotEmpty()) {
                images.add(it)
            }
        }
        if (images.isNotEmpty()) {
            reviewRequest?.base64 = images
        }
        println("Review : " + reviewRequest)
        // The handler starts even when reviewRequest is null, and its execute then skips the call.
        ReviewSubmitHandler(this).start()
    }


    /**
     * Posts reviewRequest through the review view model. On success, the observer notifies the
     * listener, shows a toast, swaps the form for the empty-state layout and records the review in
     * two analytics trackers.
     */
    private inner class ReviewSubmitHandler(activity: ShareYourFeedBackActivity) : SugarHttpHandler() {

        private inner class ReviewSubmitObserver(
            private val activity: ShareYourFeedBackActivity,
            handler: ReviewSubmitHandler
        ) : SugarBlockingUiNetworkObserver<ReviewResponse, RefreshTokenMainRespone>(
            activity, handler
        ) {

            override fun responseIsOkWithSuccessFromSugarServer(response: ReviewResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)

                activity.getReviewListener()?.onReviewSubmitted(response)
                CustomToast(appCompatActivity).showMessage("Submitted Successfully")
                activity.findViewById<NestedScrollView>(R.id.scroll_view).visibility  = View.GONE
                activity.findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.VISIBLE

                var image_submit = false
                // image_submit is true only when the server returns a non-empty imageURL list. A
                // null list or zero images leaves it false.
                val image_count = response?.resbody?.imageURL?.size
                image_count?.let {
                    if (image_count > 0){
                        image_submit = true
                    }
                }

                // The same product title, returned rating, photo flag and product type go to both
                // trackers.
                WebEngageTracker.reviewedRatedProductEvent(
                    activity,
                    activity.getProduct()?.title,
                    response?.resbody?.rating,
                    image_submit,
                    activity.getProduct()?.product_type
                )

                AnalyticsEventDispatcher.trackFloatEvent(
                    activity,
                    activity.getProduct()?.title,
                    response?.resbody?.rating,
                    image_submit,
                    activity.getProduct()?.product_type
                )

            }
        }

        override fun execute() {
            getReviewRequest()?.let {
                val observable = reviewViewModel.addReview(it)
                observable?.observe(
                    this@ShareYourFeedBackActivity,
                    ReviewSubmitObserver(this@ShareYourFeedBackActivity, this)
                )
            }
        }
    }


    private fun onGalleryDenied() {}

    /**
     * Only a toast is shown. The gallery stays unreachable from this screen until the permission
     * is granted elsewhere.
     */
    private fun onGalleryNeverAskAgain() {
        Toast.makeText(this, "Need Gallery permission", Toast.LENGTH_SHORT).show()
    }

    /**
     * Same dialog flow as onCameraShowRationale, applied to the storage permission request.
     */
    private fun onGalleryShowRationale(request: PermissionRequest) {

        PermissionDialog().let {
            it.setOkListener(View.OnClickListener { v: View ->
                it.dismiss()
                request.proceed()
            })
            it.setCancelListener(View.OnClickListener { v: View ->
                it.dismiss()
            })
            it.show(supportFragmentManager, "javaClass")
        }

    }


    /**
     * Only RESULT_OK results are handled, so a cancelled camera or picker adds nothing. Both
     * branches end in handleCapturedBitmap, which encodes the image and appends it to the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                (data?.extras?.get("data") as? Bitmap)?.let { handleCapturedBitmap(it) }
            } else if (requestCode == galleryRequestCode) {
                val imageUri = data?.data
                // The photo is decoded at a power-of-two fraction of its size that leaves its
                // longer side under 2048 px, as a full-size photo is too big to encode and send.
                // A file that cannot be opened or read adds nothing, as a cancelled pick.
                val imageBitmap = try {
                    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    // With inJustDecodeBounds set, this pass returns no bitmap and only fills
                    // outWidth and outHeight. The stream is consumed and closed, so the second
                    // pass opens the Uri again.
                    this.contentResolver.openInputStream(imageUri!!)?.use { BitmapFactory.decodeStream(it, null, options) }
                    // For a 3000 x 4000 photo, 4000 / 1024 = 3, which the decoder rounds down to
                    // the power of two 2, giving 1500 x 2000. A longer side under 2048 gives 0 or
                    // 1, and both decode at full size.
                    options.inSampleSize = maxOf(options.outWidth, options.outHeight) / 1024
                    options.inJustDecodeBounds = false
                    this.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, options) }
                } catch (ex: IOException) {
                    null
                }
                imageBitmap?.let { handleCapturedBitmap(it) }

            }
        }
    }


    /**
     * One click handler serves every view that registers this activity, dispatching on the view
     * id.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.image_button_add_photo -> {

                // The bottom sheet's listener is set through OpenWithBottomSheet itself, not
                // through the dialog instance. Each choice launches a permission requester rather
                // than opening the picker directly, so the grant, rationale and denial paths all
                // apply.
                val dialog = OpenWithBottomSheet()
                dialog.show(supportFragmentManager, OpenWithBottomSheet.javaClass.name)

                OpenWithBottomSheet.setListener(object : OpenWithBottomSheet.OpenWithListener {
                    override fun onGalleryClick() {
                        galleryPermissionsRequester.launch()
                    }

                    override fun onCameraClick() {
                        cameraPermissionsRequester.launch()
                    }

                })

            }

            R.id.submitButton -> {

                // The review is sent only with a rating above zero. Otherwise a toast asks the
                // user to rate the product.
                if (findViewById<RatingBar>(R.id.ratingBar).rating > 0f) {
                    submitReview()
                }else{
                    CustomToast(this).showMessage(resources.getString(R.string.title_rate_our_product))
                }

            }

            R.id.text_view_reviews -> {
                // The tapped view carries its image string under tag_selected_image, and
                // removeImage matches that string by equality.
                removeImage(view.getTag(R.string.tag_selected_image) as String)
            }

            // Tapping the camera row hides the row, reveals the image list and resets that list to
            // only the add-photo placeholder.
            R.id.camera -> {
                findViewById<LinearLayout>(R.id.camera).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recycler_view_image).visibility  = View.VISIBLE
                setupImageRecycler()
            }

            R.id.image_view_close -> {
                removeImage(view.getTag(R.string.tag_selected_image) as String)
            }
            R.id.button_shop_now -> {
                NavigationHelper.openActivity(this, Constants.Activity.HomeScreenActivity)
            }
        }
    }

    /**
     * Redraws every cell of the attached image adapter. It throws when the recycler has no
     * AddReviewImageAdapter.
     */
    fun refreshImageAdapter() {
        (findViewById<RecyclerView>(R.id.recycler_view_image)?.adapter as? AddReviewImageAdapter
            ?: throw NullPointerException("null cannot be cast to non-null type com.app.sugarcosmetics.review.adapter.AddReviewImageAdapter"))
            .notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before any findViewById below, since every lookup reads views
        // from it.
        setContentView(R.layout.activity_share_your_feed_back)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).title = "Write A Review"

        // The login state decides whether the delivery check runs further down.
        shareEnabled = FreshchatRestorer.isLoggedIn(this)


        product = intent.extras?.getParcelable(com.app.sugarcosmetics.constants.Constants.Bundle.Product)
        variants = intent.extras?.getParcelable(Constants.Bundle.Variant)
        reviewRequest = intent.extras?.getParcelable(Constants.Bundle.Review) ?: run { null }
        variantList = intent.extras?.getParcelableArrayList(Constants.Bundle.VariantList)
        val source_screen = intent.extras?.getString(Constants.Source_Screen_Name)

        // Both permission requesters are built here, before any click listener is registered, so
        // onClick can launch them.
        setupCameraPermission()
        setupGalleryPermission()

        val title = product?.title ?: kotlin.run { null }
        val product_variant_size = variants?.price ?: kotlin.run { null }
        // The first variant in the list supplies the variant title and the image shown in the
        // header.
        val rating = variantList?.get(0) ?: kotlin.run { null }
        val variantName = rating?.variant_title ?: kotlin.run { null }
        val productCount = variantList?.size ?: kotlin.run { 0 }
        val images = variantList?.get(0)?.image_url ?: kotlin.run { null }
        // The arguments go in this order: the variant name as size, the Variant extra's price as
        // the rating argument, and the prefilled request, which supplies the rating actually
        // shown.
        bindProductInfo(title, variantName, product_variant_size, images,reviewRequest)

        if (shareEnabled) {
            initShareService()
        }

        findViewById<LinearLayout>(R.id.camera).setOnClickListener(this)
        findViewById<Button>(R.id.submitButton).setOnClickListener(this)
        findViewById<Button>(R.id.button_shop_now).setOnClickListener(this)

    }


    /**
     * Inflates the offers menu and finds the cart item's action view. It wires up the badge and
     * the action view's click listener, then fetches the cart count, since cartBadge exists only
     * from this point.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate menu to add items to action bar if it is present.
        menuInflater.inflate(R.menu.menu_new_offers, menu)
        val menu = menu.findItem(R.id.offer_navigation_add_to_cart)
        val actionView = MenuItemCompat.getActionView(menu)
        cartBadge = actionView.findViewById<View>(R.id.text_view_cart_badge_count) as TextView
        cartBadge!!.setBackgroundResource(R.drawable.drawable_circle_content_badge_count)
        actionView.setOnClickListener(this)
        initCartQuantity(CartQuantity())
        return true
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {

        }
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's Up arrow closes this screen instead of navigating to a parent activity.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * A positive count shows its integer part, so 3.0 displays "3". Zero, a negative count or null
     * hides the badge.
     */
    private fun setCartBadgeCount(badgeCount: Double?) {
        badgeCount?.let {

            if (badgeCount > 0) {
                cartBadge?.text = badgeCount.toInt().toString()
                cartBadge?.visibility = View.VISIBLE
            } else {
                cartBadge?.visibility = View.GONE
            }
        } ?: kotlin.run {

            cartBadge?.visibility = View.GONE
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Fetches the count again when the user comes back to this screen, so the badge reflects
        // changes made elsewhere.
        initCartQuantity(CartQuantity())
    }

}
