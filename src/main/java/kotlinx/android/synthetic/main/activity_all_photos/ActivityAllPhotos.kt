// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/activity_all_photos.xml.
package kotlinx.android.synthetic.main.activity_all_photos

import com.app.sugarcosmetics.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment


/**
 * Declared as AppCompatImageView, so the layout's imgOverlay must be that class or a subclass, or
 * the cast in the getter throws.
 */
val Activity.imgOverlay: androidx.appcompat.widget.AppCompatImageView get() = findViewById(R.id.imgOverlay)
val Fragment.imgOverlay: androidx.appcompat.widget.AppCompatImageView get() = requireView().findViewById(R.id.imgOverlay)
val Dialog.imgOverlay: androidx.appcompat.widget.AppCompatImageView get() = findViewById(R.id.imgOverlay)
/**
 * product_Id is typed as plain View; reading it as text or anything more specific needs an
 * explicit cast by the caller.
 */
val Activity.product_Id: android.view.View get() = findViewById(R.id.product_Id)
val Fragment.product_Id: android.view.View get() = requireView().findViewById(R.id.product_Id)
val Dialog.product_Id: android.view.View get() = findViewById(R.id.product_Id)
/**
 * progressBar is also declared in the common web view and offers packages. All of them read the
 * same R.id.progressBar, so they differ only by package, and importing two of them makes the name
 * ambiguous.
 */
val Activity.progressBar: android.widget.ProgressBar get() = findViewById(R.id.progressBar)
val Fragment.progressBar: android.widget.ProgressBar get() = requireView().findViewById(R.id.progressBar)
val Dialog.progressBar: android.widget.ProgressBar get() = findViewById(R.id.progressBar)
/**
 * The Fragment form throws while the fragment has no view, for example in code that runs after
 * onDestroyView.
 */
val Activity.recycler_view_reviews: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_reviews)
val Fragment.recycler_view_reviews: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_reviews)
val Dialog.recycler_view_reviews: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_reviews)
/**
 * start and the two tag_ views share the plain View type, so no cast fails here; a mismatch only
 * shows up where the caller casts.
 */
val Activity.start: android.view.View get() = findViewById(R.id.start)
val Fragment.start: android.view.View get() = requireView().findViewById(R.id.start)
val Dialog.start: android.view.View get() = findViewById(R.id.start)
val Activity.tag_all_photos: android.view.View get() = findViewById(R.id.tag_all_photos)
val Fragment.tag_all_photos: android.view.View get() = requireView().findViewById(R.id.tag_all_photos)
val Dialog.tag_all_photos: android.view.View get() = findViewById(R.id.tag_all_photos)
val Activity.tag_single_photo: android.view.View get() = findViewById(R.id.tag_single_photo)
val Fragment.tag_single_photo: android.view.View get() = requireView().findViewById(R.id.tag_single_photo)
val Dialog.tag_single_photo: android.view.View get() = findViewById(R.id.tag_single_photo)
/**
 * toolbar is declared the same way in most packages of this set; whichever one is imported, the
 * lookup uses the one R.id.toolbar.
 */
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
val Dialog.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
