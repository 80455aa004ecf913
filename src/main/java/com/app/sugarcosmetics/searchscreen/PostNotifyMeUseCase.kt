package com.app.sugarcosmetics.searchscreen

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.entity.notifyme.NotifyProduct

import app.collection.ui.NotifyProductRequest

/**
 * Asks to be told when an out-of-stock product is back.
 */
class PostNotifyMeUseCase {
    fun execute(notifyProduct: NotifyProduct): LiveData<BaseResponseBody> {
        return NotifyProductRequest().request(notifyProduct).successBody { BaseResponseBody(it) }
    }
}
