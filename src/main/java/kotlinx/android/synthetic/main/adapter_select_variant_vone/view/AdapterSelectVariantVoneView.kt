// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/adapter_select_variant_vone.xml.
package kotlinx.android.synthetic.main.adapter_select_variant_vone.view

import com.app.sugarcosmetics.R
import android.view.View


/**
 * Declared as LinearLayout, whatever the name says. The lookup result is cast to that type, so a
 * different widget at this id fails at run time, not at compile time.
 */
val View.constraintlayout_swatch_selection_combo_box: android.widget.LinearLayout get() = findViewById(R.id.constraintlayout_swatch_selection_combo_box)
val View.drawable_circle: android.view.View get() = findViewById(R.id.drawable_circle)
val View.drawable_circle_without_any_appearance: android.view.View get() = findViewById(R.id.drawable_circle_without_any_appearance)
val View.five_dp: android.view.View get() = findViewById(R.id.five_dp)
/**
 * Resolves the same R.id.ic_placeholder as the accessors of that name in the other packages here.
 * Importing two of them into one file needs an alias.
 */
val View.ic_placeholder: android.view.View get() = findViewById(R.id.ic_placeholder)
val View.imageview_variant: androidx.appcompat.widget.AppCompatImageView get() = findViewById(R.id.imageview_variant)
val View.tag_clicked_variants: android.view.View get() = findViewById(R.id.tag_clicked_variants)
val View.tag_index: android.view.View get() = findViewById(R.id.tag_index)
val View.tag_position_select_variant_adapter: android.view.View get() = findViewById(R.id.tag_position_select_variant_adapter)
val View.tag_sugar_options: android.view.View get() = findViewById(R.id.tag_sugar_options)
