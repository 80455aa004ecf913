// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/adapter_similar_products.xml.
package kotlinx.android.synthetic.main.adapter_similar_products.view

import com.app.sugarcosmetics.R
import android.view.View


val View.b_2: android.view.View get() = findViewById(R.id.b_2)
val View.eight_dp: android.view.View get() = findViewById(R.id.eight_dp)
/**
 * Typed as plain View, so callers cast before using image methods. The swatch and variant
 * packages' ic_placeholder accessors read the same id.
 */
val View.ic_placeholder: android.view.View get() = findViewById(R.id.ic_placeholder)
val View.position_similar: android.view.View get() = findViewById(R.id.position_similar)
/**
 * The tag_ and title_ accessors here are all typed View. Each returns whatever view in the
 * receiver's subtree carries that id, checking no type beyond View.
 */
val View.tag_similar_product_add_to_cart: android.view.View get() = findViewById(R.id.tag_similar_product_add_to_cart)
val View.tag_similar_product_wish_list: android.view.View get() = findViewById(R.id.tag_similar_product_wish_list)
val View.title_add_to_cart_collection: android.view.View get() = findViewById(R.id.title_add_to_cart_collection)
val View.title_choose_product_collection: android.view.View get() = findViewById(R.id.title_choose_product_collection)
val View.title_select_shade_collection: android.view.View get() = findViewById(R.id.title_select_shade_collection)
val View.title_select_value_collection: android.view.View get() = findViewById(R.id.title_select_value_collection)
val View.image_view_collection: android.widget.ImageView get() = findViewById(R.id.image_view_collection)
val View.image_view_wish_list: android.widget.ImageView get() = findViewById(R.id.image_view_wish_list)
/**
 * Typed as AppCompatTextView even though it is named a button. It takes clicks through
 * View.setOnClickListener like any view.
 */
val View.button_similar_product_add_to_cart: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.button_similar_product_add_to_cart)
