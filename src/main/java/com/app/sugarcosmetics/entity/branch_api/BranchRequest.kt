package com.app.sugarcosmetics.entity.branch_api

/**
 * Body of utmSource.
 */
class BranchRequest
