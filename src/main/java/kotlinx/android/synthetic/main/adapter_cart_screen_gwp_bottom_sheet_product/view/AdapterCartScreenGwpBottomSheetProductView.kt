// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/adapter_cart_screen_gwp_bottom_sheet_product.xml.
package kotlinx.android.synthetic.main.adapter_cart_screen_gwp_bottom_sheet_product.view

import com.app.sugarcosmetics.R
import android.view.View


val View.ic_placeholder: android.view.View get() = findViewById(R.id.ic_placeholder)
val View.tag_clicked_gwp_bottom_sheet_product: android.view.View get() = findViewById(R.id.tag_clicked_gwp_bottom_sheet_product)
