// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/activity_upi_referral.xml.
package kotlinx.android.synthetic.main.activity_upi_referral

import com.app.sugarcosmetics.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment


val Activity.b_2: android.view.View get() = findViewById(R.id.b_2)
val Fragment.b_2: android.view.View get() = requireView().findViewById(R.id.b_2)
val Dialog.b_2: android.view.View get() = findViewById(R.id.b_2)
val Activity.button_save_upi: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.button_save_upi)
val Fragment.button_save_upi: androidx.appcompat.widget.AppCompatButton get() = requireView().findViewById(R.id.button_save_upi)
val Dialog.button_save_upi: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.button_save_upi)
val Activity.start: android.view.View get() = findViewById(R.id.start)
val Fragment.start: android.view.View get() = requireView().findViewById(R.id.start)
val Dialog.start: android.view.View get() = findViewById(R.id.start)
val Activity.title_add_upi_id: android.view.View get() = findViewById(R.id.title_add_upi_id)
val Fragment.title_add_upi_id: android.view.View get() = requireView().findViewById(R.id.title_add_upi_id)
val Dialog.title_add_upi_id: android.view.View get() = findViewById(R.id.title_add_upi_id)
val Activity.title_confirm_or_edit_upi: android.view.View get() = findViewById(R.id.title_confirm_or_edit_upi)
val Fragment.title_confirm_or_edit_upi: android.view.View get() = requireView().findViewById(R.id.title_confirm_or_edit_upi)
val Dialog.title_confirm_or_edit_upi: android.view.View get() = findViewById(R.id.title_confirm_or_edit_upi)
val Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
val Dialog.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
