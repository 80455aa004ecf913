package com.app.sugarcosmetics.searchscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.app.sugarcosmetics.entity.updatesearch.PostSearchRequest

import app.search.PostSearchRepository

/**
 * Saves a typed search in the customer's search history. Whatever the server answers (even no
 * answer), a body is passed on, so the search itself runs whether or not the history was saved.
 */
class PostIOSSearchUseCase {
    fun execute(query: String?): LiveData<BaseResponseBody> {
        val result = MediatorLiveData<BaseResponseBody>()
        result.addSource(PostSearchRepository().request(PostSearchRequest(query))) { response ->
            result.value = BaseResponseBody(response)
        }
        return result
    }
}
