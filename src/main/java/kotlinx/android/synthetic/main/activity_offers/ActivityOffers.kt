// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/activity_offers.xml.
package kotlinx.android.synthetic.main.activity_offers

import com.app.sugarcosmetics.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment


/**
 * Every name here is declared for Activity, Fragment and Dialog, and each read searches the
 * receiver's hierarchy again without caching the view.
 */
val Activity.layout_content_offers: android.widget.LinearLayout get() = findViewById(R.id.layout_content_offers)
val Fragment.layout_content_offers: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_content_offers)
val Dialog.layout_content_offers: android.widget.LinearLayout get() = findViewById(R.id.layout_content_offers)
/**
 * layout_empty_state is also declared in the add-address package with the same R.id and the same
 * type; the import decides which declaration the compiler uses.
 */
val Activity.layout_empty_state: android.widget.LinearLayout get() = findViewById(R.id.layout_empty_state)
val Fragment.layout_empty_state: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_empty_state)
val Dialog.layout_empty_state: android.widget.LinearLayout get() = findViewById(R.id.layout_empty_state)
/**
 * Declared as AppCompatImageView. An element of another class under this id makes the getter throw
 * ClassCastException when read.
 */
val Activity.onClickOfferImage: androidx.appcompat.widget.AppCompatImageView get() = findViewById(R.id.onClickOfferImage)
val Fragment.onClickOfferImage: androidx.appcompat.widget.AppCompatImageView get() = requireView().findViewById(R.id.onClickOfferImage)
val Dialog.onClickOfferImage: androidx.appcompat.widget.AppCompatImageView get() = findViewById(R.id.onClickOfferImage)
/**
 * progressBar uses the same id and type as in the all-photos and common web view packages.
 */
val Activity.progressBar: android.widget.ProgressBar get() = findViewById(R.id.progressBar)
val Fragment.progressBar: android.widget.ProgressBar get() = requireView().findViewById(R.id.progressBar)
val Dialog.progressBar: android.widget.ProgressBar get() = findViewById(R.id.progressBar)
val Activity.recycler_view_offers: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_offers)
val Fragment.recycler_view_offers: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_offers)
val Dialog.recycler_view_offers: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_offers)
/**
 * relative_offerscreen is read as a LinearLayout, so the cast follows the element's actual class,
 * not the name; a different container class fails at access.
 */
val Activity.relative_offerscreen: android.widget.LinearLayout get() = findViewById(R.id.relative_offerscreen)
val Fragment.relative_offerscreen: android.widget.LinearLayout get() = requireView().findViewById(R.id.relative_offerscreen)
val Dialog.relative_offerscreen: android.widget.LinearLayout get() = findViewById(R.id.relative_offerscreen)
/**
 * source_Screen_Name and tag_offers_body are plain View lookups that need a caller-side cast for
 * anything beyond View.
 */
val Activity.source_Screen_Name: android.view.View get() = findViewById(R.id.source_Screen_Name)
val Fragment.source_Screen_Name: android.view.View get() = requireView().findViewById(R.id.source_Screen_Name)
val Dialog.source_Screen_Name: android.view.View get() = findViewById(R.id.source_Screen_Name)
val Activity.start: android.view.View get() = findViewById(R.id.start)
/**
 * The Fragment form throws IllegalStateException before onCreateView returns or after
 * onDestroyView, through requireView.
 */
val Fragment.start: android.view.View get() = requireView().findViewById(R.id.start)
val Dialog.start: android.view.View get() = findViewById(R.id.start)
val Activity.tag_offers_body: android.view.View get() = findViewById(R.id.tag_offers_body)
val Fragment.tag_offers_body: android.view.View get() = requireView().findViewById(R.id.tag_offers_body)
val Dialog.tag_offers_body: android.view.View get() = findViewById(R.id.tag_offers_body)
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
val Dialog.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
