/*
 * Shows a dialog where the user rates one product, writes an optional title and description,
 * attaches up to five photos, and then sends the review. onCreateDialog reads the product, the
 * variants and a ReviewRequest from the fragment arguments, binds them into the layout and builds
 * the image list, so the binding and its image adapter exist before any other method touches them.
 * Photos come from the gallery or the camera through onActivityResult. They are turned into Base64
 * PNG strings and kept in the adapter's list, where an empty string marks the "add photo" slot.
 * submitReview copies the form into the shared ReviewRequest and posts it; on success it notifies
 * the listener, logs analytics events and dismisses, and dismiss clears the form fields of that
 * same request.
 */
package com.app.sugarcosmetics.review.dialogfragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.app.sugarcosmetics.R
import app.analytics.AnalyticsEventDispatcher
import app.analytics.WebEngageTracker
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.databinding.BottomSheetAddReviewBinding
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.Variant
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.review.ReviewResponse
import app.review.dialog.OpenWithBottomSheet
import app.review.dialog.PermissionDialog
import app.review.adapter.ReviewImageAdapter as AddReviewImageAdapter
import app.review.decoration.RightSpacingDecoration
import com.app.sugarcosmetics.review.viewmodel.ReviewViewModel
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.ui.toast.CustomToast
import app.model.FreshchatRestorer
import com.bumptech.glide.Glide
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Handles clicks both for its own buttons and for views inside the image adapter, which is given
 * this fragment, so onClick also receives the add-photo and delete ids.
 */
class AddReviewBottomSheetDialogFragment : DialogFragment(), View.OnClickListener,
    Toolbar.OnMenuItemClickListener {
    lateinit var bottomSheetAddReviewBinding: BottomSheetAddReviewBinding
    /**
     * Receives the server response once a review is accepted; if setListener is never called,
     * success only shows the toast, logs events and dismisses.
     */
    var listener: OnReviewSubmittedListener? = null
        private set
    /**
     * Created on first use and scoped to this fragment, so the review LiveData lives only as long
     * as the dialog.
     */
    val reviewViewModel by lazy { ViewModelProviders.of(this).get(ReviewViewModel::class.java) }
    /**
     * Filled from the arguments in onCreateDialog; every later write uses a safe call, and execute
     * sends nothing while it is null.
     */
    var reviewRequest: ReviewRequest? = null
        private set
    var product: Product? = null
        private set
    /**
     * Must be assigned by setupCameraPermissions before the camera option is chosen, because
     * calling launch() on an uninitialised lateinit property throws.
     */
    private lateinit var cameraPermissionsRequester: PermissionsRequester
    private var productScreenResponse: ProductScreenResponse? = null
    /**
     * The first variant supplies the shade title and the thumbnail, and the whole list is sent as
     * variant_id.
     */
    private var variants: ArrayList<Variant>? = null
    /**
     * The two request codes let onActivityResult tell a camera capture from a gallery pick.
     */
    private val cameraRequestCode: Int = 1
    private val galleryRequestCode: Int = 2
    private val imageMimeType = "image/*"

    interface OnReviewSubmittedListener {
        fun onReviewSubmitted(reviewResponse: ReviewResponse?)
    }

    fun setListener(listener: OnReviewSubmittedListener) {
        this.listener = listener
    }

    /**
     * Runs once the dialog is gone, however it was closed (submit, close button or back).
     */
    private var reviewDismissListener: (() -> Unit)? = null

    fun setReviewDismissListener(listener: () -> Unit) {
        reviewDismissListener = listener
    }

    /**
     * Calls super first so the fragment finishes its own dismiss handling before the callback
     * runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        reviewDismissListener?.invoke()
    }

    /**
     * Asks the system picker for any openable image; if no app can handle the intent,
     * resolveActivity returns null and nothing happens. The result arrives in onActivityResult
     * under galleryRequestCode.
     */
    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = imageMimeType
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        if (intent.resolveActivity(requireActivity().packageManager) != null)
            startActivityForResult(intent, galleryRequestCode)
    }

    /**
     * No output URI is given, so the camera app returns only a small thumbnail Bitmap in the
     * "data" extra, which onActivityResult reads.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            startActivityForResult(intent, cameraRequestCode)
        } catch (ex: ActivityNotFoundException) {
            // No camera app available; nothing to do.
        }
    }

    /**
     * PNG is lossless, so the quality of 100 is ignored and the byte size follows the bitmap's
     * pixel size; Base64.DEFAULT wraps the text with a line break every 76 characters.
     */
    fun addBitmapImage(bitmap: Bitmap?) {
        val baos = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val byteArray: ByteArray = baos.toByteArray()
        val imageEncoded = Base64.encodeToString(byteArray, Base64.DEFAULT)
        addImage(imageEncoded)
    }

    /**
     * Appends a photo to the list the adapter shows and returns that list. Starting from [""]
     * after setupImageList, adding five photos gives ["", p1..p5], six items, so the empty slot is
     * removed to leave exactly five and a new adapter is set over the same list. Throws if
     * setupImageList has not run, since the adapter is then null. A null string changes nothing.
     */
    fun addImage(base64: String?): ArrayList<String> {
        val adapter = bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter
        if (adapter == null)
            throw NullPointerException(
                "null cannot be cast to non-null type com.app.sugarcosmetics.review.adapter.AddReviewImageAdapter"
            )
        val addImageAdapter = adapter as AddReviewImageAdapter
        if (addImageAdapter.images != null && base64 != null) {
            addImageAdapter.images.add(base64)
            // Once the limit is exceeded, drop the empty "add" slot.
            if (addImageAdapter.images.size > 5) {
                addImageAdapter.images.remove("")
                bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter = AddReviewImageAdapter(
                    requireActivity() as AppCompatActivity, this@AddReviewBottomSheetDialogFragment, addImageAdapter.images
                )
            }
            refreshImageAdapter()
        }
        return addImageAdapter.images
    }

    /**
     * Example: a full [p1..p5] with p3 deleted becomes ["", p1, p2, p4, p5] under a fresh adapter,
     * while ["", p1, p2] with p2 deleted simply becomes ["", p1]. A null string changes nothing.
     */
    fun removeImage(base64: String?): ArrayList<String> {
        val images = bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter
        if (images == null)
            throw NullPointerException(
                "null cannot be cast to non-null type com.app.sugarcosmetics.review.adapter.AddReviewImageAdapter"
            )
        val imagesAdapter = images as AddReviewImageAdapter

        if (imagesAdapter.images != null && base64 != null) {
            // When the list was full, bring back the empty "add" slot at the front.
            if (imagesAdapter.images.size == 5 && !imagesAdapter.images.contains("")) {
                imagesAdapter.images.remove(base64)
                imagesAdapter.images.add(0, "")
                bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter = AddReviewImageAdapter(
                    requireActivity() as AppCompatActivity, this@AddReviewBottomSheetDialogFragment, imagesAdapter.images
                )
            } else {
                imagesAdapter.images.remove(base64)
            }
            refreshImageAdapter()
        }

        return imagesAdapter.images
    }

    /**
     * Copies the form into reviewRequest and sends it through a background handler. The rating is
     * truncated to an int, so 4.5 stars goes out as 4, and a blank title or description becomes
     * null. Empty-string entries, which are the add slot, are filtered out of the photos, and
     * base64 keeps its previous value when no photo is attached. Only the success callback is
     * overridden here; other outcomes are left to SugarBlockingUiNetworkObserver.
     */
    fun submitReview() {
        val images = bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter
        if (images == null)
            throw NullPointerException(
                "null cannot be cast to non-null type com.app.sugarcosmetics.review.adapter.AddReviewImageAdapter"
            )
        val imagesAdapter = images as AddReviewImageAdapter
        reviewRequest?.rating = bottomSheetAddReviewBinding.ratingBar.rating.toInt()
        val discription = bottomSheetAddReviewBinding.editTextDescription.text.toString()
        if (discription.trim().isNotEmpty()) {
            reviewRequest?.description = discription
        } else {
            reviewRequest?.description = null
        }
        val title = bottomSheetAddReviewBinding.editTextTitle.text.toString()
        if (title.trim().isNotEmpty()) {
            reviewRequest?.title = title
        } else {
            reviewRequest?.title = null
        }
        reviewRequest?.variant_id = variants
        // If no user object is stored, both names are sent as null.
        val user = FreshchatRestorer.getUserObject(activity as AppCompatActivity)
        reviewRequest?.first_name = user?.first_name
        reviewRequest?.last_name = user?.last_name
        val base64List = arrayListOf<String>()
        imagesAdapter.images.forEach {
            if (it.trim().isNotEmpty())
                base64List += it
        }
        if (base64List.isNotEmpty())
            reviewRequest?.base64 = base64List

        println("Review : $reviewRequest")

        // The request is made inside execute so the handler passed to the observer can run it;
        // start() begins that flow.
        object : SugarHttpHandler() {
            override fun execute() {
                if (reviewRequest != null) {
                    val handler = this
                    reviewViewModel.submitReview(reviewRequest!!)?.observe(
                        this@AddReviewBottomSheetDialogFragment,
                        object : SugarBlockingUiNetworkObserver<ReviewResponse, RefreshTokenMainRespone>(
                            this@AddReviewBottomSheetDialogFragment.activity as AppCompatActivity,
                            handler
                        ) {
                            override fun responseIsOkWithSuccessFromSugarServer(body: ReviewResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(body)
                                // The listener is called first, so the caller sees the response
                                // before the dialog closes at the end of this block.
                                listener?.onReviewSubmitted(body)
                                CustomToast(appCompatActivity).showMessage(
                                    "Submitted Successfully"
                                )

                                // A photo counts as uploaded only when the server returned at
                                // least one image URL, not merely when photos were attached
                                // locally.
                                val imageCount = body?.resbody?.imageURL?.size
                                val isImageUploaded = imageCount != null && imageCount > 0
                                WebEngageTracker.reviewedRatedProductEvent(
                                    this@AddReviewBottomSheetDialogFragment.requireActivity() as AppCompatActivity,
                                    product?.title,
                                    body?.resbody?.rating,
                                    isImageUploaded,
                                    product?.product_type
                                )

                                AnalyticsEventDispatcher.trackFloatEvent(
                                    this@AddReviewBottomSheetDialogFragment.requireActivity() as AppCompatActivity,
                                    product?.title,
                                    body?.resbody?.rating,
                                    isImageUploaded,
                                    product?.product_type
                                )

                                // Dismissing here also resets the request's fields through the
                                // overridden dismiss.
                                this@AddReviewBottomSheetDialogFragment.dismiss()
                            }
                        })
                }
            }
        }.start()
    }

    /**
     * Redraws the whole list after any change to the images.
     */
    fun refreshImageAdapter() {
        val images = bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter
        if (images == null)
            throw NullPointerException(
                "null cannot be cast to non-null type com.app.sugarcosmetics.review.adapter.AddReviewImageAdapter"
            )
        val imagesAdapter = images as AddReviewImageAdapter

        imagesAdapter.notifyDataSetChanged()
    }

    /**
     * Must run before addImage, removeImage, refreshImageAdapter or submitReview, each of which
     * throws while the adapter is null. It seeds the list with the empty "add" slot, so the list
     * starts as [""].
     */
    fun setupImageList() {
        bottomSheetAddReviewBinding.recyclerViewReviewImages.adapter = AddReviewImageAdapter(
            requireActivity() as AppCompatActivity, this@AddReviewBottomSheetDialogFragment, ArrayList()
        )
        bottomSheetAddReviewBinding.recyclerViewReviewImages.addItemDecoration(
            RightSpacingDecoration()
        )
        bottomSheetAddReviewBinding.recyclerViewReviewImages.visibility = View.VISIBLE
        addImage("")
    }

    /**
     * The add-photo and delete buttons are not registered here; they sit in the image adapter
     * rows, which receive this fragment as their click target.
     */
    fun setupListeners() {
        bottomSheetAddReviewBinding.toolbar.setOnMenuItemClickListener(this)
        bottomSheetAddReviewBinding.closeButton.setOnClickListener(this)
        bottomSheetAddReviewBinding.buttonSubmitReview.setOnClickListener(this)
    }

    /**
     * The camera opens only once the permission is granted; rationale, denial and never-ask-again
     * each go to their own handler.
     */
    fun setupCameraPermissions() {
        cameraPermissionsRequester = constructPermissionsRequest(
            Manifest.permission.CAMERA,
            onShowRationale = this::onCameraShowRationale,
            onPermissionDenied = this::onCameraDenied,
            onNeverAskAgain = this::onCameraNeverAskAgain,
            requiresPermission = { openCamera() }
        )
    }

    /**
     * The close button, the toolbar close item and a successful submit all come through here. It
     * clears the rating, title, description and photos held in reviewRequest, and it uses
     * dismissAllowingStateLoss, so it does not throw when called after the activity has saved its
     * state, as a late network response might.
     */
    override fun dismiss() {
        reviewRequest?.rating = null
        reviewRequest?.title = null
        reviewRequest?.description = null
        reviewRequest?.base64 = null
        super.dismissAllowingStateLoss()
    }

    /**
     * Fills the product card and restores a rating already in the request. The shade line appears
     * only when a title is given, it is not "Default Title", and sugar_type is not 3. The price
     * uses Double.toString, so 499.0 shows as "Rs. 499.0". The method ends by building the image
     * list.
     */
    fun bindProductDetails(
        title: String?, variantTitle: String?, price: Double?, thumbnail: String?,
        review: ReviewRequest?
    ) {
        if (title != null) {
            bottomSheetAddReviewBinding.textViewProductTitle.text = title
            bottomSheetAddReviewBinding.textViewProductTitle.visibility = View.VISIBLE
        }
        if (variantTitle != null
            && variantTitle != "Default Title"
        ) {
            if (productScreenResponse?.resbody?.sugar_type != 3) {
                bottomSheetAddReviewBinding.textViewShade.text = variantTitle
                bottomSheetAddReviewBinding.textViewShade.visibility = View.VISIBLE
            }
        }
        bottomSheetAddReviewBinding.textViewPrice.text = "Rs. ${price.toString()}"
        // A rating outside 1 to 5 still sets the bar but leaves the message hidden.
        if (review?.rating != null) {
            bottomSheetAddReviewBinding.ratingBar.rating = review.rating!!.toFloat()
            when (review.rating) {
                1 -> {
                    bottomSheetAddReviewBinding.ratingMessage.text =
                        "That's a bummer! We'd love to know your feedback and work on it"
                    bottomSheetAddReviewBinding.ratingMessage.visibility = View.VISIBLE
                }
                2 -> {
                    bottomSheetAddReviewBinding.ratingMessage.text =
                        "Oops! Let us know how we can serve you better"
                    bottomSheetAddReviewBinding.ratingMessage.visibility = View.VISIBLE
                }
                3 -> {
                    bottomSheetAddReviewBinding.ratingMessage.text = "We'd love to make your experience better"
                    bottomSheetAddReviewBinding.ratingMessage.visibility = View.VISIBLE
                }
                4 -> {
                    bottomSheetAddReviewBinding.ratingMessage.text = "Thank you! This means a lot"
                    bottomSheetAddReviewBinding.ratingMessage.visibility = View.VISIBLE
                }
                5 -> {
                    bottomSheetAddReviewBinding.ratingMessage.text = "Yayy! This product is a winner"
                    bottomSheetAddReviewBinding.ratingMessage.visibility = View.VISIBLE
                }
            }
        }
        bottomSheetAddReviewBinding.textViewQuantity.text = "Qty : 1"
        Glide.with((activity as AppCompatActivity))
            .load(thumbnail)
            .placeholder(R.drawable.ic_placeholder)
            .into(bottomSheetAddReviewBinding.imageViewProduct)

        // The float is truncated, so 3.5 stars shows the message for 3; 0 matches no branch and
        // leaves the previous message in place.
        bottomSheetAddReviewBinding.ratingBar.setOnRatingBarChangeListener { ratingBar, v, b ->
            when (v.toInt()) {
                1 -> {
                    bottomSheetAddReviewBinding.ratingMessage.text =
                        "That's a bummer! We'd love to know your feedback and work on it"
                    bottomSheetAddReviewBinding.ratingMessage.visibility = View.VISIBLE
                }
                2 -> {
                    bottomSheetAddReviewBinding.ratingMessage.text =
                        "Oops! Let us know how we can serve you better"
                    bottomSheetAddReviewBinding.ratingMessage.visibility = View.VISIBLE
                }
                3 -> {
                    bottomSheetAddReviewBinding.ratingMessage.text = "We'd love to make your experience better"
                    bottomSheetAddReviewBinding.ratingMessage.visibility = View.VISIBLE
                }
                4 -> {
                    bottomSheetAddReviewBinding.ratingMessage.text = "Thank you! This means a lot"
                    bottomSheetAddReviewBinding.ratingMessage.visibility = View.VISIBLE
                }
                5 -> {
                    bottomSheetAddReviewBinding.ratingMessage.text = "Yayy! This product is a winner"
                    bottomSheetAddReviewBinding.ratingMessage.visibility = View.VISIBLE
                }
            }
        }
        println("Review : $review")

        setupImageList()
    }

    /**
     * Denial and never-ask-again show the same toast, and the camera is not opened.
     */
    private fun onCameraDenied() {
        Toast.makeText(requireActivity() as AppCompatActivity, "Need camera permission", Toast.LENGTH_SHORT).show()
    }

    private fun onCameraNeverAskAgain() {
        Toast.makeText(requireActivity() as AppCompatActivity, "Need camera permission", Toast.LENGTH_SHORT).show()
    }

    /**
     * OK re-runs the permission request through proceed(); Cancel only closes the dialog, so the
     * camera stays closed.
     */
    private fun onCameraShowRationale(request: PermissionRequest) {
        val permissionDialogFragment = PermissionDialog()
        permissionDialogFragment.setOkListener(View.OnClickListener {
            permissionDialogFragment.dismiss()
            request.proceed()
        })
        permissionDialogFragment.setCancelListener(View.OnClickListener {
            permissionDialogFragment.dismiss()
        })
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) permissionDialogFragment.show(
            fragmentManager,
            "javaClass"
        )
    }

    /**
     * Results other than RESULT_OK, such as a cancelled pick, add nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                val imageBitmap = data?.extras?.get("data") as? Bitmap
                if (imageBitmap != null) addBitmapImage(imageBitmap)
            } else if (requestCode == galleryRequestCode) {
                val resultUri: Uri? = data?.data
                val contentResolver = activity?.contentResolver

                // The photo is decoded at a power-of-two fraction of its size that leaves its
                // longer side under 2048 px, as a full-size photo is too big to encode and send.
                // A file that cannot be opened or read adds nothing, as a cancelled pick.
                val bitmap = try {
                    // The first pass reads only the dimensions into options, without allocating
                    // pixels. Example: for a 4000x3000 photo, 4000/1024 = 3, which the decoder
                    // rounds down to 2, giving 2000x1500; for an image under 1024 px the result is
                    // 0, which the decoder treats as 1.
                    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    contentResolver?.openInputStream(resultUri!!)?.use { BitmapFactory.decodeStream(it, null, options) }
                    options.inSampleSize = maxOf(options.outWidth, options.outHeight) / 1024
                    options.inJustDecodeBounds = false
                    // A second stream is opened because the first was consumed and closed by use.
                    contentResolver?.openInputStream(resultUri)?.use { BitmapFactory.decodeStream(it, null, options) }
                } catch (ex: IOException) {
                    null
                }

                if (bitmap != null) addBitmapImage(bitmap)
            }
        }
    }

    /**
     * Order matters here: the binding is inflated first, then the arguments are read, then the
     * listeners and bindProductDetails (which builds the image list) run, and last the permission
     * requester is built. The view is shown inside an AlertDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val inflater = requireActivity().layoutInflater
        bottomSheetAddReviewBinding =
            DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_add_review, null, false)
        bottomSheetAddReviewBinding.toolbar.inflateMenu(R.menu.menu_skip_review)

        val arguments = arguments
        arguments?.getString(Constants.Source_Screen_Name)
        product = arguments?.getParcelable(Constants.Bundle.Product)
        val variant: Variants? = arguments?.getParcelable(Constants.Bundle.Variant)
        variants = arguments?.getParcelableArrayList(Constants.Bundle.VariantList)
        reviewRequest = arguments?.getParcelable(Constants.Bundle.Review)

        setupListeners()
        val title = product?.title
        val price: Double? = variant?.price
        // Example: three variants with the first titled "Nude" give "Nude\t\t+2 Shades", while a
        // single variant shows its title alone.
        val variantTitle = variants?.get(0)?.variant_title
        val variantSize = variants?.size
        var displayTitle: String? = variantTitle
        if (variantSize != null && variantSize > 1) {
            displayTitle = displayTitle.orEmpty() + "\t\t+${variantSize.minus(1)} Shades"
        }
        val thumbnail: String? = variants?.get(0)?.image_url
        bindProductDetails(title, displayTitle, price, thumbnail, reviewRequest)
        setupCameraPermissions()

        val dialog: AlertDialog.Builder = AlertDialog.Builder(activity as AppCompatActivity)
        dialog.setView(bottomSheetAddReviewBinding.root)
        return dialog.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every item is reported as handled, but only navigation_close closes the dialog.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        return when (menuItem?.itemId) {
            R.id.navigation_close -> {
                dismiss(); true
            }
            else -> true
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The listener is set on OpenWithBottomSheet itself rather than on the shown instance.
            // The camera choice goes through the permission requester instead of opening the
            // camera directly.
            R.id.image_button_add_photo -> {
                OpenWithBottomSheet().show(
                    childFragmentManager, OpenWithBottomSheet.javaClass.name
                )
                OpenWithBottomSheet.setListener(object : OpenWithBottomSheet.OpenWithListener {
                    override fun onGalleryClick() {
                        openGallery()
                    }

                    override fun onCameraClick() {
                        cameraPermissionsRequester.launch()
                    }
                })
            }
            R.id.button_submit_review -> {
                // Zero stars blocks submission with a prompt; the title, description and photos
                // are optional.
                if (bottomSheetAddReviewBinding.ratingBar.rating > 0) {
                    submitReview()
                } else CustomToast(requireActivity() as AppCompatActivity).showMessage(resources.getString(R.string.title_rate_our_product))
            }
            R.id.image_button_delete -> {
                // The delete button carries the Base64 string of its photo under
                // tag_selected_image, and that string is the key removeImage looks for in the
                // list.
                val base64 = view?.getTag(R.string.tag_selected_image) as String
                removeImage(base64)
            }
            R.id.close_button -> {
                dismiss()
            }
        }
    }
}
