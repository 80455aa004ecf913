/*
 * Reacts to a session lookup for one search query. With a user session it asks the activity to run
 * the post-search call for the query. When a device id is reported, it switches the screen from
 * the scroll view to the results list and loads the paged search for the query text.
 */
package app.search

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionCallback
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity

class SearchQueryCallback(
    private val activity: UpdateSearchScreenActivity,
    private val query: String
) : SessionCallback {
    override fun onUserSession(userSession: String?) {
        activity.initPostSearchApi(query)
    }

    override fun onDeviceIdReady(deviceId: String?) {
        activity.findViewById<NestedScrollView>(R.id.scrollView).visibility = View.GONE
        activity.findViewById<RecyclerView>(R.id.recycler_view_search).visibility = View.VISIBLE
        // Only the first search builds the paged list and calls observeSearchData, so the observer
        // is attached once; later searches just refresh the existing list.
        if (!activity.searchViewModel.isInitialized()) {
            activity.searchSource = "search"
            activity.query = null
            activity.query = activity.createDefaultQuery()
            activity.setQueryText(query)
            activity.searchViewModel.initPagedList(activity.query)
            activity.observeSearchData()
        } else {
            // Same rebuild as the first-search branch, but the source label is left as it was.
            activity.query = null
            activity.query = activity.createDefaultQuery()
            activity.setQueryText(query)
            activity.searchViewModel.refreshPagedList(activity.query)
        }
    }
}
