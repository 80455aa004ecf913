// Stand-in for com.paytm.pgsdk.PaytmClientCertificate of the Paytm PG SDK (not served by the
// registry): an optional client certificate for PaytmPGService.initialize.
package com.paytm.pgsdk

class PaytmClientCertificate(val password: String, val fileName: String)
