/*
 * Custom Material bottom bar for cart messages: the shared factory supplies the content view and
 * fade callback, and callers then chain setTitle and setAction, each of which returns the same
 * bar. setAction uses the label both to style the button and to choose what a click does.
 */
package app.ui.snackbar

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.login.nav.NavigationHelper
import com.app.sugarcosmetics.R
import com.google.android.material.snackbar.BaseTransientBottomBar

class CartSnackbar ( parent : ViewGroup , view : View , contentCallback : SnackbarContentCallback)
    : BaseTransientBottomBar<CartSnackbar?>( parent  , view ,contentCallback)
{

    companion object{
        @JvmField
        val factory =  SnackbarFactory()
    }

    fun setTitle(title : CharSequence? ) : CartSnackbar{
        getView().findViewById<TextView>(R.id.textView_snackBar_Title).apply {
            this.setText(title)
        }
        return this
    }


    /**
     * 'Shop More' hides the button, and any other label, null included, shows it. A click opens
     * the cart only for 'View Cart'.
     */
    fun setAction( action : CharSequence? , context: AppCompatActivity  ,activityName :String) : CartSnackbar{
        getView().findViewById<Button>(R.id.button_viewCart).apply {
            when(action){
                "Shop More" ->{
                       this.setVisibility(View.GONE)
                }
                else ->{
                    this.setText(action)
                    this.setBackgroundResource(R.drawable.white_background_with_corner)
                    this.setVisibility(View.VISIBLE)
                }
            }

            this.setOnClickListener {
                when(action){
                    "Shop More" ->{
                    }
                    "View Cart" ->{
                        NavigationHelper.openCart( context ,activityName )
                    }
                }
            }
        }
        return this

    }
}
