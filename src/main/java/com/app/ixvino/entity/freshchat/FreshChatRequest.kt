package com.app.sugarcosmetics.entity.freshchat

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of registerRestoreId.
 */
class FreshChatRequest : SugarRequest()
