/*
 * Wraps a Goods list and a separately supplied total count.
 */
package lib.login.pay.loginpaylib.user.entity

data class GoodsData(
    val list: List<Goods>,
    val total: Int
)
