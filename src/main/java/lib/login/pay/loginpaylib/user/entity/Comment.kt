/*
 * Wraps the list of CommentData entries carried under data.
 */
package lib.login.pay.loginpaylib.user.entity

data class Comment(
    val data: List<CommentData>
)
