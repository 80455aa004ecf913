// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/adapter_layout_six.xml.
package kotlinx.android.synthetic.main.adapter_layout_six.view

import com.app.sugarcosmetics.R
import android.view.View


val View.imageview_six: android.widget.ImageView get() = findViewById(R.id.imageview_six)
val View.textview_six: android.widget.TextView get() = findViewById(R.id.textview_six)
