/*
 * Web Chrome client that grants every resource a page asks for, on Lollipop and later, without
 * asking the user.
 */
package com.app.sugarcosmetics.VirtualTryOn

import android.os.Build
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

class PermissionWebChromeClient : WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            request.grant(request.resources)
    }
}
