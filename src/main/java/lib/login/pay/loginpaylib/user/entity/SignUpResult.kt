/*
 * Response wrapper carrying a status code, a message and sign-in data.
 */
package lib.login.pay.loginpaylib.user.entity

data class SignUpResult(
    val code: Int,
    val `data`: SignData,
    val msg: String
)
