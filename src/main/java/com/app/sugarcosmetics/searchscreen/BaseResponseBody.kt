package com.app.sugarcosmetics.searchscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * What the search screen's use cases hand on: the server's answer and, for the requests that
 * change or read the bag, the number of items now in it (null for the others).
 */
open class BaseResponseBody(
    val response: SugarResponse? = null,
    val quantity: Double? = null
)

/**
 * Passes on only the answers the server marks as a success, each turned into a BaseResponseBody.
 */
internal fun <T : SugarResponse> LiveData<T>.successBody(toBody: (T) -> BaseResponseBody): LiveData<BaseResponseBody> {
    val result = MediatorLiveData<BaseResponseBody>()
    result.addSource(this) { response ->
        if (response != null && response.statusId == Constants.ResponseStatus.SUCCESS) {
            result.value = toBody(response)
        }
    }
    return result
}
