/*
 * Lets the user edit an existing product review (star rating, title, description and up to five
 * photos) in a dialog and sends the changes to the server. onCreateDialog reads the review from
 * the arguments and hands it to showDetails, which fills the views and seeds the photo list.
 * Camera and gallery results come back through onActivityResult into addBitmap and addImage, and
 * removals come through onClick into removeImage. All of these work on the current adapter's
 * images list, where an item with an empty url stands for the add-photo slot. submitReview turns
 * the form into an UpdateReviewRequest, and SubmitReviewHandler sends it and reports the outcome
 * to the listener.
 */
package com.app.sugarcosmetics.review.dialogfragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.databinding.BottomSheetAddReviewBinding
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.entity.review.EditCustomerReviewImage
import com.app.sugarcosmetics.entity.review.UpdateReviewRequest
import app.review.dialog.OpenWithBottomSheet as ImageBottomupMenuFragment
import app.review.dialog.PermissionDialog
import app.review.adapter.EditReviewImageAdapter
import app.review.decoration.RightSpacingDecoration
import com.app.sugarcosmetics.review.viewmodel.ReviewViewModel
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.ui.toast.CustomToast

import com.bumptech.glide.Glide

import java.io.ByteArrayOutputStream
import java.io.IOException

import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest

/**
 * Acts as its own click listener for the photo, submit and close buttons and as its own toolbar
 * menu listener, so every user action is routed through onClick or onMenuItemClick.
 */
class EditReviewBottomSheetDialogFragment : DialogFragment(), View.OnClickListener, Toolbar.OnMenuItemClickListener {

    /**
     * Built in onCreateDialog by setupCameraPermissions and only launched from the photo chooser,
     * so it is always set before use.
     */
    private lateinit var cameraPermissionsRequester: PermissionsRequester
    private var productScreenResponse: ProductScreenResponse? = null
    /**
     * Created in onCreateDialog; every other method reads views through it and assumes that
     * inflation has already happened.
     */
    lateinit var bottomSheetAddReviewBinding: BottomSheetAddReviewBinding
    /**
     * The review being edited, taken from the arguments; its ids are copied unchanged into the
     * update request.
     */
    private var review: CustomerReview? = null
    private var variants : Variants? = null
    /**
     * Told about the saved review after a successful submit; with no listener set the dialog still
     * closes.
     */
    private var listener: OnReviewSavedListener? = null
    /**
     * Both request codes are matched in onActivityResult to decide whether the result holds a
     * camera thumbnail or a picked file.
     */
    private val captureRequestCode = 1
    private val pickRequestCode = 2
    private val mimeType = "image/*"
    /**
     * Scoped to this fragment, so the update request lives only as long as the dialog.
     */
    val reviewViewModel by lazy { ViewModelProviders.of(this).get(ReviewViewModel::class.java) }
    /**
     * Works only after addImages has installed an EditReviewImageAdapter; before that the adapter
     * is null and the cast throws.
     */
    private fun imageAdapter() = bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter as EditReviewImageAdapter

    fun getListener(): OnReviewSavedListener? = listener

    fun setListener(listener: OnReviewSavedListener) {
        this.listener = listener
    }

    /**
     * Appends one image and keeps at most five slots. With the placeholder and four photos the
     * list has 5 items and stays as it is; adding a fifth photo makes 6, so the first empty-url
     * item is dropped and the count returns to 5.
     */
    private fun addImage(image: EditCustomerReviewImage?) {
        val adapter = imageAdapter()
        if (adapter.images != null && image != null) {
            adapter.images.add(image)
            if (adapter.images.size > 5) {
                // Every item must have a non-null url, since the placeholder is found by its empty
                // url.
                val image = adapter.images.firstOrNull() { it.url!!.isEmpty() }
                if (image != null) {
                    adapter.images.remove(image)
                }
                // A new adapter is built over the same list, so the list the other methods edit
                // stays the one on screen.
                val editReviewImageAdapterNew = EditReviewImageAdapter(requireActivity() as AppCompatActivity, this, adapter.images)
                bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter = editReviewImageAdapterNew
            }
            notifyImages()
        }
    }

    /**
     * Redraws the whole list, because items may have been added, removed or reordered at any
     * position.
     */
    private fun notifyImages() {
        imageAdapter().notifyDataSetChanged()
    }

    /**
     * Adds several images in one step, using the same five-item cap as addImage, where the
     * placeholder is removed once the list holds more than five items.
     */
    private fun appendImages(imagesWithEmptyLast: ArrayList<EditCustomerReviewImage>?) {
        val adapter = imageAdapter()
        if (adapter.images != null && imagesWithEmptyLast != null) {
            adapter.images.addAll(imagesWithEmptyLast)
            if (adapter.images.size > 5) {
                adapter.images.remove(EditCustomerReviewImage("", Constants.ImageType.NONE))
                val editReviewImageAdapterNew = EditReviewImageAdapter(requireActivity() as AppCompatActivity, this, imagesWithEmptyLast)
                bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter = editReviewImageAdapterNew
            }
            notifyImages()
        }
    }

    /**
     * Opens a picker for any image type; the chosen file returns to onActivityResult under
     * pickRequestCode.
     */
    private fun pickImage() {
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.type = mimeType
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)

        // When no app can handle the request, nothing happens and the user gets no feedback.
        if (contentSelectionIntent.resolveActivity(activity!!.packageManager) != null) {
            startActivityForResult(
                contentSelectionIntent,
                pickRequestCode
            )
        }
    }

    /**
     * Without EXTRA_OUTPUT the camera app returns only a small thumbnail in the result extras. If
     * no camera app exists, the exception is swallowed and nothing happens.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            startActivityForResult(intent, captureRequestCode)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Sets up the photo list from scratch: a fresh, empty adapter, then the placeholder first,
     * then the review's existing photos. Because the placeholder goes in first it sits at index 0,
     * and it is dropped only when the photos fill all five slots.
     */
    private fun addImages (imagesWithEmptyLast: ArrayList<EditCustomerReviewImage>?) {
        val editReviewImageAdapter = EditReviewImageAdapter(requireActivity() as AppCompatActivity, this, ArrayList())
        bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter = editReviewImageAdapter
        bottomSheetAddReviewBinding.recyclerViewReviewImages.addItemDecoration(RightSpacingDecoration())
        bottomSheetAddReviewBinding.recyclerViewReviewImages.visibility = View.VISIBLE
        addImage(EditCustomerReviewImage("", Constants.ImageType.NONE))
        appendImages(imagesWithEmptyLast)
    }

    /**
     * Stores a new photo as JPEG bytes encoded in Base64 inside the url field, marked BITMAP, so
     * that submitReview can later tell it apart from photos that are already on the server.
     */
    private fun addBitmap(bitmap: Bitmap?) {
        val bos = ByteArrayOutputStream()
        // Quality 100 keeps the full image quality, so the encoded string grows with the bitmap's
        // pixel count.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val byteArray = bos.toByteArray()
        // Base64.DEFAULT wraps the output with line breaks, and these stay in the string that is
        // sent.
        val encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT)
        val image = EditCustomerReviewImage(encodedImage, Constants.ImageType.BITMAP)
        addImage(image)
    }

    /**
     * Removes one image. When exactly five items are shown and none is the placeholder, all five
     * slots hold photos. In that case, after the removal the placeholder is put back at index 0 so
     * the user can add a photo again: 5 photos, remove one, leaves 4 photos plus the placeholder.
     */
    private fun removeImage(image: EditCustomerReviewImage?) {
        val adapter = imageAdapter()
        if (adapter.images != null && image != null) {
            when (adapter.images.size) {
                5 -> {
                    var adapterImage = adapter.images.firstOrNull() { it.url!!.isEmpty() }
                    if (adapterImage != null) {
                        adapter.images.remove(image)
                    } else {
                        adapter.images.remove(image)
                        adapter.images.add(0, EditCustomerReviewImage("", Constants.ImageType.NONE))
                        val editReviewImageAdapterNew = EditReviewImageAdapter(requireActivity() as AppCompatActivity, this, adapter.images)
                        bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter = editReviewImageAdapterNew
                    }
                }
                else -> {
                    adapter.images.remove(image)
                }
            }

            notifyImages()
        }
    }

    /**
     * Holds the urls of server photos the user removed; submitReview sends them as data.url only
     * when the list is not empty.
     */
    private val imageUrls: ArrayList<String> = ArrayList()

    private fun removeLastEmpty(bitmapImage: EditCustomerReviewImage?) {
        removeImage(bitmapImage)
    }

    /**
     * The photo chooser's camera option launches this requester. openCamera runs only once CAMERA
     * is granted, and the other outcomes go to the three handlers below.
     */
    private fun setupCameraPermissions() {

        cameraPermissionsRequester = constructPermissionsRequest(
            Manifest.permission.CAMERA,
            onShowRationale = { onCameraShowRationale(it) },
            onPermissionDenied = { onCameraDenied() },
            onNeverAskAgain = { onCameraNeverAskAgain() }
        ) { openCamera() }

    }

    /**
     * OK closes the explanation and lets the permission request continue. Cancel only closes the
     * dialog, so no system prompt is shown.
     */
    private fun onCameraShowRationale(request: PermissionRequest) {
        val permissionDialog = PermissionDialog()
        permissionDialog.setOkListener {
            permissionDialog.dismiss()
            request.proceed()
        }
        permissionDialog.setCancelListener{
            permissionDialog.dismiss()
        }
        activity?.supportFragmentManager?.run {
            permissionDialog.show(this, "javaClass")
        }
    }

    private fun onCameraDenied() {
        println()
    }

    private fun onCameraNeverAskAgain() {
        println()
    }

    /**
     * Results other than RESULT_OK, such as a cancelled picker or camera, are ignored, so the
     * photo list stays unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                captureRequestCode -> {
                    // The thumbnail is added only if the extras really hold a Bitmap under "data".
                    val extras = data?.extras
                    (extras?.get("data") as? Bitmap)?.run {
                        addBitmap(this)
                    }
                }
                pickRequestCode -> {
                    val uri = data?.data
                    val contentResolver = activity?.contentResolver
                    // The photo is decoded at a power-of-two fraction of its size that leaves its
                    // longer side under 2048 px, as a full-size photo is too big to encode and send.
                    // A file that cannot be opened or read adds nothing, as a cancelled pick.
                    val bitmap = try {
                        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                        contentResolver?.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it, null, options) }
                        // Example: for a 3000x4000 photo, 4000 / 1024 gives 3, which the decoder
                        // rounds down to 2, so the result is 1500x2000. Photos smaller than 1024
                        // px give 0, which the decoder treats as 1.
                        options.inSampleSize = maxOf(options.outWidth, options.outHeight) / 1024
                        options.inJustDecodeBounds = false
                        contentResolver?.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
                    } catch (ex: IOException) {
                        null
                    }
                    if (bitmap != null) addBitmap(bitmap)
                }
            }
        }
    }

    /**
     * Views are matched by id, and any id not listed here is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.image_button_remove_photo -> {
                // The adapter puts the image on the button as a tag. Anything that is not an
                // EditCustomerReviewImage becomes null, and removeImage then does nothing.
                val image = view.getTag(R.string.tag_selected_edit_customer_review)
                val selected = if(image is EditCustomerReviewImage) image else null
                removeImage(selected)
                if(selected!= null)
                {
                    // The url is recorded so the server is told to delete the photo. The bitmap
                    // remove button below does not record anything, because those photos were
                    // never uploaded.
                    selected.url?.let { imageUrls.add(it) }
                }
            }
            R.id.image_button_remove_photo_bitmap_image -> {
                val bitmapImage = view.getTag(R.string.tag_selected_edit_customer_review_bitmap)
                removeLastEmpty(if(bitmapImage is EditCustomerReviewImage) bitmapImage else null)
            }
            R.id.image_button_add_photo -> {
                val imageBottomSheet = ImageBottomupMenuFragment()

                // The chooser's listener is set on the class itself, not on this instance, and it
                // is set again each time the chooser opens.
                imageBottomSheet.show(childFragmentManager, ImageBottomupMenuFragment.javaClass.name)
                ImageBottomupMenuFragment.setListener(object: ImageBottomupMenuFragment.OpenWithListener{
                    override fun onGalleryClick() {
                        pickImage()
                    }
                    override fun onCameraClick() {
                        cameraPermissionsRequester.launch()
                    }

                })
            }
            R.id.button_submit_review -> {
                // A rating of 0 means the user has not rated yet. In that case a toast asks for a
                // rating and nothing is sent.
                if(bottomSheetAddReviewBinding.ratingBar.rating > 0.0f) {
                    submitReview()
                } else {
                    val dialog = CustomToast(requireActivity() as AppCompatActivity)
                    val errorMsg = resources.getString(R.string.title_rate_our_product)
                    dialog.showMessage(errorMsg)
                }
            }
            R.id.close_button -> {
                dismiss()
            }
        }
    }

    /**
     * The binding must be inflated before showDetails runs, because showDetails and everything it
     * calls read views through it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val inflater = activity!!.layoutInflater
        //Inflate the layout
        bottomSheetAddReviewBinding =
            DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_add_review, null, false)

        bottomSheetAddReviewBinding.toolbar?.inflateMenu(R.menu.menu_skip_review)

        arguments?.getString(Constants.Source_Screen_Name)
        review = arguments?.getParcelable(Constants.Bundle.Review)
        variants = arguments?.getParcelable(Constants.Bundle.Variant)
        val title = arguments?.getString(Constants.Bundle.Title)
        // Example: three variants, the first titled "Red", give "Red\t\t+2 Shades"; a single
        // variant shows only its title.
        val count = review?.variant_id?.size
        var variantSizes = review?.variant_id?.firstOrNull()?.variant_title
        if (count!= null && count > 1) {
            variantSizes = variantSizes + "\t\t" + "+" + (count - 1) + " Shades"
        }
        val videoImageUrl = review?.variant_id?.firstOrNull()?.image_url
        showDetails(title, variantSizes, variants?.price, videoImageUrl, review)

        // Done here so the requester already exists when the user opens the camera option.
        setupCameraPermissions()
        // An AlertDialog with the inflated layout as its view is what gets shown, not the
        // fragment's own view.
        val builder = AlertDialog.Builder(
            activity as AppCompatActivity
        )
        builder.setView(bottomSheetAddReviewBinding.root)
        return builder.create()
    }

    /**
     * Fills the header, then the rating, photos and text from the review, and finally attaches the
     * listeners, so no click handler runs before the photo adapter exists.
     */
    private fun showDetails(
        title: String?,
        shades: String?,
        price: Double?,
        imageUrl: String?,
        review: CustomerReview?
    ) {

        title?.let {
            bottomSheetAddReviewBinding.textViewProductTitle.text = it
            bottomSheetAddReviewBinding.textViewProductTitle.visibility = View.VISIBLE
        }
        shades?.let {
            // The shade line stays hidden for "Default Title" or when sugar_type is 3.
            if (productScreenResponse?.resbody?.sugar_type == 3 || shades == "Default Title") {
            } else {
                bottomSheetAddReviewBinding.textViewShade?.text = it
                bottomSheetAddReviewBinding.textViewShade?.visibility = View.VISIBLE
            }
        }

        bottomSheetAddReviewBinding.textViewPrice?.text = "Rs. $price"
        bottomSheetAddReviewBinding.textViewQuantity?.text = "Qty : 1"

        bottomSheetAddReviewBinding.imageViewProduct?.let {
            Glide.with(activity as AppCompatActivity)
                .load(imageUrl)
                .placeholder(R.drawable.ic_placeholder)
                .into(it)
        }

        if (review?.rating != null) {
            bottomSheetAddReviewBinding.ratingBar.rating = review.rating!!
        }
        // A missing review or missing photo list gives null, and then only the placeholder is
        // shown.
        addImages(review?.imageURL?.map { url -> EditCustomerReviewImage(url, Constants.ImageType.URL) } as ArrayList<EditCustomerReviewImage>?)
        if (review?.title != null) {
            bottomSheetAddReviewBinding.editTextTitle.setText(review.title.toString())
        }
        if (review?.description != null) {
            bottomSheetAddReviewBinding.editTextDescription.setText(review.description.toString())
        }
        setupToolbarAndClick()
    }

    private fun setupToolbarAndClick() {
        bottomSheetAddReviewBinding.toolbar?.setOnMenuItemClickListener(this)
        bottomSheetAddReviewBinding.closeButton.setOnClickListener(this)
        bottomSheetAddReviewBinding.buttonSubmitReview.setOnClickListener(this)
    }


    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.navigation_close -> {
                dismiss()
            }
        }
        return true
    }

    /**
     * Reads everything from the views and collected state at the moment of submission. Nothing is
     * validated here except that blank text is sent as null.
     */
    private fun submitReview() {
        val adapter = imageAdapter()
        val data = UpdateReviewRequest()
        data.review_id = review?.review_id
        data.product_id = review?.product_id
        data.variant_id = review?.variant_id
        // toInt truncates the value, so a rating of 3.5 is sent as 3.
        data.rating = bottomSheetAddReviewBinding.ratingBar.rating.toInt()
        val title = bottomSheetAddReviewBinding.editTextTitle.text.toString()
        if (title.trim().isEmpty()) {
            data.title = null
        } else {
            data.title = title
        }
        val description = bottomSheetAddReviewBinding.editTextDescription.text.toString()
        if (description.trim().isEmpty()) {
            data.description = null
        } else {
            data.description = description
        }
        if(imageUrls.isNotEmpty()){
            data.url = imageUrls
        }
        val listBase64String = ArrayList<String>()
        // Only BITMAP items are new photos; URL items are already on the server and are not sent
        // again.
        val listBitmap = adapter.images.filter(){ image -> image.type == Constants.ImageType.BITMAP } as ArrayList<EditCustomerReviewImage>
        listBitmap.forEach{ image ->
            listBase64String.add(image.url!!)
        }
        if(listBase64String.isNotEmpty()){
            data.base64 = listBase64String
        }
        SubmitReviewHandler(data, this).start()
    }

    /**
     * Sends the request through SugarHttpHandler. start leads to execute, which observes the
     * ViewModel's result with the fragment as lifecycle owner.
     */
    private class SubmitReviewHandler(private val request: UpdateReviewRequest, private val fragment: EditReviewBottomSheetDialogFragment) :
        SugarHttpHandler() {

        /**
         * When updateReview returns null, nothing is observed and the dialog stays open.
         */
        override fun execute() {
            fragment.reviewViewModel.updateReview(request)?.observe(
                fragment,
                ReviewSubmitObserver(
                    this,
                    fragment,
                    fragment.activity
                )
            )
        }

        /**
         * Handles the server reply. A success passes the saved review to the listener and closes
         * the dialog, and a failure closes it as well, after the base class has run its own
         * handling.
         */
        private class ReviewSubmitObserver(
            handler: SugarHttpHandler,
            private val fragment: EditReviewBottomSheetDialogFragment,
            activity: FragmentActivity?
        ) : SugarBlockingUiNetworkObserver<CustomerOrderRatingResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {

            /**
             * The listener is called before dismiss, so it receives the review while the dialog is
             * still attached.
             */
            override fun responseIsOkWithSuccessFromSugarServer(response: CustomerOrderRatingResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                fragment.getListener()?.onReviewSaved(response?.resbody?.customerReview)
                fragment.dismiss()
            }

            override fun responseIsOkWithFailFromSugarServer(response: CustomerOrderRatingResponse?) {
                super.responseIsOkWithFailFromSugarServer(response)
                fragment.dismiss()
            }

        }

    }

    /**
     * Implemented by the screen that opens this dialog; it receives the review as the server
     * returned it, which may be null.
     */
    interface OnReviewSavedListener {
        fun onReviewSaved(review: CustomerReview?)
    }

}
