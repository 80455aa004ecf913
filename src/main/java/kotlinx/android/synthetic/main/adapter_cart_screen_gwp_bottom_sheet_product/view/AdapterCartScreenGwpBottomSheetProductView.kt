// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/adapter_cart_screen_gwp_bottom_sheet_product.xml.
package kotlinx.android.synthetic.main.adapter_cart_screen_gwp_bottom_sheet_product.view

import com.app.sugarcosmetics.R
import android.view.View


/**
 * Each read runs findViewById again on the receiver's subtree and caches nothing, so a bind method
 * that touches one view twice should keep it in a local.
 */
val View.image_view_product: android.widget.ImageView get() = findViewById(R.id.image_view_product)
val View.textview_product_title: android.widget.TextView get() = findViewById(R.id.textview_product_title)
val View.textview_variant_title: android.widget.TextView get() = findViewById(R.id.textview_variant_title)
val View.textview_variant_price: android.widget.TextView get() = findViewById(R.id.textview_variant_price)
/**
 * Declared as ConstraintLayout, and the result is cast to that type, so the view with this id must
 * be one.
 */
val View.constraintlayout_gwp_product: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.constraintlayout_gwp_product)
val View.checkbox_product: android.widget.CheckBox get() = findViewById(R.id.checkbox_product)
