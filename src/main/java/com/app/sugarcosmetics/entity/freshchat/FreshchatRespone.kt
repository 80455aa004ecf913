package com.app.sugarcosmetics.entity.freshchat

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of registerRestoreId.
 */
class FreshchatRespone : SugarResponse()
