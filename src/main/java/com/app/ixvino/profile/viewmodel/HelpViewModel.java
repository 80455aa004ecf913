package com.app.sugarcosmetics.profile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.CustomerCare;

import app.requests.CustomerCareRequest;

/**
 * The customer-care details (email, chat, phone) behind the Help entries. Written in Java so that
 * callers may read it as getCustomerCare() or as the property customerCare; each read starts a
 * new request and gives its own LiveData.
 */
public class HelpViewModel extends ViewModel {

    public LiveData<CustomerCare> getCustomerCare() {
        return new CustomerCareRequest().request();
    }
}
