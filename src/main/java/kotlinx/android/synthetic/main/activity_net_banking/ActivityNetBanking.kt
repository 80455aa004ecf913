// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/activity_net_banking.xml.
package kotlinx.android.synthetic.main.activity_net_banking

import com.app.sugarcosmetics.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment


/**
 * action_search is typed as plain View; calls beyond View need a cast by the caller.
 */
val Activity.action_search: android.view.View get() = findViewById(R.id.action_search)
val Fragment.action_search: android.view.View get() = requireView().findViewById(R.id.action_search)
val Dialog.action_search: android.view.View get() = findViewById(R.id.action_search)
/**
 * Cast to LinearLayout on every read. The layout element with this id must stay a LinearLayout or
 * a subclass, or access throws ClassCastException.
 */
val Activity.child_layout_net_banking: android.widget.LinearLayout get() = findViewById(R.id.child_layout_net_banking)
val Fragment.child_layout_net_banking: android.widget.LinearLayout get() = requireView().findViewById(R.id.child_layout_net_banking)
val Dialog.child_layout_net_banking: android.widget.LinearLayout get() = findViewById(R.id.child_layout_net_banking)
/**
 * customer_Id and k_2 are plain View lookups. Their getters compile whatever the element's class
 * is, so no type is checked until a caller casts.
 */
val Activity.customer_Id: android.view.View get() = findViewById(R.id.customer_Id)
val Fragment.customer_Id: android.view.View get() = requireView().findViewById(R.id.customer_Id)
val Dialog.customer_Id: android.view.View get() = findViewById(R.id.customer_Id)
val Activity.k_2: android.view.View get() = findViewById(R.id.k_2)
val Fragment.k_2: android.view.View get() = requireView().findViewById(R.id.k_2)
val Dialog.k_2: android.view.View get() = findViewById(R.id.k_2)
/**
 * The Fragment form goes through requireView and throws while the fragment has no view, so list
 * setup belongs between onViewCreated and onDestroyView.
 */
val Activity.recycler_view_banks: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_banks)
val Fragment.recycler_view_banks: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_banks)
val Dialog.recycler_view_banks: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_banks)
/**
 * start, tag_ChildrensForMethods and the title_ views are typed as plain View and share one lookup
 * rule: a fresh findViewById on each read.
 */
val Activity.start: android.view.View get() = findViewById(R.id.start)
val Fragment.start: android.view.View get() = requireView().findViewById(R.id.start)
val Dialog.start: android.view.View get() = findViewById(R.id.start)
val Activity.tag_ChildrensForMethods: android.view.View get() = findViewById(R.id.tag_ChildrensForMethods)
val Fragment.tag_ChildrensForMethods: android.view.View get() = requireView().findViewById(R.id.tag_ChildrensForMethods)
val Dialog.tag_ChildrensForMethods: android.view.View get() = findViewById(R.id.tag_ChildrensForMethods)
val Activity.title_cancel: android.view.View get() = findViewById(R.id.title_cancel)
val Fragment.title_cancel: android.view.View get() = requireView().findViewById(R.id.title_cancel)
val Dialog.title_cancel: android.view.View get() = findViewById(R.id.title_cancel)
val Activity.title_move_to_razor_pay: android.view.View get() = findViewById(R.id.title_move_to_razor_pay)
val Fragment.title_move_to_razor_pay: android.view.View get() = requireView().findViewById(R.id.title_move_to_razor_pay)
val Dialog.title_move_to_razor_pay: android.view.View get() = findViewById(R.id.title_move_to_razor_pay)
val Activity.title_ok: android.view.View get() = findViewById(R.id.title_ok)
val Fragment.title_ok: android.view.View get() = requireView().findViewById(R.id.title_ok)
val Dialog.title_ok: android.view.View get() = findViewById(R.id.title_ok)
/**
 * toolbar and start are also declared in other packages here. Importing this package together with
 * another one that declares them makes the names ambiguous.
 */
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
val Dialog.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
/**
 * Cast to the app's SimpleSearchView class, so the element with id searchView in the layout must
 * be that class for the getter to succeed.
 */
val Activity.searchView: com.app.sugarcosmetics.customview.searchview.SimpleSearchView get() = findViewById(R.id.searchView)
val Fragment.searchView: com.app.sugarcosmetics.customview.searchview.SimpleSearchView get() = requireView().findViewById(R.id.searchView)
val Dialog.searchView: com.app.sugarcosmetics.customview.searchview.SimpleSearchView get() = findViewById(R.id.searchView)
