package app.support.form.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The description field of a product form, bound two-way to its input.
 */
class ProductDescriptionViewModel : ViewModel() {
    val description = MutableLiveData<String>()
}
