package app.order.payment

/**
 * Paytm merchant settings of one environment: merchant id, website name, industry type and the
 * callback address that the order id is appended to.
 */
class PaytmObject(
    val mid: String?,
    val website: String?,
    val industryTypeId: String?,
    val callbackUrl: String?
)
