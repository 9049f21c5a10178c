/*
 * Wraps one WXOrder in a response carrying a status code and message.
 */
package lib.login.pay.loginpaylib.user.entity

data class WXOrderResult(
    val code: Int,
    val data: WXOrder,
    val msg: String
)
