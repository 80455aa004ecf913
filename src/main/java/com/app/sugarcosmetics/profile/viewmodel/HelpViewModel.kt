package com.app.sugarcosmetics.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.app.sugarcosmetics.entity.CustomerCare

import app.requests.CustomerCareRequest

/**
 * The customer-care details (email, chat, phone) behind the Help entries. Each call starts a new
 * request and gives its own LiveData.
 */
class HelpViewModel : ViewModel() {
    private val customerCareRepository by lazy { CustomerCareRequest() }

    fun getCustomerCare(): LiveData<CustomerCare> {
        return customerCareRepository.request()
    }
}
