/*
 * Lets the user edit an existing product review. onCreate reads the product, variant and review
 * from the intent extras, then fills the title, rating, text fields and an image strip and wires
 * the buttons. The strip is an EditReviewImageAdapter whose list holds at most five entries, one
 * of which may be a placeholder with an empty url and type NONE. Camera and gallery results are
 * JPEG-compressed, Base64-encoded and added as BITMAP entries, while deleting an existing URL
 * image records its url in selectedImageUrls. submitReview sends the rating, non-blank text,
 * recorded urls and Base64 strings through ReviewViewModel, and deleteReview removes the review by
 * product id and closes the screen.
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
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.entity.review.EditCustomerReviewImage
import com.app.sugarcosmetics.entity.review.UpdateReviewRequest
import app.login.nav.NavigationHelper
import app.review.remote.DeleteReviewTask
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest
import com.app.sugarcosmetics.entity.review.DeleteReviewResponse
import app.review.dialog.OpenWithBottomSheet
import app.review.dialog.PermissionDialog
import app.review.adapter.EditReviewImageAdapter
import app.review.decoration.RightSpacingDecoration
import com.app.sugarcosmetics.review.dialogfragment.EditReviewBottomSheetDialogFragment
import com.app.sugarcosmetics.review.viewmodel.ReviewViewModel
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.ui.toast.CustomToast
import kotlinx.android.synthetic.main.activity_edit_share_your_feed_back.*
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest
import java.io.ByteArrayOutputStream
import java.io.IOException

class EditShareYourFeedBackActivity : SugarActivity(), View.OnClickListener, Toolbar.OnMenuItemClickListener {
    var product: Product? = null
    var variants: Variants? = null
    var customerReview: CustomerReview? = null
    var productScreenResponse: ProductScreenResponse? = null
    /**
     * Request codes that tell the camera and gallery results apart in onActivityResult.
     */
    private val cameraRequestCode = 1
    private val galleryRequestCode = 2
    private lateinit var cameraPermissionsRequester: PermissionsRequester
    private lateinit var galleryPermissionsRequester: PermissionsRequester

    /**
     * Collects the url of each existing server image the user deletes through image_button_delete;
     * submitReview sends the list as request.url only when it is not empty.
     */
    var selectedImageUrls: ArrayList<String>? = ArrayList()
    /**
     * When set, receives the updated review returned by the server after a successful submit.
     */
    var bottomSheetListener: EditReviewBottomSheetDialogFragment.OnReviewSavedListener? = null

    /**
     * Created on first use and scoped to this activity through ViewModelProviders, so the same
     * instance survives configuration changes.
     */
    val reviewViewModel: ReviewViewModel by lazy {
        ViewModelProviders.of(this).get(ReviewViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_share_your_feed_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = "Edit A Review"

        // All three values are nullable; a missing extra leaves the field null, and the later safe
        // calls skip whatever depends on it.
        product = intent.extras?.getParcelable<Product>(Constants.Bundle.Product)
        variants = intent.extras?.getParcelable<Variants>(Constants.Bundle.Variant)
        customerReview = intent.extras?.getParcelable<CustomerReview>(Constants.Bundle.Review)

        intent.extras?.getString(Constants.Source_Screen_Name)
        val productTitle = intent.extras?.getString(Constants.Bundle.Title)

        // The subtitle is the first variant's title, with a count of the other variants appended
        // when there is more than one: for three variants whose first title is Red it becomes Red,
        // two tabs and +2 Shades.
        val textview_sku_id = customerReview?.variant_id?.firstOrNull()?.variant_title

        val productSize = customerReview?.variant_id?.size
        var productSubtitle = textview_sku_id
        if (productSize != null && productSize > 1) {
            productSubtitle += "\t\t+" + (productSize - 1) + " Shades"
        }
        // The price comes from the intent's variant, while the image comes from the review's first
        // variant.
        populateReview(
            productTitle,
            productSubtitle,
            variants?.price,
            customerReview?.variant_id?.firstOrNull()?.image_url,
            customerReview
        )

        // Builds the lateinit camera requester here; it is only launched from the add-photo sheet,
        // and a launch before this line ran would throw.
        requestCameraPermission()
    }

    fun setupClickListeners() {
        toolbar?.setOnMenuItemClickListener(this)
        submitFeedback.setOnClickListener(this)
        button_shop_now_edit.setOnClickListener(this)
    }

    /**
     * Runs startCameraIntent only once CAMERA is granted and shows the rationale dialog when the
     * system asks for one; denial and never-ask-again go to their own handlers.
     */
    fun requestCameraPermission() {
        cameraPermissionsRequester = constructPermissionsRequest(
            Manifest.permission.CAMERA,
            onShowRationale = ::onCameraShowRationale,
            onPermissionDenied = ::onCameraDenied,
            onNeverAskAgain = ::onCameraNeverAskAgain,
            requiresPermission = { startCameraIntent() }
        )
    }

    /**
     * Fills the form from the passed values; a null argument leaves its view untouched. The
     * closing setupClickListeners call means the toolbar and buttons respond only after this has
     * run.
     */
    fun populateReview(
        title: String?, subtitle: String?,
        price: Double?, imageUrl: String?, review: CustomerReview?
    ) {

        title?.let {
            textview_product_title.text = title
            textview_product_title.visibility = View.VISIBLE
        }

        subtitle?.let {
            if(subtitle!="Default Title"){
                productScreenResponse?.resbody?.sugar_type?.toInt()
            }


        }

        // The stored rating goes onto the bar as is, so submitReview reads back this value unless
        // the user changes it.
        review?.rating?.let {
            ratingBar?.rating = it
        }
        // Existing review photos become URL-type entries; a review without images yields null, and
        // setupImageList then shows only the placeholder.
        var selectedImages = review?.imageURL?.map { url ->
            EditCustomerReviewImage(url, Constants.ImageType.URL)
        } as ArrayList<EditCustomerReviewImage>?
        setupImageList(selectedImages)
        review?.title?.let {
            editext_review_title.setText(it.toString())
        }
        review?.description?.let {
            editext_description.setText(it.toString())
        }
        setupClickListeners()
    }

    /**
     * Shows PermissionDialog before the system prompt; OK proceeds to the system request, while
     * Cancel only dismisses, so the camera does not open.
     */
    private fun onCameraShowRationale(permissionRequest: PermissionRequest) {

        val permissionDialog = PermissionDialog()
        permissionDialog.setOkListener {
            permissionDialog.dismiss()
            permissionRequest.proceed()
        }
        permissionDialog.setCancelListener {
            permissionDialog.dismiss()
        }
        supportFragmentManager?.let {
            permissionDialog.show(it, "javaClass")
        }
    }

    private fun onCameraDenied() {
        println()
    }

    private fun onCameraNeverAskAgain() {
        println()
    }

    /**
     * Only RESULT_OK is handled, so a cancelled capture or pick adds nothing. Both branches end in
     * uploadBitmap, which puts the image into the strip rather than sending it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        when (resultCode) {

            Activity.RESULT_OK -> {

                var imageBitmap: Bitmap? = null
                when (requestCode) {

                    cameraRequestCode -> {
                        // Without an output uri the camera app returns a small thumbnail in the
                        // data extra; a missing or non-bitmap extra leaves imageBitmap null and
                        // nothing is added.
                        imageBitmap = data?.extras?.get("data") as? Bitmap
                        imageBitmap?.let { uploadBitmap(it) }
                    }

                    galleryRequestCode -> {
                        val fullPhotoUri = data?.data
                        // The photo is decoded at a power-of-two fraction of its size that leaves its
                        // longer side under 2048 px, as a full-size photo is too big to encode and send.
                        // A file that cannot be opened or read adds nothing, as a cancelled pick.
                        imageBitmap = try {
                            // This first pass decodes only the bounds, filling outWidth and
                            // outHeight without allocating pixels, so the stream has to be opened
                            // again for the real decode.
                            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                            this.contentResolver.openInputStream(fullPhotoUri!!)?.use { BitmapFactory.decodeStream(it, null, options) }
                            // Example: a 4032 by 3024 photo gives 4032 / 1024 = 3, which the
                            // decoder rounds down to 2, decoding at 2016 by 1512; a photo under
                            // 1024 px gives 0, which decodes at full size.
                            options.inSampleSize = maxOf(options.outWidth, options.outHeight) / 1024
                            options.inJustDecodeBounds = false
                            this.contentResolver.openInputStream(fullPhotoUri)?.use { BitmapFactory.decodeStream(it, null, options) }
                        } catch (ex: IOException) {
                            null
                        }
                        imageBitmap?.let { uploadBitmap(it) }
                    }
                }
            }
        }

    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes with DEFAULT flags, which wrap the output
     * into lines. The string is kept in the entry's url field with type BITMAP, and nothing is
     * sent until submitReview collects such entries as request.base64.
     */
    fun uploadBitmap(bitmap: Bitmap?) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        val encoded = Base64.encodeToString(byteArray, Base64.DEFAULT)
        val encodedImage = EditCustomerReviewImage(encoded, Constants.ImageType.BITMAP)

        addImageToAdapter(encodedImage)
    }

    /**
     * Reached only through cameraPermissionsRequester once permission is granted; the result
     * arrives in onActivityResult under cameraRequestCode.
     */
    private fun startCameraIntent() {

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            startActivityForResult(takePictureIntent, cameraRequestCode)
        } catch (e: ActivityNotFoundException) {
            // No camera app available; the request is ignored
        }
    }

    /**
     * Opens a content picker for any image type without a permission request; the chosen uri comes
     * back in onActivityResult under galleryRequestCode.
     */
    private fun startGalleryIntent() {
        val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
        pickIntent.type = "image/*"
        try {
            startActivityForResult(pickIntent, galleryRequestCode)
        } catch (e: ActivityNotFoundException) {
            // No gallery app available; the request is ignored
        }
    }

    /**
     * The up arrow closes the screen without saving anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_review, menu)
        return true
    }

    /**
     * Every item returns true, so unknown items are reported as handled; only the delete item
     * acts.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.navigation_delete -> deleteReview()
        }
        return true
    }

    /**
     * Deletes the customer's review of this product (DeleteReviewTask) and closes the screen.
     */
    fun deleteReview() {
        // The request is issued inside the handler's execute(), and the handler itself is passed
        // to the blocking observer; only the success callback is overridden, so on a failed delete
        // the screen stays open.
        object : SugarHttpHandler() {
            override fun execute() {
                val handler = this
                // Only the review's product id is sent; the review id is not part of this request.
                DeleteReviewTask().request(CustomerOrderRatingRequest(customerReview?.product_id)).observe(
                    this@EditShareYourFeedBackActivity,
                    object : SugarBlockingUiNetworkObserver<DeleteReviewResponse, RefreshTokenMainRespone>(
                        this@EditShareYourFeedBackActivity, handler
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: DeleteReviewResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            finish()
                        }
                    })
            }
        }.start()
    }

    /**
     * One listener serves the form buttons and the image strip's buttons, told apart by view id;
     * the delete buttons find their image through a view tag keyed by a string resource id.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_shop_now_edit -> {
                NavigationHelper.openActivity(this, Constants.Activity.HomeScreenActivity)
            }
            R.id.submitFeedback -> {
                // A rating of zero blocks the submit and shows the rate-our-product message
                // instead.
                if (ratingBar.rating > 0.0f) {
                    submitReview()
                } else {
                    CustomToast(this).showMessage(resources.getString(R.string.title_rate_our_product))
                }

            }
            // Bitmap entries were added on this screen and never sent, so they are only dropped
            // from the strip.
            R.id.image_button_delete_bitmap -> {
                removeSelectedImage(view?.getTag(R.string.tag_selected_edit_customer_review_bitmap) as? EditCustomerReviewImage)

            }
            // Deleting an existing photo also records its url, which submitReview later sends as
            // request.url.
            R.id.image_button_delete -> {
                val image = view?.getTag(R.string.tag_selected_edit_customer_review) as? EditCustomerReviewImage
                removeTaggedImage(image)
                // Add image URL to the array list
                image?.let { imageToRemove ->
                    val imageUrl = imageToRemove.url
                    imageUrl?.let { url ->
                        selectedImageUrls?.add(url)
                    }
                }

            }
            R.id.image_button_add_photo -> {

                val openWithBottomSheet = OpenWithBottomSheet()
                openWithBottomSheet.show(
                    supportFragmentManager,
                    OpenWithBottomSheet.javaClass.name
                )
                // The listener is set through OpenWithBottomSheet's companion, not on the instance
                // just shown. Gallery opens with no permission check, while camera goes through
                // the requester.
                OpenWithBottomSheet.setListener(object : OpenWithBottomSheet.OpenWithListener {
                    override fun onGalleryClick() {
                        startGalleryIntent()
                    }

                    override fun onCameraClick() {
                        cameraPermissionsRequester.launch()
                    }
                })
            }

        }
    }

    /**
     * Starts a fresh adapter with an empty list and adds the placeholder first, so it sits at
     * index 0 ahead of the review's photos. A review with five photos gives six entries, which
     * sends addImagesToAdapter into its over-five branch.
     */
    fun setupImageList(selectedImages: ArrayList<EditCustomerReviewImage>?) {
        val reviewImageAdapter = EditReviewImageAdapter(this, this, ArrayList())
        recycler_view_image?.adapter = reviewImageAdapter
        recycler_view_image?.addItemDecoration(RightSpacingDecoration())
        recycler_view_image?.visibility = View.VISIBLE
        addImageToAdapter(EditCustomerReviewImage("", Constants.ImageType.NONE))
        addImagesToAdapter(selectedImages)
    }

    /**
     * Method removes the selected image.
     */
    fun removeSelectedImage(image: EditCustomerReviewImage?) {

        val adapter = recycler_view_image?.adapter as EditReviewImageAdapter
        val addpterList = adapter.images
        if (addpterList != null && image != null) {
            // A list of five with no empty-url entry holds five photos; removing one puts the
            // placeholder back at index 0 and sets a new adapter over the same list. Example: five
            // photos, delete one, and the list becomes placeholder plus four. In any other case
            // the image is simply removed.
            if (addpterList.size == 5) {
                val first =
                    addpterList.firstOrNull { addpterList -> addpterList.url?.isEmpty()!! }
                if (first == null) {
                    addpterList.remove(image)
                    addpterList.add(
                        0,
                        EditCustomerReviewImage("", Constants.ImageType.NONE)
                    )

                    val reviewImageAdapter =
                        EditReviewImageAdapter(this, this, addpterList)
                    recycler_view_image?.adapter = reviewImageAdapter
                } else {
                    addpterList.remove(image)
                }
            } else {
                addpterList.remove(image)
            }

            refreshImageAdapter()
        }
    }

    /**
     * Method removes the tagged review image.
     */
    fun removeTaggedImage(image: EditCustomerReviewImage?) {

        val adapter = recycler_view_image?.adapter as EditReviewImageAdapter
        val addpterList = adapter.images

        if (addpterList != null && image != null) {

            // Same capacity rule as removeSelectedImage: a full list of five photos gets the
            // placeholder back at index 0 after the removal, while a list that already has one
            // just shrinks.
            if (addpterList.size == 5) {
                val first =
                    addpterList.firstOrNull { addpterList -> addpterList.url?.isEmpty()!! }
                if (first == null) {
                    addpterList.remove(image)
                    addpterList.add(
                        0,
                        EditCustomerReviewImage("", Constants.ImageType.NONE)
                    )

                    val reviewImageAdapter =
                        EditReviewImageAdapter(this, this, addpterList)
                    recycler_view_image?.adapter = reviewImageAdapter
                } else {
                    addpterList.remove(image)
                }
            } else {
                addpterList.remove(image)
            }
            refreshImageAdapter()
        }
    }

    /***
     *
     * Method used to submit the review to server
     */
    fun submitReview() {
        // The cast requires setupImageList to have installed an EditReviewImageAdapter; any other
        // adapter, or none, throws.
        val adapter = recycler_view_image?.adapter as EditReviewImageAdapter

        var request: UpdateReviewRequest = UpdateReviewRequest()

        request.review_id = customerReview?.review_id
        request.product_id = customerReview?.product_id
        request.variant_id = customerReview?.variant_id

        // The bar's float rating is truncated, so 4.5 stars is sent as 4.
        request.rating = ratingBar.rating.toInt()
        val reviewTitle = editext_review_title.text.toString()
        // Blank or whitespace-only title and description are sent as null rather than as empty
        // strings.
        if (reviewTitle.trim().isEmpty()) {
            request.title = null
        } else {
            request.title = reviewTitle
        }
        val description = editext_description.text.toString()
        if (description.trim().isEmpty()) {
            request.description = null
        } else {
            request.description = description
        }
        // Only urls of deleted existing photos go in url; photos still shown in the strip are not
        // listed.
        if (!selectedImageUrls.isNullOrEmpty()) {
            request.url = selectedImageUrls
        }
        // BITMAP entries carry their Base64 string in url, so this collects only the images added
        // on this screen; the placeholder and URL entries are left out.
        val addpterList = adapter.images?.filter { e -> e.type == Constants.ImageType.BITMAP }
        val s64 = addpterList?.map { e -> e.url }
        if (s64?.isNotEmpty() == true) {
            request.base64 = s64
        }

        object : SugarHttpHandler() {
            override fun execute() {

                val sugarHttpHandler = this

                reviewViewModel.updateReview(request)?.observe(
                    this@EditShareYourFeedBackActivity,
                    object :
                        SugarBlockingUiNetworkObserver<CustomerOrderRatingResponse, RefreshTokenMainRespone>(
                            this@EditShareYourFeedBackActivity,
                            sugarHttpHandler
                        ) {
                        // On success the updated review goes to bottomSheetListener, a toast
                        // confirms, and the form is replaced by the empty-state layout while the
                        // activity stays open.
                        override fun responseIsOkWithSuccessFromSugarServer(response: CustomerOrderRatingResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            // Trigger the event to notify the data change
                            val updatedReview = response?.resbody?.customerReview

                            bottomSheetListener?.onReviewSaved(updatedReview)

                            CustomToast(appCompatActivity).showMessage("Submitted Successfully")
                            scroll_view.visibility = View.GONE
                            layout_empty_state.visibility = View.VISIBLE
                        }

                        // A failure reply gets only the base handling, and the form stays visible.
                        override fun responseIsOkWithFailFromSugarServer(response: CustomerOrderRatingResponse?) {
                            super.responseIsOkWithFailFromSugarServer(response)

                        }
                    })
            }
        }.start()
    }


    /**
     * Method notifies the adapter's data set changed.
     */
    fun refreshImageAdapter() {
        // The cast throws if the recycler has no EditReviewImageAdapter, so every caller relies on
        // setupImageList having run.
        val adapter = recycler_view_image?.adapter as EditReviewImageAdapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Method add single EditCustomerReviewImage to the adapater.
     */
    fun addImageToAdapter(image: EditCustomerReviewImage?) {
        // Appends at the end; when that makes six entries, the first empty-url entry, the
        // placeholder, is dropped and a new adapter is set over the list. Example: placeholder
        // plus four photos plus a new one gives six, so the placeholder goes and five photos
        // remain.
        val adapter = recycler_view_image?.adapter as EditReviewImageAdapter
        val addpterList = adapter.images
        if (addpterList != null && image != null) {

            addpterList.add(image)

            if (addpterList.size > 5) {
                val first = addpterList.firstOrNull { e -> e.url?.isEmpty()!! }
                addpterList.remove(first)

                val reviewImageAdapter = EditReviewImageAdapter(this, this, addpterList)
                recycler_view_image?.adapter = reviewImageAdapter
            }

            refreshImageAdapter()
        }
    }

    /**
     * Method add the list of EditCustomerReviewImage to the adapater.
     */
    fun addImagesToAdapter(images: ArrayList<EditCustomerReviewImage>?) {
        // Appends all images; above five it removes an entry equal to a new placeholder, which
        // matches only if EditCustomerReviewImage equality compares fields, and then sets a new
        // adapter built on the passed-in list.
        val adapter = recycler_view_image?.adapter as EditReviewImageAdapter
        val addpterList = adapter.images
        if (addpterList != null && images != null) {

            addpterList.addAll(images)

            if (addpterList.size > 5) {
                addpterList.remove(EditCustomerReviewImage("", Constants.ImageType.NONE))
                val reviewImageAdapter = EditReviewImageAdapter(this, this, images)
                recycler_view_image?.adapter = reviewImageAdapter
            }

            refreshImageAdapter()
        }
    }

}
