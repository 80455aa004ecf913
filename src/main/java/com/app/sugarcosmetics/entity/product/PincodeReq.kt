package com.app.sugarcosmetics.entity.product

/**
 * Body of the pincode delivery check on the product screen.
 */
class PincodeReq(
    var pincode: String? = null
)
