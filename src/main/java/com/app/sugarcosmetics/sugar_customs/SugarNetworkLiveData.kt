package com.app.sugarcosmetics.sugar_customs

import androidx.lifecycle.MutableLiveData

/**
 * Holds the answer of one network request: a repository returns it empty and its SugarCallback
 * sets the response (or null when the request failed).
 */
class SugarNetworkLiveData<T> : MutableLiveData<T>()
