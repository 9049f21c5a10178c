/*
 * Response wrapper carrying a status code, a message and a user profile.
 */
package lib.login.pay.loginpaylib.user.entity

data class UserResult(
    val code: Int,
    val `data`: UserInfo,
    val msg: String
)
