package app.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.app.sugarcosmetics.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The app's shared prompt (login prompts, confirmations): a bottom sheet with a message, a
 * positive and a negative button. One sheet is shown at a time; callers show it with the message,
 * then attach the button listeners, and the listeners close it with dismiss().
 */
class ClickDialog(context: Context) : BottomSheetDialog(context) {

    fun interface DialogClickListener {
        fun onClick(view: View)
    }

    private var positiveListener: DialogClickListener? = null
    private var negativeListener: DialogClickListener? = null

    init {
        setContentView(R.layout.dialog_click)
        findViewById<Button>(R.id.button_dialog_positive)?.setOnClickListener { positiveListener?.onClick(it) }
        findViewById<Button>(R.id.button_dialog_negative)?.setOnClickListener { negativeListener?.onClick(it) }
    }

    companion object BottomSheetHelper {

        private var dialog: ClickDialog? = null

        /**
         * Replaces the sheet on screen, if any, with a new one showing message.
         */
        fun show(context: Context?, message: String?) {
            context ?: return
            dismiss()
            dialog = ClickDialog(context).apply {
                findViewById<TextView>(R.id.textview_dialog_message)?.text = message
                setOnDismissListener { if (BottomSheetHelper.dialog === this) BottomSheetHelper.dialog = null }
                show()
            }
        }

        /**
         * Without a text the button reads "Login" (the prompts that ask to sign in); a null text
         * reads "OK".
         */
        fun addPositiveButton(
            listener: DialogClickListener,
            text: String? = dialog?.context?.getString(R.string.title_login)
        ) {
            dialog?.run {
                positiveListener = listener
                findViewById<Button>(R.id.button_dialog_positive)?.text =
                    text ?: context.getString(R.string.title_ok)
            }
        }

        fun addNegativeButton(listener: DialogClickListener, text: String? = null) {
            dialog?.run {
                negativeListener = listener
                findViewById<Button>(R.id.button_dialog_negative)?.text =
                    text ?: context.getString(R.string.title_cancel)
            }
        }

        fun dismiss() {
            dialog?.dismiss()
            dialog = null
        }
    }
}
