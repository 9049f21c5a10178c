/*
 * Immutable record holding an id, five message strings, two integer open values, a package name
 * and a URL.
 */
package lib.login.pay.loginpaylib.user.entity

data class CommentData(
    val id: Int,
    val msg1: String,
    val msg2: String,
    val msg3: String,
    val msg4: String,
    val msg5: String,
    val open: Int,
    val open_other: Int,
    val pakegename: String,
    val url: String
)
