package com.velsalin.fireworklibrary.views

import android.view.View
import android.widget.AdapterView

class EmojiItemClickListener(
    private val list: ArrayList<String>,
    private val fragment: BaseVideoViewFragment<*>,
) : OnItemClickedListener,
    AdapterView.OnItemClickListener {
    /**
     * Callback method to respond to View click
     *
     * @param parent   The AdapterView where the click occurred.
     * @param view     The view within the AdapterView that was clicked (this
     * will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes list directly, so list order must match the adapter's items.
        val message = list[position]
        fragment.chatViewModel.sendMessage(mapOf("text" to message))
        // The panel closes after each pick, so one click sends one message.
        fragment.chatViewModel.setShowEmoji(false)
    }

}
