package com.app.sugarcosmetics.entity.address

/**
 * Place details of a pincode, as sent in PincodeResponse.
 */
class PincodeResponseBody
