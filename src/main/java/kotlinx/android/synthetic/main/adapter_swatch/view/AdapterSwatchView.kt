// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/adapter_swatch.xml.
package kotlinx.android.synthetic.main.adapter_swatch.view

import com.app.sugarcosmetics.R
import android.view.View


/**
 * Both rounded-corner accessors are typed LinearLayout, so each id must mark a LinearLayout in the
 * item layout.
 */
val View.drawable_rounded_corner_with_transparent_color: android.widget.LinearLayout get() = findViewById(R.id.drawable_rounded_corner_with_transparent_color)
/**
 * The spelling drwable is part of both the property name and the R.id, so renaming one means
 * renaming the other.
 */
val View.drwable_rounded_corner_with_black_corner_and_transparent_background: android.widget.LinearLayout get() = findViewById(R.id.drwable_rounded_corner_with_black_corner_and_transparent_background)
val View.eight_dp: android.view.View get() = findViewById(R.id.eight_dp)
val View.ic_placeholder: android.view.View get() = findViewById(R.id.ic_placeholder)
val View.tag_variant: android.view.View get() = findViewById(R.id.tag_variant)
/**
 * Two label TextViews share this suffix, and each read looks its own id up afresh.
 */
val View.labelGrey_all_shade: android.widget.TextView get() = findViewById(R.id.labelGrey_all_shade)
val View.labelBlack_all_shade: android.widget.TextView get() = findViewById(R.id.labelBlack_all_shade)
