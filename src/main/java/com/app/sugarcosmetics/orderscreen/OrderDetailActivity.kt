/*
 * Shows one order passed in through the intent extras, binds its number, status-driven buttons,
 * payment totals and addresses, and hosts the order as a one-item list through OrderListAdapter.
 * Clicks from the screen and from list rows all arrive in onClick, which picks the action by view
 * id and reads its data back from view tags that bindOrderDetails and the row views set.
 * Cancelling runs through startOrderStatusCheck, then showOrderStatusDialog for the returned
 * status, then the cancel-reason dialog, whose listeners receive this activity. Rating a line item
 * opens the review sheet. Adding a review photo stores the row's image RecyclerView in
 * recyclerView before the camera or gallery is launched, so onActivityResult knows which list
 * receives the Base64 image.
 */
package com.app.sugarcosmetics.orderscreen

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.text.SpannableString
import android.text.TextUtils
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.CommonWebViewActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.orders.Billing_address
import com.app.sugarcosmetics.entity.orders.Line_items
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.entity.orders.Reason
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.entity.orders.Shipping_address
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.Variant
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.freshchat.FreshChatApi
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.review.dialogfragment.AddReviewBottomSheetDialogFragment
import com.app.sugarcosmetics.sugar_customs.SugarActivity

import app.orders.OrderCancelViewModel
import app.orders.OrderDetailViewModel
import app.orders.OrderListAdapter
import app.orders.OrdersViewModel
import app.orders.LineItemsAdapterBase
import app.orders.CancelReasonClickListener
import app.orders.CancelOrderClickListener
import app.review.dialog.PermissionDialog
import app.review.dialog.OpenWithBottomSheet
import com.app.sugarcosmetics.review.viewmodel.ReviewViewModel
import app.review.adapter.ReviewImageAdapter as AddReviewImageAdapter
import app.login.nav.NavigationHelper
import app.analytics.AnalyticsEventDispatcher
import app.analytics.WebEngageTracker
import app.dialog.ClickDialog

import com.tomergoldst.tooltips.ToolTip
import com.tomergoldst.tooltips.ToolTipsManager
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Acts as its own click, tooltip-dismiss and rating listener, so rows and dialogs built elsewhere
 * can be given this activity and still route back here.
 */
class OrderDetailActivity : SugarActivity(),View.OnClickListener,ToolTipsManager.TipListener,
    RatingBar.OnRatingBarChangeListener {

    /**
     * Like the other view models below, this is fetched through ViewModelProviders on first access
     * and scoped to this activity, so it is shared with anything else that asks this activity for
     * the same class.
     */
    val cancelViewModel by lazy {
        ViewModelProviders.of(this).get(OrderCancelViewModel::class.java)
    }

   /**
    * Filled only by bindOrderDetails and never cleared in this class, so each call adds its items
    * on top of the earlier ones.
    */
   private val lineItems=ArrayList<Line_items>()

    val reviewViewModel by lazy {
        ViewModelProviders.of(this).get(ReviewViewModel::class.java)
    }

    private val orderScreenViewModel by lazy {
        ViewModelProviders.of(this).get(OrdersViewModel::class.java)
    }
    private val productScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }

    private val orderDetailViewModel by lazy {
        ViewModelProviders.of(this).get(OrderDetailViewModel::class.java)
    }


    /**
     * The order read from the Order_Detail extra in onCreate; the track-order tap reads its first
     * fulfillment from here.
     */
    private var orderResbody: Resbody? = null
    /**
     * True only when the launching extra says the order was just placed; it makes back navigation
     * return to home first.
     */
    private var isOrderPlaced: Boolean = false
    /**
     * Built in setupCameraPermissions from onCreate, which must run before any add-photo tap calls
     * launch() on it.
     */
    private lateinit var cameraPermissionsRequester: PermissionsRequester
    /**
     * The image list of the review row being edited, taken from the tag of the add-photo or
     * remove-image view. A camera or gallery result is added to whatever list this holds when the
     * result arrives.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Both request codes are matched against requestCode in onActivityResult to tell a camera
     * result from a gallery one.
     */
    private val cameraRequestCode = 1
    private val galleryRequestCode = 2
    private val imageMimeType = "image/*"

    /**
     * Elapsed-realtime stamp of the last accepted tap on the home-button id, used for the
     * one-second debounce in onClick.
     */
    private var lastClickTime: Long = 0
    private var tooltipManager: ToolTipsManager? = null
    private var tooltipShown: Boolean = true
    /**
     * Kept so the review-dismiss callback in onRatingChanged can redraw the order list.
     */
    private var orderAdapter: OrderListAdapter? = null

    /**
     * Every exit path goes through here, whether back, the up arrow or a finish() call elsewhere,
     * so the caller always receives RESULT_OK.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * Only RESULT_OK results are handled; a cancelled camera or picker leaves the image list
     * untouched. Both branches end in handleCapturedBitmap, which appends to the list held in
     * recyclerView.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    cameraRequestCode -> {
                        // ACTION_IMAGE_CAPTURE without an output URI returns a small thumbnail
                        // under the "data" extra; when it is absent the result is dropped.
                        val bitmap = data?.extras?.get("data") as Bitmap? ?: return
                        handleCapturedBitmap(bitmap)
                    }
                    galleryRequestCode -> {
                        val imageUri = data?.data
                        // The photo is decoded at a power-of-two fraction of its size that leaves its
                        // longer side under 2048 px, as a full-size photo is too big to encode and send.
                        // A file that cannot be opened or read adds nothing, as a cancelled pick.
                        val bitmap = try {
                            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                            // With inJustDecodeBounds set, this pass only fills outWidth and
                            // outHeight. A result with no URI throws a NullPointerException here,
                            // which the IOException handler does not catch.
                            this.contentResolver.openInputStream(imageUri!!)?.use { BitmapFactory.decodeStream(it, null, options) }
                            // Example: a 4000 x 3000 photo gives 4000 / 1024 = 3, which the
                            // decoder rounds down to 2, giving 2000 x 1500. A photo under 1024 px
                            // gives 0, which the decoder treats as 1.
                            options.inSampleSize = maxOf(options.outWidth, options.outHeight) / 1024
                            options.inJustDecodeBounds = false
                            // A second stream is opened because the first one was consumed by the
                            // bounds pass and closed by use.
                            this.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, options) }
                        } catch (ex: IOException) {
                            null
                        }
                        if (bitmap != null) handleCapturedBitmap(bitmap)
                    }
                }
            }
        }
    }


    /**
     * After a fresh order, home is opened before this screen finishes, so back does not return to
     * the checkout flow.
     */
    override fun onBackPressed() {
        if (isOrderPlaced) {
            NavigationHelper.openHome(this)
            finish()
        } else {
            finish()
        }
    }

    /**
     * Row views built by adapters are given this activity as their listener, so row taps land here
     * too. Each branch reads its data from tags on the tapped view rather than from fields.
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        when (view.id) {
            2131362724 -> {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                val bundle = Bundle()
                NavigationHelper.openHome(this)
            }
            R.id.textview_cancel_order -> {
                // The tag is the Resbody that bindOrderDetails stored on the cancel button.
                val order = view.getTag(R.string.tag_order) as Resbody?
                val orderId = order?.id.toString()
                WebEngageTracker.cancelInitiateEvent(
                    this,
                    order?.order_number.toString(),
                    order?.order_status,
                    order?.gateway
                )
                AnalyticsEventDispatcher.trackCancelInitiate(
                    this,
                    order?.order_number.toString(),
                    order?.order_status,
                    order?.gateway
                )

                // A cancellable order goes to the server status check. A null flag matches neither
                // branch, so the tap does nothing.
                if (order?.isOrderCancellable == true) {
                    startOrderStatusCheck(orderId, order)

                } else if (order?.isOrderCancellable == false) {
                    // tooltipShown flips on every tap, so taps alternate between building a
                    // tooltip for tooltipManager and calling dismissAll() on it. It starts true, so the
                    // first tap takes this branch. A tap on cl_orderDetails sets it back to true.
                    if (tooltipShown) {
                        // Any tooltip still anchored to the cancel button is removed first, so
                        // taps never stack two tooltips on it.
                        tooltipManager?.findAndDismiss(findViewById<AppCompatButton>(R.id.textview_cancel_order))
                        val cancelButton = findViewById<AppCompatButton>(R.id.textview_cancel_order)
                        val parentLayout =
                            findViewById<ConstraintLayout>(R.id.cl_orderDetails)
                        // The !! cannot fail here, because this branch is reached only when
                        // order?.isOrderCancellable is false, which needs a non-null order.
                        val message = (order!!.orderCancelMessage.toString())
                        val layoutRes: Int = 1
                        val textTooltip =
                            ToolTip.Builder(
                                this,
                                cancelButton,
                                parentLayout,
                                message,
                                layoutRes
                            )
                                .setTextAppearance(R.style.SugarToolTip)
                                .setBackgroundColor(resources.getColor(R.color.tooltip_background))
                        tooltipManager?.show(textTooltip.build())
                        tooltipShown = false
                    } else {
                        tooltipManager?.dismissAll()
                        tooltipShown = true
                    }
                }
            }
            // Tracking needs the order from the intent; without one the tap does nothing.
            R.id.textview_order_track -> {
                if (orderResbody != null) {
                    WebEngageTracker.orderTrackingEvent2(
                        this,
                        orderResbody?.orders,
                        orderResbody?.order_number.toString(),
                        "From My Account"
                    )
                    AnalyticsEventDispatcher.trackOrderTrackingList(
                        this,
                        orderResbody?.orders,
                        orderResbody?.order_number.toString(),
                        "From My Account"
                    )
                    // Only the first fulfillment's URL is used. A null list passes a null URL to
                    // the web view, and an empty list makes get(0) throw.
                    val trackingUrl = orderResbody?.fulfillments?.get(0)?.tracking_url
                    val menu = Menu(null, "Order Status", trackingUrl)
                    val bundle = Bundle()
                    bundle.putParcelable(Constants.Intent.Menu, menu)
                    val trackIntent = Intent(this, CommonWebViewActivity::class.java)
                    trackIntent.putExtras(bundle)
                    startActivity(trackIntent)
                }
            }
            // A tap on the background clears any tooltip and resets the toggle, so the next cancel
            // tap shows the tooltip again.
            R.id.cl_orderDetails-> {
                tooltipShown = true
                tooltipManager?.dismissAll()
            }
            // The returns page is opened through NavigationHelper, with the order number and email
            // as query parameters; a null order puts the text null into both.
            R.id.textview_return_replace -> {
                val order = view.getTag(R.string.tag_order) as Resbody?
                val url = "https://returns.example/returns?order_id=${order?.order_number}&email=${order?.email}"
                val menu = Menu(null, "Order Status", url)
                val bundle = Bundle()
                bundle.putParcelable(Constants.Intent.Menu, menu)
                NavigationHelper.openMenuPage(this, bundle)
            }
            R.id.textview_get_support -> {
                FreshChatApi.openChat(this, Constants.ScreenName.OrderDetails)
                WebEngageTracker.chatInitiatedEvent(
                        this,
                        "order detail"
                )
                AnalyticsEventDispatcher.trackChatInitiated(
                        this,
                        "order detail"
                )
            }
            // For this view the tag_order tag holds a String URL, not a Resbody, and a null tag
            // passes a null URL.
            R.id.textview_awb_number -> {
                val menu = Menu(null, "Order Status", view.getTag(R.string.tag_order) as String?)
                val bundle = Bundle()
                bundle.putParcelable(Constants.Intent.Menu, menu)
                NavigationHelper.openMenuPage(this, bundle)
            }
            R.id.button_submit_review -> {
                onNoOpClick(view)
            }
            R.id.textview_tell_us_more -> {
                // Row views set the line item and its position as tags before wiring this
                // listener.
                val lineItem = view
                        .getTag(R.string.tag_line_item) as Line_items
                val position = (view.getTag(R.string.tag_position)) as Int
                // The line's own list (its row's parent), not the page's order list.
                val adapter = (view.parent.parent as RecyclerView?)?.adapter as LineItemsAdapterBase?
                ReviewEditHandler(this, lineItem, Ref.ObjectRef<LineItemsAdapterBase?>().apply { element = adapter }).start()
            }
            R.id.layout_item -> {
                // Both ids are nullable, so a row without them still opens the product screen with
                // null ids.
                val clickedProductId = view.getTag(R.string.tag_clicked_product_id) as Long?
                val clickedVariantId = view.getTag(R.string.tag_variant_id) as Long?
                val currentScreenBundle = Bundle()
                // The source screen name travels with the bundle, so the product screen can tell
                // where it was opened from.
                currentScreenBundle.putString(Constants.Source_Screen_Name, "order detail")
                NavigationHelper.openProductScreen(
                        this,
                        clickedProductId,
                        clickedVariantId,
                        currentScreenBundle
                )
            }
            R.id.textview_tell_us_more -> {
                val adapter = findViewById<RecyclerView>(R.id.recycler_view_products).adapter as LineItemsAdapterBase?
                adapter?.updateItem(view.getTag(R.string.tag_id) as Long?)
                adapter?.notifyDataSetChanged()
            }
            // The add-photo button's tag is that row's image RecyclerView, stored in recyclerView
            // so a later camera or gallery result goes to the same list.
            R.id.image_button_add_photo -> {
                recyclerView = view.tag as RecyclerView?
                val adapter = recyclerView?.adapter as AddReviewImageAdapter?
                val imageCount: Int? = adapter?.images?.size
                // At most six images per review: with 5 images the picker sheet opens, with 6 the
                // tap does nothing. A list without an image adapter also does nothing.
                if (imageCount != null && adapter!!.images.size < 6) {
                    val bottomSheet =
                            OpenWithBottomSheet()
                    bottomSheet.show(supportFragmentManager, OpenWithBottomSheet.javaClass.name)
                    // The listener is set on the sheet's companion after show(), and it stays in
                    // place until a later tap replaces it.
                    OpenWithBottomSheet.setListener(object :
                            OpenWithBottomSheet.OpenWithListener {
                        override fun onGalleryClick() {
                            openGallery()
                        }

                        override fun onCameraClick() {
                            // The camera goes through the permission requester, so openCamera runs
                            // only once the camera permission is granted.
                            cameraPermissionsRequester.launch()
                        }
                    })
                }
            }
            R.id.image_view_remove_image -> {
                // The removed image is matched by its Base64 string from the tag, and recyclerView
                // is updated first so removeImageFromAdapter works on this row's list.
                recyclerView = view.tag as RecyclerView?
                removeImageFromAdapter(view.getTag(R.string.tag_selected_image) as String)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tooltip manager must exist before any click arrives, because the cancel and
        // background taps call it.
        tooltipManager = ToolTipsManager()
        setContentView(R.layout.activity_order_detail)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).title = "Order Detail"
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // bindOrderDetails runs after this and sets the cancel button's visibility again
                // from order_status, so it can show the button that was hidden here.
                if (bundle.getString(Constants.Bundle.Order_PLace) == "orderPlaced") {
                    isOrderPlaced = true
                    findViewById<AppCompatButton>(R.id.textview_cancel_order).visibility = View.GONE
                }
                orderResbody = bundle.getParcelable(Constants.Bundle.Order_Detail)
            }
            if (orderResbody != null) {
                bindOrderDetails(orderResbody)

                // The tracking events are sent once per creation of this screen, including a
                // re-creation after a configuration change.
                orderResbody?.apply {
                    WebEngageTracker.orderTrackingEvent(this@OrderDetailActivity,
                            order_number.toString(),
                            order_status)
                    AnalyticsEventDispatcher.trackOrderTracking(
                        this@OrderDetailActivity,
                        order_number.toString(),
                        order_status
                    )
                }
            }
        }
        // Listeners are set after binding, and the camera requester is built before any photo tap
        // can reach it.
        setClickListeners()
        setupCameraPermissions()
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The order list adapter is given a one-element list holding this order.
        val resbodyewq = ArrayList<Resbody>().apply {
            // The screen expects a Resbody under Constants.Bundle.Order_Detail; without one this
            // line throws, because the list element is asserted non-null.
            add(orderResbody!!)
        }
        orderAdapter = OrderListAdapter(this, resbodyewq)
        findViewById<RecyclerView>(R.id.recycler_view_products).apply {
            this.layoutManager = layoutManager
            visibility = View.VISIBLE
            adapter = orderAdapter
        }
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        menuInflater.inflate(R.menu.menu_order_screen, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow calls finish(), which sets RESULT_OK. Unlike back, it never opens home
            // after a fresh order.
            android.R.id.home -> finish()
            // Chat opened from the menu is tagged with the MyOrders screen name, while the support
            // button in onClick uses OrderDetails.
            R.id.navigation_chat -> {
                FreshChatApi.openChat(this, Constants.ScreenName.MyOrders)
                WebEngageTracker.chatInitiatedEvent(
                        this,
                        Constants.ScreenName.MyOrders
                )
                AnalyticsEventDispatcher.trackChatInitiated(
                        this,
                        Constants.ScreenName.MyOrders
                )
            }
        }
        return true
    }

    /**
     * Only the five fixed buttons are registered here; rows in the list set their own listeners to
     * this activity.
     */
    fun setClickListeners() {
        findViewById<TextView>(R.id.textview_order_track).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.textview_cancel_order).setOnClickListener(this)
        findViewById<Button>(R.id.textview_return_replace).setOnClickListener(this)
        findViewById<Button>(R.id.textview_get_support).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_orderDetails).setOnClickListener(this)
    }

    /**
     * Builds lineItems from the order, then sets button visibility and tags from order_status and
     * fulfillment_status, and finally binds totals and both addresses. A null order changes
     * nothing.
     */
    fun bindOrderDetails(orderResbody: Resbody?) {
        orderResbody?.apply {
            if (order_number != null) {
                findViewById<TextView>(R.id.textview_order_number).text =
                	"ORDER NUMBER #$order_number"
                findViewById<TextView>(R.id.textview_order_number).visibility = View.VISIBLE
            }
            // Only fulfillments with status "success" contribute, and within them only items whose
            // fulfillment_status is exactly "fulfilled".
            if (fulfillments != null)
            {
                var size = fulfillments!!.size
                for(index in 0 until size)
                {
                    if(fulfillments!![index].status.equals("success")){
                        val flist= ArrayList<Line_items>()
                        for(item in fulfillments!![index].line_items){
                            if(item?.fulfillment_status.equals("fulfilled")){
                                // Each copy also carries its fulfillment's date, shipment status
                                // and tracking fields, which the order's own line items lack.
                                val input=Line_items()
                                input.id=item?.id
                                input.variant_id=item?.variant_id
                                input.sku=item?.sku
                                input.name=item?.name
                                input.variant_title=item?.variant_title
                                input.product_id=item?.product_id
                                input.image_url=item?.image_url
                                input.title=item?.title
                                input.quantity=item?.quantity
                                input.price=item?.price
                                input.rating=item?.rating
                                input.updated_at=fulfillments!![index].updated_at
                                input.shipment_status=fulfillments!![index].shipment_status
                                input.tracking_number=fulfillments!![index].tracking_number
                                input.tracking_url=fulfillments!![index].tracking_url
                                flist.add(input)
                            }
                        }
                        lineItems.addAll(flist)
                    }
                }
                // The order's CONFIRMED line items are appended after the shipped ones. This loop
                // runs only when fulfillments is non-null, and line_items!! throws if the order
                // has none. Example: one success fulfillment with two fulfilled items plus one
                // CONFIRMED line gives three entries, shipped first.
                var list= ArrayList<Line_items>()
                for(index in 0 until line_items!!.size)
                {
                    // equals is case-sensitive, so "confirmed" in lower case is not picked up.
                    if(line_items!![index].fulfillment_status.equals("CONFIRMED")){
                        val inputItem=Line_items()
                        inputItem.id=line_items!![index].id
                        inputItem.variant_id=line_items!![index].variant_id
                        inputItem.sku=line_items!![index].sku
                        inputItem.name=line_items!![index].name
                        inputItem.variant_title=line_items!![index].variant_title
                        inputItem.product_id=line_items!![index].product_id
                        inputItem.image_url=line_items!![index].image_url
                        inputItem.title=line_items!![index].title
                        inputItem.quantity=line_items!![index].quantity
                        inputItem.price=line_items!![index].price
                        inputItem.rating=line_items!![index].rating
                        list.add(inputItem)
                    }

                }
                lineItems.addAll(list)
                println("LineItems$lineItems")

            }

            if(line_items==null || fulfillments!=null)
            {
               fulfillments?.size
            }




            if(fulfillments!=null){

                for(index in 0 until fulfillments!!.size){
                    val fstatus=fulfillments!![index].status
                    val shipmentStatus=fulfillments!![index].shipment_status
                    if(fstatus.equals("success") && shipmentStatus.equals("delivered")){
                        break
                    }
                }
            }

            // A delivered order hides cancel, return and track-order. Any other non-null status
            // shows the cancel button, even after onCreate hid it for a fresh order.
            if (order_status != null) {
                if (order_status.equals("DELIVERED"))
                {
                   findViewById<AppCompatButton>(R.id.textview_cancel_order).visibility =View.GONE
                    findViewById<Button>(R.id.textview_return_replace).visibility = View.GONE
                    findViewById<Button>(R.id.textview_track_order).visibility = View.GONE
                }
                else{
                	findViewById<AppCompatButton>(R.id.textview_cancel_order).visibility = View.VISIBLE
                }
            }

            if (order_status != null) {
                // The status is stored on the cancel button under its own tag key, separate from
                // the Resbody tag set below.
                findViewById<AppCompatButton>(R.id.textview_cancel_order).setTag(
                    R.string.tag_order_status,
                    order_status
                )
            }


            if (order_status != null) {
                when (order_status) {
                    "CANCELLED" -> {
                    	findViewById<AppCompatButton>(R.id.textview_cancel_order).visibility = View.GONE
                    }
                    "DELIVERED" ->{
                    	findViewById<AppCompatButton>(R.id.textview_cancel_order).visibility = View.GONE
                        findViewById<Button>(R.id.textview_return_replace).visibility = View.GONE
                        findViewById<Button>(R.id.textview_track_order).visibility=View.GONE
                    }
                    else -> {

                        // Cancellable orders show "CANCEL ORDER". Non-cancellable ones show
                        // "Cancel" and stay enabled, so a tap reaches the tooltip branch in
                        // onClick. A null flag leaves the text unchanged.
                        if (isOrderCancellable == true) {
                            val spannableString = SpannableString("CANCEL ORDER")
                            findViewById<AppCompatButton>(R.id.textview_cancel_order).text = spannableString
                        } else if (isOrderCancellable == false) {
                            findViewById<AppCompatButton>(R.id.textview_cancel_order).text = "Cancel"
                            findViewById<AppCompatButton>(R.id.textview_cancel_order).isEnabled = true
                        }
                        findViewById<AppCompatButton>(R.id.textview_cancel_order).visibility = View.VISIBLE
                    }
                }
            }


            // The cancel and return buttons carry this Resbody as a tag, and onClick reads it back
            // from them.
            findViewById<AppCompatButton>(R.id.textview_cancel_order).setTag(
                R.string.tag_order,
                this
            )
            findViewById<Button>(R.id.textview_return_replace).setTag(
                R.string.tag_order,
                this
            )
            // Kotlin's nullable equals returns false for a null status, so tracking is shown only
            // for exactly "fulfilled".
            if(fulfillment_status.equals("fulfilled")) {
								findViewById<TextView>(R.id.textview_order_track).visibility =View.VISIBLE
							} else{
								findViewById<TextView>(R.id.textview_order_track).visibility =View.GONE
							}
            // Inside apply, this is the Resbody.
            bindPaymentAndTotals(this)
            billing_address?.let {
                bindBillingAddress(it)
            }
            shipping_address?.let {
                bindShippingAddress(it)
            }
        }
    }

    /**
     * Lines are appended to the delivery address view, so calling this twice repeats them.
     * Example: city A, province B, zip 1 and a phone add "A\tB \t1\n" followed by "Phone number :
     * " and the phone.
     */
    fun bindShippingAddress(shipping_address: Shipping_address?) {
        shipping_address?.let {
            // A null or blank name leaves the name view with whatever it already held.
            if (!(shipping_address?.name != null && shipping_address?.name!!.trim().isNotEmpty())) {

            } else {
                findViewById<TextView>(R.id.text_view_name_for_delivery_address).text =
                    shipping_address?.name
            }

            if (shipping_address?.address1 != null &&
                    shipping_address?.address1!!.trim().isNotEmpty()) {
                findViewById<TextView>(R.id.text_view_address_for_delivery_address).append(
                        StringBuilder().append(shipping_address?.address1).append('\n').toString()
                )
            }
            if (shipping_address?.address2 != null && shipping_address?.address2!!.trim().isNotEmpty())
                findViewById<TextView>(R.id.text_view_address_for_delivery_address).append(
                        StringBuilder().append(shipping_address?.address2).append('\n').toString()
                )
            if (shipping_address?.city != null && !TextUtils.isEmpty(shipping_address?.city?.trim()))
                findViewById<TextView>(R.id.text_view_address_for_delivery_address).append(
                        StringBuilder(shipping_address?.city!!).append("\t").toString()
                )
            if (shipping_address?.province != null && !TextUtils.isEmpty(shipping_address?.province?.trim()))
                findViewById<TextView>(R.id.text_view_address_for_delivery_address).append(
                        StringBuilder(shipping_address?.province!!).append(" \t").toString()
                )
            // The zip is written whenever it is non-null, with no blank check, because it is
            // turned into a string first.
            if (shipping_address?.zip != null) {
                findViewById<TextView>(R.id.text_view_address_for_delivery_address).append(
                        StringBuilder(shipping_address?.zip.toString()).append('\n').toString()
                )
            }
            if (shipping_address?.phone != null && shipping_address?.phone!!.trim().isNotEmpty()) {
                findViewById<TextView>(R.id.text_view_address_for_delivery_address).append(
                        StringBuilder("Phone number : ")
                                .append(shipping_address?.phone).toString()
                )
            }
        }
    }

    /**
     * Sets the payment mode label from gateway: "cash_on_delivery" and "Free" have their own
     * strings, and any other value, including null, counts as prepaid.
     */
    fun bindPaymentAndTotals(order: Resbody) {
        when {
            order.gateway == "cash_on_delivery" -> findViewById<TextView>(R.id.textview_payment_mode).text =
                getString(R.string.title_payment_cod_vone)
            order.gateway == "Free" -> findViewById<TextView>(R.id.textview_payment_mode).text =
                getString(R.string.title_payment_free_vone)
            else -> findViewById<TextView>(R.id.textview_payment_mode).text =
                getString(R.string.title_payment_prepaid_vone)
        }

        // Money values get the rupee symbol as a prefix; a null value empties the view rather than
        // hiding it.
        if (order.total_line_items_price != null)
            findViewById<TextView>(R.id.value_text_view_sub_total).text =
                    StringBuilder(getString(R.string.rupee_symbol)).append(order.total_line_items_price?.toString()).toString()
        else
            findViewById<TextView>(R.id.value_text_view_sub_total).text = ""

        if (order.total_tax != null)
            findViewById<TextView>(R.id.value_text_view_tax).text =
                    StringBuilder(getString(R.string.rupee_symbol)).append(order.total_tax?.toString()).toString()
        else
            findViewById<TextView>(R.id.value_text_view_tax).text = ""

        // Only the discount row hides both its label and its value when the amount is missing.
        if (order.total_discounts != null) {
            val rupeeSymbol = getString(R.string.rupee_symbol)
            findViewById<TextView>(R.id.value_text_view_discount).text = "$rupeeSymbol${order.total_discounts}"

        } else {
            findViewById<TextView>(R.id.value_text_view_discount).visibility = View.GONE
            findViewById<TextView>(R.id.label_text_view_discount).visibility = View.GONE
        }

        // When several note attributes are named "Loyalty Discount", the last one wins. When none
        // is, the loyalty view keeps its layout text.
        var loyaltytxt = order.note_attributes
        for (it in loyaltytxt.orEmpty()) {
            if(it.name.equals("Loyalty Discount"))
            {
                val rupeeSymbol = getString(R.string.rupee_symbol)
               findViewById<TextView>(R.id.value_text_view_loyalty_discount).text =
                    "$rupeeSymbol${(it.value)}"
            }
        }


        // Shipping is shown as the bare number without the rupee symbol, for example 49.0. A null,
        // zero or negative amount shows the free label.
        val amount = order.total_shipping_price_set?.shop_money?.amount
        if (amount != null && amount > 0.0) {
            findViewById<TextView>(R.id.value_text_view_shipping).text = amount.toString()
        } else {
            findViewById<TextView>(R.id.value_text_view_shipping).text = getString(R.string.title_free)
        }

        if (order.total_price != null)
            findViewById<TextView>(R.id.value_text_view_Total).text =
                    StringBuilder(getString(R.string.rupee_symbol)).append(order.total_price?.toString()).toString()
        else
            findViewById<TextView>(R.id.value_text_view_Total).text = ""
    }

    /**
     * Unlike the shipping address, the address view's text is replaced when address1 is present,
     * and the later lines append to it. Without address1 they append to whatever the view already
     * held.
     */
    fun bindBillingAddress(billingAddress: Billing_address?) {
        if (billingAddress?.name == null && billingAddress?.name.toString().trim().isEmpty()) {
            findViewById<TextView>(R.id.text_view_name).text = ""
        } else {
            findViewById<TextView>(R.id.text_view_name).text = billingAddress?.name
        }
        if (billingAddress?.address1 != null && billingAddress?.address1!!.trim().isNotEmpty())
            findViewById<TextView>(R.id.text_view_adddress).text = StringBuilder().append(billingAddress?.address1).append('\n').toString()
        if (billingAddress?.address2 != null && billingAddress?.address2!!.trim().isNotEmpty())
            findViewById<TextView>(R.id.text_view_adddress).append(
                    StringBuilder().append(billingAddress?.address2).append('\n').toString()
            )
        if (billingAddress?.city != null && !TextUtils.isEmpty(billingAddress.city?.trim()))
            findViewById<TextView>(R.id.text_view_adddress).append(
                    StringBuilder(billingAddress.city!!).append("\t").toString()
            )
        if (billingAddress?.province != null && !TextUtils.isEmpty(billingAddress.province?.trim()))
            findViewById<TextView>(R.id.text_view_adddress).append(
                    StringBuilder(billingAddress.province!!).append(" \t").toString()
            )
        if (billingAddress?.zip != null) {
            findViewById<TextView>(R.id.text_view_adddress).append(StringBuilder(billingAddress.zip.toString()).append('\n').toString())
        }
        if (billingAddress?.phone != null && billingAddress?.phone!!.trim().isNotEmpty()) {
            findViewById<TextView>(R.id.text_view_adddress).append(
                    StringBuilder("Phone number : ")
                            .append(billingAddress?.phone).toString()
            )
        }
    }

    fun setupCameraPermissions() {
        // On first use the rationale goes to showImagePickerSheet, and once the permission is
        // granted openCamera runs.
        this.cameraPermissionsRequester = constructPermissionsRequest(
            "android.permission.CAMERA", onShowRationale = ::showImagePickerSheet,
            onPermissionDenied = ::onPermissionDenied,
            onNeverAskAgain = ::onNeverAskAgain
        ) {
            openCamera()
        }
    }
    /**
     * Opens the review sheet when the user rates a line item. The row's RatingBar carries the
     * Line_items under tag_line_item.
     */
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        val lineItem = (ratingBar?.getTag(R.string.tag_line_item)) as Line_items?
        if (fromUser) {
            val product = Product().apply {
                title = lineItem?.title
                id = lineItem?.product_id
            }

            val variant = Variants().apply {
                price = lineItem?.price
            }
            val variantsList = ArrayList<Variant>()
            val variant1 =
                    Variant(
                            lineItem?.variant_id,
                            lineItem?.variant_title,
                            lineItem?.sku,
                            lineItem?.image_url
                    )
            variantsList.add(variant1)

            val reviewRequest = ReviewRequest().apply {
                product_id = lineItem?.product_id
                // The rating is read before the bar is reset at the end of this method and
                // truncated to an int, so 3.5 stars becomes 3.
                this.rating  = ratingBar?.rating?.toInt()
            }
            val bundle = Bundle().apply {
                putParcelable(Constants.Bundle.Product, product)
                putParcelable(Constants.Bundle.Variant, variant)
                putParcelableArrayList(Constants.Bundle.VariantList, variantsList)
                putParcelable(Constants.Bundle.Review, reviewRequest)
                putString(Constants.Source_Screen_Name, "order_detail_screen")
            }

            val dialogFragment = AddReviewBottomSheetDialogFragment()
            dialogFragment.arguments = bundle
            dialogFragment.show(
                    supportFragmentManager,
                    AddReviewBottomSheetDialogFragment::class.java.name
            )
            // After a dismiss the bar goes back to 0 and the whole order list redraws, so the row
            // loses the stars shown while rating.
            dialogFragment.setListener(ReviewAddedListener(ratingBar, this))
            dialogFragment.setReviewDismissListener {
                ratingBar?.rating = 0f
                orderAdapter?.notifyDataSetChanged()
            }
            // The bar is reset straight away, and the chosen rating travels only inside the
            // ReviewRequest.
            ratingBar?.rating = 0f
        }
    }

    fun onPermissionDenied() {
        println()
    }

    fun onNeverAskAgain() {
        println()
    }

    /**
     * Shown as the permission rationale. OK dismisses the dialog and goes on with the permission
     * request, and cancel only dismisses it. The Ref holder lets both listeners reach the same
     * dialog instance.
     */
    fun showImagePickerSheet(requester: PermissionRequest) {
        val dialog = Ref.ObjectRef<PermissionDialog>()
        dialog.element = PermissionDialog()
        dialog.element.setOkListener(DismissAndRunListener(dialog, requester))
        dialog.element.setCancelListener(DismissListener(dialog))
        val fragmentManager = supportFragmentManager
        if (fragmentManager != null) {
            dialog.element.show(fragmentManager, "javaClass")
        }
    }

    /**
     * When no app can take a picture, the ActivityNotFoundException is swallowed and the tap does
     * nothing.
     */
    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            startActivityForResult(takePictureIntent, cameraRequestCode)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * The picker is started only when some app can handle image content, so otherwise the tap does
     * nothing.
     */
    private fun openGallery() {
        val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
        pickIntent.type = imageMimeType
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE)
        if (pickIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(pickIntent, galleryRequestCode)
        }
    }

    /**
     * PNG is lossless, so the quality argument has no effect. Base64.DEFAULT adds line breaks to
     * the string, and that string becomes the image's identity in the adapter.
     */
    fun handleCapturedBitmap(bitmap: Bitmap?) {
        val baos = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val fileByte = baos.toByteArray()
        val imageString = Base64.encodeToString(fileByte, Base64.DEFAULT)
        addImageToAdapter(imageString, recyclerView, this)
    }

    /**
     * Returns a new empty list when the RecyclerView holds no image adapter. Otherwise it appends
     * to the adapter's own list, redraws it, and returns that list.
     */
    fun addImageToAdapter(
        imageString: String?,
        recyclerView: RecyclerView?,
        appCompatActivity: OrderDetailActivity
    ): ArrayList<String> {
        val adapter = recyclerView?.adapter as AddReviewImageAdapter? ?: return ArrayList()
        if (adapter.images != null && imageString != null) {
            adapter.images.add(imageString)
            refreshImageAdapter(recyclerView)
        }
        return adapter.images
    }

    /**
     * Works on the list held in the recyclerView field, so onClick sets that field first.
     * ArrayList.remove drops only the first entry equal to the string, so one of two identical
     * images stays.
     */
    fun removeImageFromAdapter(imageString: String?): ArrayList<String>? {
        val adapter = recyclerView?.adapter as AddReviewImageAdapter?
        if (adapter?.images != null && imageString != null) {
            adapter.images.remove(imageString)
            refreshImageAdapter(recyclerView)
        }
        return adapter?.images

    }

    fun refreshImageAdapter(view: RecyclerView?) {
        val adapter = view?.adapter as AddReviewImageAdapter?
        adapter?.notifyDataSetChanged()
    }

    fun onNoOpClick(view: View?) {
    }

    /**
     * The cod flag maps to "cod" or "prepaid", and a null flag leaves the payment status null. The
     * cancel-chat event is sent before the generic chat events and the chat itself.
     */
    fun openSupportChat(order: OrderStatusResponse) {
        val status = order.resbody?.orderStatus
        val reason = order.resbody?.shippingPackagesStatus
        val nonCOD = order.resbody?.cod

        var paymentStatus: String? = null
        if (nonCOD == true) {
            paymentStatus = "cod"
        } else if (nonCOD == false) {
            paymentStatus = "prepaid"
        }
        val isGiftCard = order.resbody?.giftCard
        AnalyticsEventDispatcher.trackCancelOrderChat(
            this,
            status,
            reason,
            paymentStatus,
            isGiftCard
        )
        WebEngageTracker.chatInitiatedEvent(
                this,
                Constants.ScreenName.OrderDetails
        )
        AnalyticsEventDispatcher.trackChatInitiated(
                this,
                Constants.ScreenName.OrderDetails
        )
        FreshChatApi.openChat(this, Constants.ScreenName.OrderDetails)
    }

	/**
	 * Chooses the dialog from the status that the status check returned: b is the status response
	 * and c is the order on screen. Each handled status asserts b and its resbody non-null, and
	 * any other status shows no dialog.
	 */
	fun showOrderStatusDialog(b: OrderStatusResponse?, c: Resbody?) {

		val status = b?.resbody?.orderStatus
		if (status == Constants.OrderStatus.PROCESSING) {
			val reason = b?.resbody?.shippingPackagesStatus
			// Gift-card orders get only "OK, don't cancel", which records the decision, or
			// "Contact us", which opens chat.
			if (reason == Constants.ShippingOrderStatus.GIFT_CARD) {
				ClickDialog.show(this, b!!.resbody!!.message.toString())
				ClickDialog.addPositiveButton(object : ClickDialog.DialogClickListener {
					override fun onClick(view: View) {
						ClickDialog.dismiss()
						this@OrderDetailActivity.showOrderStatusInfo(b)
					}
				}, getString(R.string.title_ok_dont_cancel))

				ClickDialog.addNegativeButton(object : ClickDialog.DialogClickListener {
					override fun onClick(view: View) {
						ClickDialog.dismiss()
						openSupportChat(b)
					}
				}, getString(R.string.title_contact_us))

			} else {
				ClickDialog.show(this, b!!.resbody!!.message.toString())
				ClickDialog.addPositiveButton(object : ClickDialog.DialogClickListener {
					override fun onClick(view: View) {
						ClickDialog.dismiss()
						// The options are set after show2, and the reason listener gets both the
						// status response and the order that the cancel will need.
						OrderCancelDialogFragment.show2(this@OrderDetailActivity, "")
						OrderCancelDialogFragment.setOkOption(CancelReasonClickListener(this@OrderDetailActivity, b, c), "Yes, please cancel")
						OrderCancelDialogFragment.setCancelOption(CancelOrderClickListener(this@OrderDetailActivity, b), "Don't Cancel")
					}
				}, "Proceed To Cancel")

				ClickDialog.addNegativeButton(object : ClickDialog.DialogClickListener {
					override fun onClick(view: View) {
						ClickDialog.dismiss()
						showOrderStatusInfo(b)
					}
				}, "Don't Cancel")
			}

		} else if (status == Constants.OrderStatus.NOT_FOUND) {
			ClickDialog.show(this, b!!.resbody!!.message.toString())
			// A null label is passed for the positive button, which only dismisses; the negative
			// button opens support chat.
			ClickDialog.addPositiveButton(object : ClickDialog.DialogClickListener {
				override fun onClick(view: View) {
					ClickDialog.dismiss()
				}
			}, null)
			ClickDialog.addNegativeButton(object : ClickDialog.DialogClickListener {
				override fun onClick(view: View) {
					ClickDialog.dismiss()
					openSupportChat(b)
				}
			}, getString(R.string.title_contact_support))
		} else if (status == Constants.OrderStatus.CANCEL) {
			ClickDialog.show(this, b!!.resbody!!.message.toString())
			ClickDialog.addPositiveButton(object : ClickDialog.DialogClickListener {
				override fun onClick(view: View) {
					ClickDialog.dismiss()
				}
			}, null)
			ClickDialog.addNegativeButton(object : ClickDialog.DialogClickListener {
				override fun onClick(view: View) {
					ClickDialog.dismiss()
					openSupportChat(b)
				}
			}, getString(R.string.title_contact_support))
		} else if (status == Constants.OrderStatus.COMPLETED) {
			ClickDialog.show(this, b!!.resbody!!.message.toString())
			ClickDialog.addPositiveButton(object : ClickDialog.DialogClickListener {
				override fun onClick(view: View) {
					ClickDialog.dismiss()
				}
			}, null)
			ClickDialog.addNegativeButton(object : ClickDialog.DialogClickListener {
				override fun onClick(view: View) {
					ClickDialog.dismiss()
					openSupportChat(b)
				}
			}, getString(R.string.title_contact_support))
		} else if (status == Constants.OrderStatus.PENDING) {
			ClickDialog.show(this, b!!.resbody!!.message.toString())
			ClickDialog.addPositiveButton(object : ClickDialog.DialogClickListener {
				override fun onClick(view: View) {
					ClickDialog.dismiss()
				}
			}, null)
			ClickDialog.addNegativeButton(object : ClickDialog.DialogClickListener {
				override fun onClick(view: View) {
					ClickDialog.dismiss()
					openSupportChat(b)
				}
			}, getString(R.string.title_contact_support))
		}

    }

    /**
     * Only records that the user kept the order; no screen state changes.
     */
    fun showOrderStatusInfo(order: OrderStatusResponse) {
        val status = order.resbody?.orderStatus
        val reason = order.resbody?.shippingPackagesStatus

        AnalyticsEventDispatcher.trackDontCancelOrder(
            this,
            status, reason
        )
    }

    /**
     * Hands the status response, the chosen reason and the order to CancelOrderHandler.
     */
    fun startOrderCancel(order: OrderStatusResponse?, clickedReason: Reason?, orderResBody: Resbody?) {
        CancelOrderHandler(order, clickedReason, this, orderResBody).start()
    }

    /**
     * Called from the cancel tap with the order id as a string, which is "null" when the order is
     * missing.
     */
    fun startOrderStatusCheck(id: String?, order: Resbody?) {
        OrderStatusHandler(this, id, order).start()
    }

    /**
     * tooltipShown is left as is, so after this call the next cancel tap may take the dismissAll() branch
     * in onClick.
     */
    override fun onTipDismissed(view: View?, anchorViewId: Int, byUser: Boolean) {
        tooltipManager?.dismissAll()
    }

}
