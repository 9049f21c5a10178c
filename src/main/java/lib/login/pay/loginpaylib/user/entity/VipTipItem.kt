/*
 * Mutable pair of a name and an integer, both reassignable after construction.
 */
package lib.login.pay.loginpaylib.user.entity

data class VipTipItem(var name: String, var drawRes: Int)
