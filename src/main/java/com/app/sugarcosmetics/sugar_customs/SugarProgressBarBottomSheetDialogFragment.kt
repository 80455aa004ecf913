/*
 * Shows a blocking progress sheet through one instance held in the companion, so every caller of
 * show and dismiss works on the same fragment. show needs an AppCompatActivity for its support
 * fragment manager; onCreate then makes the sheet non-cancelable and themed, onCreateDialog drops
 * the title, and onCreateView sizes the inflated layout.
 */
package com.app.sugarcosmetics.sugar_customs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import androidx.appcompat.app.AppCompatActivity

import com.app.sugarcosmetics.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SugarProgressBarBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        val TAG = this::class.java.name
        private val progressDialogFragment = SugarProgressBarBottomSheetDialogFragment()
        fun show(appCompatActivity: AppCompatActivity) {
            // Skips showing while that shared instance is already added or visible; a dismiss
            // still pending is run first.
            appCompatActivity.supportFragmentManager.executePendingTransactions()
            if (!progressDialogFragment.isAdded) {
                // showNow commits at once, so isAdded is already true when a second show call
                // follows straight after.
                progressDialogFragment.showNow(appCompatActivity.supportFragmentManager, null)
            }
        }

        fun dismiss() {
            progressDialogFragment.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the sheet; only dismiss does.
        isCancelable = false
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SugarBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is set, which happens after this dialog
        // is returned.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_sugar_progressbar_dialog, container, false)
        v.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 500
        )
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
