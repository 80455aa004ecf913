// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/dialog_instant_code_applied.xml.
package kotlinx.android.synthetic.main.dialog_instant_code_applied

import com.app.sugarcosmetics.R
import androidx.fragment.app.Fragment

val Fragment.root: android.widget.LinearLayout get() = requireView().findViewById(R.id.root)
val Fragment.close: android.widget.ImageView get() = requireView().findViewById(R.id.close)
val Fragment.textViewLoveIt: android.widget.TextView get() = requireView().findViewById(R.id.textViewLoveIt)
