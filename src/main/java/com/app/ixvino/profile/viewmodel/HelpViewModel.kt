package com.app.sugarcosmetics.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.requests.CustomerCareRequest
import com.app.sugarcosmetics.entity.CustomerCare

/**
 * Customer care contacts (call, mail) for the help sheet. Each call starts a new request and
 * returns a new LiveData, filled on success or failure.
 */
class HelpViewModel : ViewModel() {

    fun getCustomerCare(): LiveData<CustomerCare>? = CustomerCareRequest().request()
}
