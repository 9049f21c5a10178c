/*
 * Pairs a session token with the signed-in user's profile.
 */
package lib.login.pay.loginpaylib.user.entity

data class SignData(
    val token: String,
    val userInfo: UserInfo
)
