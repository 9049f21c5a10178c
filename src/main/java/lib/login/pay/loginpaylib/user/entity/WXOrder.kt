/*
 * Immutable record of a payment request's ids, nonce, timestamp, package and signature, plus order
 * number, goods name and price.
 */
package lib.login.pay.loginpaylib.user.entity

data class WXOrder(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val timestamp: Long,
    val `package`: String,
    val sign: String,
    val order_no: String,
    val goods_name: String,
    val goods_price: Double
)
