package com.app.sugarcosmetics.entity.freshchat

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of registerRestoreId: the Freshchat restore id of the session's customer, kept by the
 * server so the chat history can be restored on another install.
 */
class FreshChatRequest(
    var restore_id: String? = null
) : SugarRequest()
