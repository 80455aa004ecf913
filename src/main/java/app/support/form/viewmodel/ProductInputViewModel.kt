package app.support.form.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The text fields of a product form (title, subtitle, email), bound two-way to their inputs: the
 * inverse-binding listeners write each edit into the matching LiveData.
 */
class ProductInputViewModel : ViewModel() {
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val email = MutableLiveData<String>()
}
