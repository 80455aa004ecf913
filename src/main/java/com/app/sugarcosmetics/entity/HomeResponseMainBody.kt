package com.app.sugarcosmetics.entity

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of the older homepage call.
 */
class HomeResponseMainBody : SugarResponse()
