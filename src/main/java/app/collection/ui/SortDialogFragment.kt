/*
 * Bottom sheet that lists sort options and reports the chosen one. A caller builds it with
 * newInstance, which puts the option list and any current selection into the arguments, then sets
 * listeners on the returned dialog. onActivityCreated reads the arguments back and builds the list
 * with a SortAdapter that is given this fragment. A tapped option comes back to onClick, which
 * marks it selected and passes it to the done listener. The clear button only notifies the clear
 * listener.
 */
package app.collection.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventDispatcher
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.sort.SortType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.dialog_collection_sort_layout.*

class SortDialogFragment : BottomSheetDialogFragment(), Toolbar.OnMenuItemClickListener,
    View.OnClickListener {

    private var selectedSort: SortType? = null
    private var sortList: ArrayList<SortType>? = null

    private var adapter: SortAdapter? = null

    // Listeners live only in fields and not in the arguments, so they are lost when the system
    // recreates this fragment and must be set again.
    private var doneListener: SortDoneListener? = null
    private var clearListener: SortClearListener? = null

    companion object {
        // The dialog instance created by the most recent newInstance call
        private var instance: SortDialogFragment = SortDialogFragment()
        /**
         * Returns the dialog created by the most recent newInstance call.
         */
        fun getInstance(): SortDialogFragment{
            return instance
        }

        fun newInstance(list: ArrayList<SortType>, sortType: SortType?): SortDialogFragment {
            val arguments = Bundle()
            arguments.putParcelableArrayList(Constants.Bundle.SortList, list)
            // The selection is stored only when given, so a null sortType leaves the dialog with
            // no option marked.
            if (sortType != null)
                arguments.putParcelable(Constants.Bundle.SelectedSort, sortType)
            // Each call creates a fresh dialog, so no list, selection or listener carries over
            // from an earlier caller.
            instance = SortDialogFragment()
            getInstance().arguments = arguments
            return instance
        }
    }

    abstract class SortDoneListener {
        abstract fun onSortSelected(sortType: SortType)
    }

    abstract class SortClearListener {
        abstract fun onClear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_collection_sort_layout, container, false)
        view.setBackgroundResource(R.drawable.drawable_bottom_sheet_rounded_corner)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            // A missing SelectedSort key reads back as null, so no option is marked.
            selectedSort = arguments?.getParcelable(Constants.Bundle.SelectedSort)
            sortList = arguments?.getParcelableArrayList(Constants.Bundle.SortList)
        }
        clear_sort.setOnClickListener(this)
        btn_cancel.setOnClickListener(this)
        setupRecyclerView(selectedSort)
    }

    fun setClearListener(clearListener: SortClearListener) {
        this.clearListener = clearListener
    }

    fun setDoneListener(doneListener: SortDoneListener) {
        this.doneListener = doneListener
    }

    fun setupRecyclerView(sortType: SortType?) {
        adapter = SortAdapter(this, sortList)
        recycler_view_sort.adapter = adapter
        recycler_view_sort.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Passing the last index gives only the final option the extra bottom spacing; a null list
        // passes null and adds none.
        recycler_view_sort.addItemDecoration(TopSpacingItemDecoration(sortList?.size?.minus(1)))
        if (sortType != null) {
            setSelectedSort(sortType)
        }
    }

    fun setSelectedSort(selectedSort: SortType?) {
        this.selectedSort = selectedSort
        // Only the label reaches the adapter, and notifyDataSetChanged rebinds every row against
        // it.
        adapter?.selectedLabel = selectedSort?.label
        adapter?.notifyDataSetChanged()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
        }
        return true
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // Clearing only notifies the listener; the current selection and the dialog stay as
            // they are.
            R.id.clear_sort -> clearListener?.onClear()
            R.id.btn_cancel -> dismiss()
            R.id.main, R.id.textview_filter -> {
                // The tapped view must carry its SortType under tag_clicked_filter, or this cast
                // fails.
                val sort = v.getTag(R.string.tag_clicked_filter) as SortType
                AnalyticsEventDispatcher.trackCollectionSort(activity, sort.label)
                setSelectedSort(sort)
                // Selecting an option does not dismiss the dialog here.
                doneListener?.onSortSelected(sort)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
