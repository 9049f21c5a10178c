/*
 * Response holding a list of AppInfo entries plus err and msg.
 */
package lib.login.pay.loginpaylib.user.entity

data class AppResult(
    val data: List<AppInfo>,
    val err: Int,
    val msg: String
)
