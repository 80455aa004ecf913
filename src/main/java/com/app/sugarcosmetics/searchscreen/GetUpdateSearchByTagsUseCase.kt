package com.app.sugarcosmetics.searchscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarRequest

import app.search.UpdateSearchRepository

/**
 * Loads what the search screen shows before anything is typed (trending and recent searches, hot
 * picks, wishlisted products); only a successful answer is passed on.
 */
class GetUpdateSearchByTagsUseCase {
    fun execute(): LiveData<UpdateSearchResponse> {
        val result = MediatorLiveData<UpdateSearchResponse>()
        result.addSource(UpdateSearchRepository().request(SugarRequest())) { response ->
            if (response != null && response.statusId == Constants.ResponseStatus.SUCCESS) {
                result.value = response
            }
        }
        return result
    }
}
