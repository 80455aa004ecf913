// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/dialog_collection_sort_layout.xml.
package kotlinx.android.synthetic.main.dialog_collection_sort_layout

import com.app.sugarcosmetics.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment


/**
 * Each id gets an Activity, Dialog and Fragment triple, and all three return the same type. None
 * keeps a reference, so each read repeats the search.
 */
val Activity.btn_cancel: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.btn_cancel)
val Fragment.btn_cancel: androidx.appcompat.widget.AppCompatButton get() = requireView().findViewById(R.id.btn_cancel)
val Dialog.btn_cancel: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.btn_cancel)
val Activity.clear_sort: android.view.View get() = findViewById(R.id.clear_sort)
val Fragment.clear_sort: android.view.View get() = requireView().findViewById(R.id.clear_sort)
val Dialog.clear_sort: android.view.View get() = findViewById(R.id.clear_sort)
/**
 * drawable_bottom_sheet_rounded_corner and main are typed plain View, so callers that need layout
 * methods must cast them.
 */
val Activity.drawable_bottom_sheet_rounded_corner: android.view.View get() = findViewById(R.id.drawable_bottom_sheet_rounded_corner)
val Fragment.drawable_bottom_sheet_rounded_corner: android.view.View get() = requireView().findViewById(R.id.drawable_bottom_sheet_rounded_corner)
val Dialog.drawable_bottom_sheet_rounded_corner: android.view.View get() = findViewById(R.id.drawable_bottom_sheet_rounded_corner)
/**
 * The extension name main applies to Activity, Dialog and Fragment. A member called main in the
 * receiver's class would take precedence over it, because Kotlin prefers members to extensions.
 */
val Activity.main: android.view.View get() = findViewById(R.id.main)
val Fragment.main: android.view.View get() = requireView().findViewById(R.id.main)
val Dialog.main: android.view.View get() = findViewById(R.id.main)
/**
 * The caller must still give recycler_view_sort an adapter and a layout manager before it shows
 * any rows.
 */
val Activity.recycler_view_sort: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_sort)
val Fragment.recycler_view_sort: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_sort)
val Dialog.recycler_view_sort: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_sort)
val Activity.tag_clicked_filter: android.view.View get() = findViewById(R.id.tag_clicked_filter)
val Fragment.tag_clicked_filter: android.view.View get() = requireView().findViewById(R.id.tag_clicked_filter)
val Dialog.tag_clicked_filter: android.view.View get() = findViewById(R.id.tag_clicked_filter)
/**
 * tv_title is a TextView, so setText works on it without a cast.
 */
val Activity.tv_title: android.widget.TextView get() = findViewById(R.id.tv_title)
val Fragment.tv_title: android.widget.TextView get() = requireView().findViewById(R.id.tv_title)
val Dialog.tv_title: android.widget.TextView get() = findViewById(R.id.tv_title)
