/*
 * Bottom sheet that offers Gallery or Camera. Once the activity exists, it sets the window
 * animation and fills a vertical list through OpenWithAdapter, with itself as the click listener.
 * A click reads the option from the row's tag, calls the matching method on the listener held in
 * the companion object, and dismisses the sheet. The listener is static, so setListener must run
 * before a click for the choice to reach anyone, and it stays set for later sheets.
 */
package app.review.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.review.adapter.OpenWithAdapter
import com.app.sugarcosmetics.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OpenWithBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      return  LayoutInflater.from(requireContext())
            .inflate(R.layout.bottom_sheet_open_with, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the dialog or its window is null, the safe calls skip the animation step.
        val window: Window? = dialog?.window
        val wlp = window?.attributes

        wlp?.windowAnimations = R.style.DialogAnimation
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recycler_view_open_With)
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        val openWithAdapter = OpenWithAdapter(this)
        recyclerView.adapter = openWithAdapter
    }

    override fun onClick(v: View?) {
        // Only clicks on the option TextView count, and a tag matching neither string leaves the
        // sheet open.
        if (v?.id == R.id.textview_open_with) {

            val openWith = v.getTag(R.string.tag_open_with) as String?

            when {
                openWith == "Gallery" -> {

                    listener?.onGalleryClick()
                    dismiss()
                }
                openWith== "Camera" -> {

                    listener?.onCameraClick()

                    dismiss()
                }
                } }
    }

    interface OpenWithListener {

        fun onGalleryClick()
        fun onCameraClick()
    }

    companion object {

        private var listener: OpenWithListener? = null
        fun setListener(listener: OpenWithListener)
        {
            OpenWithBottomSheet.listener = listener
        }
    }

}
