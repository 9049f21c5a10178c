/*
 * One app_func_key/app_func_val entry, tied to an app by app_id.
 */
package lib.login.pay.loginpaylib.user.entity

data class AppInfo(
    val app_func_key: String,
    val app_func_val: String,
    val app_id: Int,
    val id: Int,
    val status: Int
)
