/*
 * Response wrapper holding a status code, a message and an AliOrder.
 */
package lib.login.pay.loginpaylib.user.entity

data class AliOrderResult(
    val code: Int,
    val `data`: AliOrder,
    val msg: String
)
