/*
 * Shows a message in a long-duration toast built from a custom layout. Each showMessage call
 * inflates a fresh view, so only the latest text is shown.
 */
package app.ui.toast

import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.R

class CustomToast (val activity: AppCompatActivity) : Toast(activity){

    fun showMessage(message : String){
        try{
            val viewToast =  activity.layoutInflater.inflate(R.layout.layout_toast_sugar,null)
            viewToast.findViewById<TextView>(R.id.textview_msg).setText(message)
            super.setView(viewToast)
            super.setDuration(Toast.LENGTH_LONG)
            super.show()
        }catch (e : Exception){
            // Any failure is printed and swallowed, so no toast appears and the caller is not
            // told.
            e.printStackTrace()
         }

    }
}
