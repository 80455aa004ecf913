package com.app.sugarcosmetics.entity.freshchat

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of getRestoreId: the chat restore id.
 */
class FreshChatGetRestoreIdResponse(
    var resbody: String? = null
) : SugarResponse()
