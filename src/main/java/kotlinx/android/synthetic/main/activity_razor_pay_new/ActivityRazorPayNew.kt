// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/activity_razor_pay_new.xml.
package kotlinx.android.synthetic.main.activity_razor_pay_new

import com.app.sugarcosmetics.R
import android.app.Activity

val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Activity.recycler_view_payment_methods: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_payment_methods)
