// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/activity_upi_referral.xml.
package kotlinx.android.synthetic.main.activity_upi_referral

import com.app.sugarcosmetics.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment


/**
 * Declared as AppCompatButton, so the element with this id must be that class or a subclass, or
 * reading the getter throws.
 */
val Activity.button_save_upi: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.button_save_upi)
val Fragment.button_save_upi: androidx.appcompat.widget.AppCompatButton get() = requireView().findViewById(R.id.button_save_upi)
val Dialog.button_save_upi: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.button_save_upi)
/**
 * The Fragment form depends on requireView, and the Dialog form on a dialog that has already been
 * created.
 */
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
val Dialog.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
