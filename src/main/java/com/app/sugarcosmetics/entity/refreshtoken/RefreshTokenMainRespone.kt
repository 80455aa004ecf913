/*
 * Declares a SugarResponse subclass that adds no fields of its own.
 */
package com.app.sugarcosmetics.entity.refreshtoken

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class RefreshTokenMainRespone : SugarResponse()
