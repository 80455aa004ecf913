// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/adapter_layout_five.xml.
package kotlinx.android.synthetic.main.adapter_layout_five.view

import com.app.sugarcosmetics.R
import android.view.View


val View.banner_gradient: android.view.View get() = findViewById(R.id.banner_gradient)
val View.hours: android.view.View get() = findViewById(R.id.hours)
val View.ic_placeholder: android.view.View get() = findViewById(R.id.ic_placeholder)
val View.tag_adapter_layout_five: android.widget.LinearLayout get() = findViewById(R.id.tag_adapter_layout_five)
val View.tag_index: android.view.View get() = findViewById(R.id.tag_index)
val View.tag_layout_type: android.widget.LinearLayout get() = findViewById(R.id.tag_layout_type)
val View.tag_main_item_view_index: android.view.View get() = findViewById(R.id.tag_main_item_view_index)
val View.tag_section_title: android.widget.TextView get() = findViewById(R.id.tag_section_title)
val View.textViewCollectionBannerTimer: android.widget.TextView get() = findViewById(R.id.textViewCollectionBannerTimer)
