/*
 * One linked third-party login, tying an external id and token to a user.
 */
package lib.login.pay.loginpaylib.user.entity

data class ThirdInfo(
    val app_id: String,
    val third_id: String,
    val third_token: String,
    val third_type: Int,
    val user_id: Int
)
