/*
 * Shows a bottom sheet of help options and acts on the one the user taps. onActivityCreated reads
 * a Help list from the fragment arguments under Constants.Bundle.Help and hands it to
 * populateList. populateList builds a vertical RecyclerView with dividers and passes this fragment
 * to HelpAdapter. onClick expects the tapped view to be btnHelpOption, with its Help stored under
 * R.string.tag_help. By that Help's type it logs the choice to both trackers, opens the dialer, an
 * email composer or chat, and then dismisses the sheet.
 */
package app.ixvino.cart.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventDispatcher
import app.analytics.WebEngageTracker
import app.home.adapter.HelpAdapter
import app.shop.main.home.sections.holder.HelpViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Help
import com.app.sugarcosmetics.freshchat.FreshChatApi
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.bottom_sheet_dialog_fragment_help.*

class HelpBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        return inflater.inflate(R.layout.bottom_sheet_dialog_fragment_help, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window is reached through the dialog, so each step is null-checked, and
        // DialogAnimation is assigned as the window's animation style.
        val attributes = dialog?.window?.attributes
        attributes?.windowAnimations = R.style.DialogAnimation
        // A missing arguments bundle or key yields null, which submitList treats as an empty list.
        populateList(arguments?.getParcelableArrayList(Constants.Bundle.Help))
    }

    // Runs only after the view exists, since recycler_view_help is looked up through the synthetic
    // view accessors.
    fun populateList(helpItems: ArrayList<Help>?) {
        recycler_view_help.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Typed as ListAdapter so submitList can diff each new list against the current one before
        // updating rows.
        val helpAdapter: ListAdapter<Help, HelpViewHolder> = HelpAdapter(this)
        recycler_view_help.addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))
        recycler_view_help.adapter = helpAdapter
        helpAdapter.submitList(helpItems)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Created once when the companion object is initialised, and instance returns this same
         * fragment object on every access.
         */
        private val INSTANCE = HelpBottomSheet()
        val instance: HelpBottomSheet
            get() = INSTANCE
    }

    // Null views and ids other than btnHelpOption are ignored, and a Help whose type matches none
    // of the three constants leaves the sheet open.
    override fun onClick(v: View?) {
        if (v != null) when (v.id) {
            R.id.btnHelpOption -> {
                // A view with no Help tag gives null and ends the click here.
                val help = v.getTag(R.string.tag_help) as Help? ?: return
                val type = help.type
                if (type == Constants.Help.CALL_US) {
                    WebEngageTracker.supportIntentEvent(activity as AppCompatActivity, "call")
                    AnalyticsEventDispatcher.trackStringEvent(activity as AppCompatActivity, "call")
                    try {
                        val intent = Intent(Intent.ACTION_DIAL)
                        // ACTION_DIAL only fills the dialer with the number and places no call, so
                        // help.value "12345" becomes "tel:12345" for the user to confirm.
                        intent.data = Uri.parse("tel:" + help.value)
                        activity?.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // When no app can handle the intent, the error is only printed, and the
                        // sheet is still dismissed below.
                        e.printStackTrace()
                    }
                    this.dismiss()
                } else if (type == Constants.Help.WRITE_TO_US) {
                    WebEngageTracker.supportIntentEvent(activity as AppCompatActivity, "email")
                    AnalyticsEventDispatcher.trackStringEvent(activity as AppCompatActivity, "email")
                    try {
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:") // only email apps should handle this

                        // EXTRA_EMAIL expects a String array, so the single address from
                        // help.value is wrapped in a one-element array.
                        val recipients = arrayOfNulls<String>(1)
                        recipients[0] = help.value
                        intent.putExtra(Intent.EXTRA_EMAIL, recipients)
                        intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.title_subject_support))
                        // Unlike the call branch, this intent is started from the fragment rather
                        // than from the activity.
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    this.dismiss()
                } else if (type == Constants.Help.CHAT_WITH_US) {
                    AnalyticsEventDispatcher.trackStringEvent(activity as AppCompatActivity, "chat")
                    WebEngageTracker.supportIntentEvent(activity as AppCompatActivity, "chat")
                    // Chat records two more events, both tagged with the More screen name, which
                    // is also passed when the chat opens.
                    WebEngageTracker.chatInitiatedEvent(activity as AppCompatActivity, Constants.ScreenName.More)
                    AnalyticsEventDispatcher.trackChatInitiated(activity as AppCompatActivity, Constants.ScreenName.More)
                    FreshChatApi.openChat(activity as AppCompatActivity, Constants.ScreenName.More)
                    this.dismiss()
                }
            }
        }
    }

}
