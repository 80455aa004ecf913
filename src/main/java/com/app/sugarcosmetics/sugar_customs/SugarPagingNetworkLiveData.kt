/*
 * Typed LiveData holder for SugarResponse subtypes, adding no behavior of its own.
 */
package com.app.sugarcosmetics.sugar_customs

import androidx.lifecycle.MutableLiveData

class SugarPagingNetworkLiveData<T : SugarResponse> : MutableLiveData<T>()
