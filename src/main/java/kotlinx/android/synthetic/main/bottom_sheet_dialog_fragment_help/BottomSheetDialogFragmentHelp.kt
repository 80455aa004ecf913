// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/bottom_sheet_dialog_fragment_help.xml.
package kotlinx.android.synthetic.main.bottom_sheet_dialog_fragment_help

import com.app.sugarcosmetics.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment


/**
 * Each id has three accessors. Activity and Dialog search their content view, while Fragment goes
 * through requireView(), which throws IllegalStateException before onCreateView has returned a
 * view or after onDestroyView.
 */
val Activity.btnHelpOption: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.btnHelpOption)
val Fragment.btnHelpOption: androidx.appcompat.widget.AppCompatButton get() = requireView().findViewById(R.id.btnHelpOption)
val Dialog.btnHelpOption: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.btnHelpOption)
val Activity.i_2: android.view.View get() = findViewById(R.id.i_2)
val Fragment.i_2: android.view.View get() = requireView().findViewById(R.id.i_2)
val Dialog.i_2: android.view.View get() = findViewById(R.id.i_2)
/**
 * The Activity and Dialog lookups come back null before setContentView has run, since the search
 * then finds no such view.
 */
val Activity.recycler_view_help: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_help)
val Fragment.recycler_view_help: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_help)
val Dialog.recycler_view_help: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_help)
/**
 * tag_help shares its id with the tag_help accessor on item views in the adapter_help package.
 * Here the search starts from the sheet's root instead, so it returns a matching view from
 * anywhere in the sheet.
 */
val Activity.tag_help: android.view.View get() = findViewById(R.id.tag_help)
val Fragment.tag_help: android.view.View get() = requireView().findViewById(R.id.tag_help)
val Dialog.tag_help: android.view.View get() = findViewById(R.id.tag_help)
val Activity.title_subject_support: android.view.View get() = findViewById(R.id.title_subject_support)
val Fragment.title_subject_support: android.view.View get() = requireView().findViewById(R.id.title_subject_support)
val Dialog.title_subject_support: android.view.View get() = findViewById(R.id.title_subject_support)
