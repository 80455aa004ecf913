// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/bottom_sheet_dialog_fragment_product_with_selection.xml.
package kotlinx.android.synthetic.main.bottom_sheet_dialog_fragment_product_with_selection

import com.app.sugarcosmetics.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment


/**
 * The same five ids also have View accessors in the adapter_product_with_selection package. Those
 * search below a given view, and these search below the activity, dialog or fragment root, so the
 * import decides where the search starts.
 */
val Activity.navigation_close: android.view.View get() = findViewById(R.id.navigation_close)
val Fragment.navigation_close: android.view.View get() = requireView().findViewById(R.id.navigation_close)
val Dialog.navigation_close: android.view.View get() = findViewById(R.id.navigation_close)
val Activity.recycler_view_product_with_selection: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_product_with_selection)
/**
 * Because of requireView(), the Fragment accessors work only between onCreateView and
 * onDestroyView. A read from a callback that fires after the view is gone throws
 * IllegalStateException.
 */
val Fragment.recycler_view_product_with_selection: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_product_with_selection)
val Dialog.recycler_view_product_with_selection: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_product_with_selection)
val Activity.textview_product_title: android.widget.TextView get() = findViewById(R.id.textview_product_title)
val Fragment.textview_product_title: android.widget.TextView get() = requireView().findViewById(R.id.textview_product_title)
val Dialog.textview_product_title: android.widget.TextView get() = findViewById(R.id.textview_product_title)
/**
 * This is the AppCompat Toolbar, so it can go to AppCompatActivity.setSupportActionBar but not to
 * the platform Activity.setActionBar.
 */
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
val Dialog.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Activity.view_dotted_line: android.view.View get() = findViewById(R.id.view_dotted_line)
val Fragment.view_dotted_line: android.view.View get() = requireView().findViewById(R.id.view_dotted_line)
val Dialog.view_dotted_line: android.view.View get() = findViewById(R.id.view_dotted_line)
