// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/activity_all_photo_slider.xml.
package kotlinx.android.synthetic.main.activity_all_photo_slider

import com.app.sugarcosmetics.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment


/**
 * left and right are typed as plain View, so only View methods such as listeners and visibility
 * are reachable without a cast. The names are also declared in the photo slider package and
 * resolve to the same R.id values.
 */
val Activity.left: android.view.View get() = findViewById(R.id.left)
val Fragment.left: android.view.View get() = requireView().findViewById(R.id.left)
val Dialog.left: android.view.View get() = findViewById(R.id.left)
/**
 * Looked up again on every access. A caller that uses the list many times, for example to set its
 * adapter and layout manager, can keep it in a local value.
 */
val Activity.recycler_view_photo_slider: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_photo_slider)
val Fragment.recycler_view_photo_slider: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_photo_slider)
val Dialog.recycler_view_photo_slider: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_photo_slider)
val Activity.right: android.view.View get() = findViewById(R.id.right)
val Fragment.right: android.view.View get() = requireView().findViewById(R.id.right)
val Dialog.right: android.view.View get() = findViewById(R.id.right)
/**
 * The Fragment form needs the fragment's view to exist, through requireView.
 */
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
val Dialog.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
