/*
 * Subscription details, with membership derived from status alone.
 */
package lib.login.pay.loginpaylib.user.entity

data class VipInfo(
    val vip_type: Int,
    val expire_date: String,
    val status: Int,  // 1 = 订阅中
    val days: Int
){
    /**
     * True only when status equals 1; type, days and expiry are not checked.
     */
    fun isVip():Boolean  = status == 1
}
