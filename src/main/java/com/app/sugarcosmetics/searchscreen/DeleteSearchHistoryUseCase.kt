/*
 * Sends an empty SugarRequest through DeleteSearchSource and returns its LiveData unfiltered, so
 * failures reach the caller too.
 */
package com.app.sugarcosmetics.searchscreen

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.entity.updatesearch.DeleteSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarRequest

import app.search.DeleteSearchSource

/**
 * Clears the customer's search history on the server.
 */
class DeleteSearchHistoryUseCase {
    fun execute(): LiveData<DeleteSearchResponse> {
        return DeleteSearchSource().request(SugarRequest())
    }
}
