// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/activity_add_address.xml.
package kotlinx.android.synthetic.main.activity_add_address

import com.app.sugarcosmetics.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment


/**
 * Each name below comes as three extension getters, on Activity, Fragment and Dialog. Every read
 * runs a fresh findViewById on the receiver's hierarchy. Nothing is cached, so reading a getter in
 * a loop or a bind repeats the search each time.
 */
val Activity.fab_add_address: android.view.View get() = findViewById(R.id.fab_add_address)
/**
 * The Fragment form goes through requireView, which throws IllegalStateException while the
 * fragment has no view, that is before onCreateView returns or after onDestroyView. Reading it
 * from a callback that outlives the view fails there.
 */
val Fragment.fab_add_address: android.view.View get() = requireView().findViewById(R.id.fab_add_address)
/**
 * The Dialog form finds nothing until the dialog has been created through show or create and its
 * content holds this id.
 */
val Dialog.fab_add_address: android.view.View get() = findViewById(R.id.fab_add_address)
/**
 * The found view is cast to the declared type, here RecyclerView. The view with this id in the
 * layout in use must be of that class or a subclass, or the access throws ClassCastException.
 */
val Activity.holder_recycler_view_address: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.holder_recycler_view_address)
val Fragment.holder_recycler_view_address: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.holder_recycler_view_address)
val Dialog.holder_recycler_view_address: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.holder_recycler_view_address)
/**
 * Changing one of these elements in the layout XML to another container class breaks the
 * LinearLayout getters when they run, not when the code compiles.
 */
val Activity.layout_address_remove: android.widget.LinearLayout get() = findViewById(R.id.layout_address_remove)
val Fragment.layout_address_remove: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_address_remove)
val Dialog.layout_address_remove: android.widget.LinearLayout get() = findViewById(R.id.layout_address_remove)
val Activity.layout_address_update: android.widget.LinearLayout get() = findViewById(R.id.layout_address_update)
val Fragment.layout_address_update: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_address_update)
val Dialog.layout_address_update: android.widget.LinearLayout get() = findViewById(R.id.layout_address_update)
/**
 * layout_empty_state, start and toolbar are also declared with the same receivers in other
 * packages of this set. A file that imports two such packages must choose by an import alias or a
 * qualified name.
 */
val Activity.layout_empty_state: android.widget.LinearLayout get() = findViewById(R.id.layout_empty_state)
val Fragment.layout_empty_state: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_empty_state)
val Dialog.layout_empty_state: android.widget.LinearLayout get() = findViewById(R.id.layout_empty_state)
val Activity.layout_holder: android.widget.LinearLayout get() = findViewById(R.id.layout_holder)
val Fragment.layout_holder: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_holder)
val Dialog.layout_holder: android.widget.LinearLayout get() = findViewById(R.id.layout_holder)
/**
 * Declared as the shimmer library's ShimmerFrameLayout, so callers reach its shimmer methods
 * without casting.
 */
val Activity.shimmer_view_address_container: com.facebook.shimmer.ShimmerFrameLayout get() = findViewById(R.id.shimmer_view_address_container)
val Fragment.shimmer_view_address_container: com.facebook.shimmer.ShimmerFrameLayout get() = requireView().findViewById(R.id.shimmer_view_address_container)
val Dialog.shimmer_view_address_container: com.facebook.shimmer.ShimmerFrameLayout get() = findViewById(R.id.shimmer_view_address_container)
/**
 * start, tag_address and the title_ views are typed as plain View, so anything beyond View methods
 * needs a cast by the caller.
 */
val Activity.start: android.view.View get() = findViewById(R.id.start)
val Fragment.start: android.view.View get() = requireView().findViewById(R.id.start)
val Dialog.start: android.view.View get() = findViewById(R.id.start)
val Activity.tag_address: android.view.View get() = findViewById(R.id.tag_address)
val Fragment.tag_address: android.view.View get() = requireView().findViewById(R.id.tag_address)
val Dialog.tag_address: android.view.View get() = findViewById(R.id.tag_address)
val Activity.title_cancel: android.view.View get() = findViewById(R.id.title_cancel)
val Fragment.title_cancel: android.view.View get() = requireView().findViewById(R.id.title_cancel)
val Dialog.title_cancel: android.view.View get() = findViewById(R.id.title_cancel)
val Activity.title_ok: android.view.View get() = findViewById(R.id.title_ok)
val Fragment.title_ok: android.view.View get() = requireView().findViewById(R.id.title_ok)
val Dialog.title_ok: android.view.View get() = findViewById(R.id.title_ok)
val Activity.title_remove_item: android.view.View get() = findViewById(R.id.title_remove_item)
val Fragment.title_remove_item: android.view.View get() = requireView().findViewById(R.id.title_remove_item)
val Dialog.title_remove_item: android.view.View get() = findViewById(R.id.title_remove_item)
/**
 * For an Activity, the search covers its window, so setContentView with a layout that holds this
 * id must already have run.
 */
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
val Dialog.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
