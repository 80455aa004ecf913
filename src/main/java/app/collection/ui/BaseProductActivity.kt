/*
 * Declares an abstract activity base that takes on a set of click, tap, long-press, double-tap,
 * check-change, update and LiveData observer callbacks. Each of its three getters throws
 * NullPointerException instead of returning a value, so any caller must be ready for that
 * exception.
 */
package app.collection.ui

import android.widget.CompoundButton
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.analytics.UpdateListener
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import e.d.a.wishlist.ProductScreenState
import com.ablanco.zoomy.TapListener
import com.ablanco.zoomy.LongPressListener
import com.ablanco.zoomy.DoubleTapListener

abstract class BaseProductActivity : SugarActivity(), View.OnClickListener, LifecycleOwner, Observer<Any?>, TapListener, LongPressListener, DoubleTapListener, UpdateListener, CompoundButton.OnCheckedChangeListener {

    fun getBindingHelper(): CollectionViewModel {
        throw NullPointerException()
    }

    fun getProductScreenViewModel(): ProductScreenViewModel {
        throw NullPointerException()
    }

    fun getScreenState(): ProductScreenState {
        throw NullPointerException()
    }

}
