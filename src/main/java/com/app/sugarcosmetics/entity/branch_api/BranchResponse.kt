package com.app.sugarcosmetics.entity.branch_api

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of the branch url and utmSource calls.
 */
class BranchResponse : SugarResponse()
