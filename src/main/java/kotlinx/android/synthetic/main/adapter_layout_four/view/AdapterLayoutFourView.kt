// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/adapter_layout_four.xml.
package kotlinx.android.synthetic.main.adapter_layout_four.view

import com.app.sugarcosmetics.R
import android.view.View


val View.imageview_four: android.widget.ImageView get() = findViewById(R.id.imageview_four)
val View.hours: android.widget.TextView get() = findViewById(R.id.hours)
val View.textViewCollectionBannerTimer: android.widget.LinearLayout get() = findViewById(R.id.textViewCollectionBannerTimer)
val View.textViewOffer: android.widget.TextView get() = findViewById(R.id.textViewOffer)
