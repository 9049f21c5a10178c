/*
 * Turns a membership type and status into a Chinese VIP tier label.
 */
package lib.login.pay.loginpaylib.user.api

object VipNameConstant {

    fun getVipName(type: Int, status: Int): String {
        // Status 0 overrides type; an unknown type also falls back to the ordinary-user label.
        return when (status) {
            0 -> "普通用户"
            else -> {
                when (type) {
                    1 -> "永久会员"
                    2 -> "年度会员"
                    3 -> "半年度会员"
                    4 -> "季度会员"
                    5 -> "月度会员"
                    6 -> "一周会员"
                    else -> "普通用户"
                }
            }
        }
    }
}
