/*
 * Shows a dialog that cannot be dismissed by back press or outside touch, listing
 * order-cancellation reasons fetched from the server. The companion object holds one shared
 * fragment plus the OK and cancel texts and listeners. Callers set these before `show2`, because
 * `onCreateDialog` reads them only when it builds the view. `onCreateDialog` inflates the layout,
 * attaches a `ReasonsAdapter` with this fragment as its click listener and sets up the buttons;
 * `onActivityCreated` then starts the fetch whose success fills the adapter. Tapping a reason
 * marks it on the adapter and tags both buttons with it, and OK is forwarded only once a reason is
 * tagged.
 */
package com.app.sugarcosmetics.orderscreen

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import app.analytics.EventTracker2
import app.orders.OrderCancelViewModel
import app.orders.ReasonsAdapter
import com.app.sugarcosmetics.entity.orders.CancelReasonsResponse
import com.app.sugarcosmetics.entity.orders.Reason
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

class OrderCancelDialogFragment : DialogFragment() , View.OnClickListener{
    var rootView: View? = null
    interface ClickListener {
        fun onClicked(view: View)
    }

    companion object {
        private var okText: String? = ""
        /**
         * Created once when the companion loads and reused by every `show2`, so fields such as
         * `rootView` carry over between shows until `onDestroyView` clears them.
         */
        private val instance = OrderCancelDialogFragment()
        private var hostActivity: AppCompatActivity? = null

        private var okListener: OrderCancelDialogFragment.ClickListener? = null
        private var cancelListener: OrderCancelDialogFragment.ClickListener? = null
        private var cancelText: String? = null
        /**
         * `javaClass` here is evaluated inside the companion object, so the tag is the companion's
         * class name rather than the fragment's.
         */
        private val tag = javaClass.name

        fun getInstance(): OrderCancelDialogFragment = instance
        fun getFragmentTag(): String = OrderCancelDialogFragment.tag

        fun setHostActivity(activity: AppCompatActivity?) {
            OrderCancelDialogFragment.hostActivity = activity
        }

        fun setCancelListener(listener: OrderCancelDialogFragment.ClickListener?) {
            OrderCancelDialogFragment.cancelListener = listener
        }

        fun setTitleContent(titleContent: String?) {
            // Title content is currently not used.
        }

        fun setOkListener(listener: OrderCancelDialogFragment.ClickListener?) {
            OrderCancelDialogFragment.okListener = listener
        }

        fun setCancelText(text: String?) {
            OrderCancelDialogFragment.cancelText = text
        }

        fun setOkText(text: String?) {
            OrderCancelDialogFragment.okText = text
        }

        fun setCancelOption(clickListener: ClickListener, text: String?) {
            OrderCancelDialogFragment.setCancelListener(clickListener)
            OrderCancelDialogFragment.setCancelText(text)
        }

        fun setOkOption(clickListener : ClickListener,  text: String?) {
            OrderCancelDialogFragment.setOkListener(clickListener)
            OrderCancelDialogFragment.setOkText(text)
        }

        fun dismissDialog() {
            OrderCancelDialogFragment.getInstance()?.dismiss()
        }

        fun show2(appCompatActivity: AppCompatActivity, titleContent: String) {
            OrderCancelDialogFragment.setTitleContent(titleContent)
            OrderCancelDialogFragment.setHostActivity(appCompatActivity)
            // Calling `show` on a fragment that is already added throws `IllegalStateException`,
            // so a second `show2` while the dialog is up does nothing.
            if (!OrderCancelDialogFragment.getInstance().isVisible && !OrderCancelDialogFragment.getInstance().isAdded)
                OrderCancelDialogFragment.getInstance().show(appCompatActivity.supportFragmentManager,
                    OrderCancelDialogFragment.getFragmentTag()
                )
        }
    }



    fun setupCancelButton(listener: ClickListener?) {
        // With no listener registered, the button keeps its layout defaults and gets no click
        // handler.
        listener ?: return
        rootView?.findViewById<AppCompatButton>(R.id.btn_cancel)?.setOnClickListener(this)
        instance.rootView?.findViewById<AppCompatButton>(R.id.btn_cancel)?.let {
            // The string resource is used only when `cancelText` is null. `okText` starts
            // non-null, so its fallback applies only after `setOkText(null)`.
            val label = cancelText ?: activity?.resources?.getString(R.string.title_cancel)
            it.text = label
            instance.rootView?.findViewById<AppCompatButton>(R.id.btn_cancel)?.visibility = View.VISIBLE
        }
    }

    fun setupOkButton(listener: OrderCancelDialogFragment.ClickListener?) {
        listener ?: return
        rootView?.findViewById<AppCompatButton>(R.id.btn_ok)?.setOnClickListener(this)
        instance.rootView?.findViewById<AppCompatButton>(R.id.btn_ok)?.let {
            val label = OrderCancelDialogFragment.okText ?: activity?.resources?.getString(R.string.title_ok)
            it.text = label
            instance.rootView?.findViewById<AppCompatButton>(R.id.btn_ok)?.visibility = View.VISIBLE
        }
    }

    /**
     * Resolved on the first fetch and scoped to this fragment.
     */
    private val viewModel : OrderCancelViewModel by lazy {
        ViewModelProviders.of(this).get(OrderCancelViewModel::class.java)
    }

    fun initWebCallForReasons() {
        object: SugarHttpHandler() {
            override fun execute() {
                // If `getCancelReasons` returns null, nothing is observed and the list stays
                // empty. Observing with the fragment as lifecycle owner stops delivery once it is
                // destroyed.
                viewModel.getCancelReasons()?.observe(
                    this@OrderCancelDialogFragment,
                    object : SugarNonBlockingUiNetworkObserver<CancelReasonsResponse, RefreshTokenMainRespone>(
                        rootView?.findViewById<ProgressBar>(R.id.progressBar),
                        activity as AppCompatActivity,
                        this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(
                            response: CancelReasonsResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            // The cast relies on the `ReasonsAdapter` installed in
                            // `onCreateDialog`. A null `resbody` is passed through unchanged.
                            rootView?.findViewById<RecyclerView>(R.id.recycler_view_reason)?.adapter.apply {
                                (this as ReasonsAdapter).setReasons(response?.resbody)
                            }
                        }
                    }
                )
            }
        }.start()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // `onCreateDialog` runs before this callback, so `rootView` and the adapter exist when the
        // fetch starts.
        initWebCallForReasons()
    }

    override fun onClick(view: View?) {
        val id = view?.id
        // Only these three ids are handled. Clicks from any other view are ignored.
        when(id) {
            R.id.btn_cancel -> {
                cancelListener?.onClicked(view!!)
            }
            R.id.btn_ok -> {
                // The tag is set only by the radio-button branch. Until a reason is picked, OK
                // taps are dropped, and the listener reads the chosen reason from the button's
                // tag.
                if (view!!.getTag(R.string.tag_selected_reason) as Reason? != null) {
                    okListener?.onClicked(view)
                }
            }
            R.id.radioButton -> {
                val recycler = rootView?.findViewById<RecyclerView>(R.id.recycler_view_reason)
                val adapter = recycler?.adapter as ReasonsAdapter
                val reason = view!!.getTag(R.string.tag_reason) as Reason?
                adapter.selectedReasonId = reason?.reason_id
                // Rebinds every row so the rows can show the new `selectedReasonId`.
                adapter.notifyDataSetChanged()
                val btnCancel = rootView?.findViewById<AppCompatButton>(R.id.btn_cancel)
                // Both buttons carry the reason, so either listener can read it through `getTag`
                // on the view it receives.
                btnCancel?.setTag(R.string.tag_selected_reason, reason)
                val btnOk = rootView?.findViewById<AppCompatButton>(R.id.btn_ok)
                btnOk?.setTag(R.string.tag_selected_reason, reason)
            }

        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps no longer close the dialog. Only `dismissDialog` or the
        // listeners' own handling ends it.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The superclass dialog is discarded in favour of the `AlertDialog` built below.
        super.onCreateDialog(savedInstanceState)
        val activity = activity!!
        val inflater = activity.layoutInflater
        // Inflated with no parent because the dialog that will hold the view does not exist yet.
        rootView = inflater.inflate(R.layout.dialog_alert_order_cancel, null)
        rootView?.findViewById<RecyclerView>(R.id.recycler_view_reason)?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(
                requireActivity(), RecyclerView.VERTICAL, false)
        }
        rootView?.findViewById<RecyclerView>(R.id.recycler_view_reason)?.adapter = ReasonsAdapter(this)

        // Buttons reflect the companion values at creation time. Changing them while the dialog is
        // showing does not update the labels.
        setupOkButton(OrderCancelDialogFragment.okListener)
        setupCancelButton(OrderCancelDialogFragment.cancelListener)

        // The builder uses the activity this fragment is currently attached to.
        val builder = AlertDialog.Builder(activity)
        builder.setView(rootView)
        // Logged each time the dialog is created.
        EventTracker2.logCartLoginPrompt(activity as AppCompatActivity)
        val dialog = builder.create()
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The static reference is cleared only if it still points to this fragment's activity, so
        // a host set by a later `show2` is kept.
        if (OrderCancelDialogFragment.hostActivity === activity) {
            OrderCancelDialogFragment.setHostActivity(null)
        }
        // After this, lookups in `onClick` and the setup methods find nothing until the next
        // `onCreateDialog` inflates a fresh view.
        rootView = null
    }
}
