/*
 * Gives screens a view-model entry point for redirect lookups, with one repository created lazily
 * on first use and reused afterwards.
 */
package app.urlredirect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.urlredirect.RedirectDTO
import com.app.sugarcosmetics.entity.urlredirect.Url

class RedirectViewModel : ViewModel() {

    private val responseModel = MutableLiveData<RedirectDTO>()
    private val repository = lazy { RedirectRepository() }

    fun getRepository() = repository.value

    /**
     * Each call starts a fresh network request and returns its own live data, so observers of an
     * earlier call never see later results.
     */
    fun fetchRedirect(url: Url): LiveData<RedirectDTO> {
        return getRepository().request(url)
    }
}
