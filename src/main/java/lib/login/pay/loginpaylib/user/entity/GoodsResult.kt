/*
 * Wraps a non-null GoodsData payload with a status code and message, and defines no success check
 * of its own.
 */
package lib.login.pay.loginpaylib.user.entity

data class GoodsResult(
    val code: Int,
    val `data`: GoodsData,
    val msg: String
)
