package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.urlredirect.RedirectDTO
import com.app.sugarcosmetics.entity.urlredirect.Url
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

/**
 * The cast throws if fragment.activity is null when the handler builds this observer.
 */
internal class RedirectUrlObserver(
    val fragment: HomeFragment_V2,
    private val url: Url,
    activity: FragmentActivity?,
    handler: RedirectUrlHandler
) : SugarBlockingUiNetworkObserver<RedirectDTO, RefreshTokenMainRespone>(
    activity as AppCompatActivity,
    handler
) {
    override fun responseIsOkWithFailFromSugarServer(dto: RedirectDTO?) {
        super.responseIsOkWithFailFromSugarServer(dto)
    }

    override fun responseIsOkWithSuccessFromSugarServer(dto: RedirectDTO?) {
        super.responseIsOkWithSuccessFromSugarServer(dto)
        println("RedirectUrl : $dto")
        // The resolved type picks collection or product, and the handle becomes the last path
        // segment. A null resbody passes both as null, and nothing opens.
        fragment.handleRedirect(dto?.resbody?.type, url, dto?.resbody?.handle)
    }

}
