/*
 * Drives an add-to-cart button. A click starts a four second timeout, posts Loading, disables the
 * button and hands the purchase to Baya.cartInterface. Results arrive through
 * Baya.updateCartStatus, which addingToCartStatus follows. A matching Success or Error cancels the
 * timeout and re-enables the button. If the timeout fires first, it posts an Error and late
 * results are ignored until the next click.
 */
package com.velsalin.fireworklibrary.baya

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.velsalin.fireworklibrary.models.Event

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CartViewModel(application: Application): AndroidViewModel(application) {

    private val _actionButtonEnabled = MutableLiveData(true)
    val actionButtonEnabled: MutableLiveData<Boolean> = _actionButtonEnabled
    val isButtonEnabled get() = _actionButtonEnabled.value ?: true

    /**
     * The source delivers only while addingToCartStatus has an active observer. When it becomes
     * active, it first receives Baya's latest status.
     */
    private val _addingToCartStatus = MediatorLiveData<Event<UpdateCartStatus>>().apply {
        // Follows the cart status posted through Baya
        addSource(Baya.updateCartStatus) {
            handleUpdateStatus(this, it)
        }
    }
    val addingToCartStatus: MediatorLiveData<Event<UpdateCartStatus>> = _addingToCartStatus

    var addingToCartLabel = "Adding to cart"
    /**
     * The initial value bypasses the setter, so cartActionLabel stays empty until this is assigned
     * or a cart action resets it.
     */
    var addToCartLabel = "Add to cart"
        set(s) {
            field = s
            _cartActionLabel.value = s
        }
    private val _cartActionLabel = MutableLiveData<String>()
    val cartActionLabel: MutableLiveData<String> = _cartActionLabel


    private val timeOutDuration : Long = 4 * 1000
    private var timedOut : Boolean = false
    private var job: Job? = null
    var attemptAddToCart = false
    var purchasedItem: PurchasedProduct? = null

    /**
     * Any tag other than a PurchasedProduct leaves purchasedItem null. In that case addToCart is
     * never called, and four seconds later the timeout posts an Error with unitId "". The view's
     * context must wrap an Activity, or the cast throws.
     */
    val addToCartActionListener = View.OnClickListener {
        attemptAddToCart = true
        purchasedItem = it.tag as? PurchasedProduct

        job = viewModelScope.launch {
            delay(timeOutDuration)
            if (isActive) {
                timedOut = true
                postAddToCartError(purchasedItem?.unitId ?: "")
                _cartActionLabel.value = addToCartLabel
                resetCartAction()
            }
        }
        timedOut = false
        postAddingToCartLoading()
        disableActionButton()

        purchasedItem?.let { product ->
            Baya.cartInterface?.addToCart(
                ((it.context as ContextWrapper).baseContext) as Activity,
                product.productId,
                product.unitId,
                product.quantity
            )
        }
    }

    private fun handleUpdateStatus(liveData: MediatorLiveData<Event<UpdateCartStatus>>, status: UpdateCartStatus) {
        // After a timeout, results are dropped until the next click. A status for another unitId
        // is ignored.
        if (this.timedOut) return
        when (status) {
            is UpdateCartStatus.Error -> {
                if (status.unitId == purchasedItem?.unitId) {
                    job?.cancel()
                    liveData.value = Event(status)
                    resetCartAction()
                }
            }
            is UpdateCartStatus.Success -> {
                if (status.unitId == purchasedItem?.unitId) {
                    job?.cancel()
                    liveData.value = Event(status)
                    resetCartAction()
                }
            }
            is UpdateCartStatus.Loading -> {
            }
        }
    }

    val itemsLiveData = Transformations.map(Baya.itemCount) { it }
    val useCustomCartLiveData = Transformations.map(Baya.useCustomCart) { it }

    private fun disableActionButton() {
        _actionButtonEnabled.value = false
        _cartActionLabel.value = ""
    }

    private fun postAddingToCartLoading() {
        _addingToCartStatus.value = Event((UpdateCartStatus.Loading))
    }

    private fun postAddToCartError(value: String) {
        _addingToCartStatus.value = Event((UpdateCartStatus.Error("Failed to add to the cart", value)))
    }

    private fun resetCartAction() {
        _cartActionLabel.value = addToCartLabel
        _actionButtonEnabled.value = true
    }

}
