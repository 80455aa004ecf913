// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/dialog_code_applied.xml.
package kotlinx.android.synthetic.main.dialog_code_applied

import com.app.sugarcosmetics.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment


val Activity.discount_Price: android.view.View get() = findViewById(R.id.discount_Price)
val Fragment.discount_Price: android.view.View get() = requireView().findViewById(R.id.discount_Price)
val Dialog.discount_Price: android.view.View get() = findViewById(R.id.discount_Price)
