// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/adapter_help.xml.
package kotlinx.android.synthetic.main.adapter_help.view

import com.app.sugarcosmetics.R
import android.view.View


val View.tag_help: android.view.View get() = findViewById(R.id.tag_help)
val View.textview_help: android.widget.TextView get() = findViewById(R.id.textview_help)
val View.ic_icon: android.widget.ImageView get() = findViewById(R.id.ic_icon)
