// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/adapter_product_with_selection.xml.
package kotlinx.android.synthetic.main.adapter_product_with_selection.view

import com.app.sugarcosmetics.R
import android.view.View


val View.navigation_close: android.view.View get() = findViewById(R.id.navigation_close)
val View.recycler_view_product_with_selection: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_product_with_selection)
val View.textview_product_title: android.widget.TextView get() = findViewById(R.id.textview_product_title)
val View.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val View.view_dotted_line: android.view.View get() = findViewById(R.id.view_dotted_line)
