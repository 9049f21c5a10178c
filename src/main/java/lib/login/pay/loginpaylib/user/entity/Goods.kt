/*
 * Immutable record of one goods entry. Current, original and renew prices are Doubles, durations
 * are Ints, and start, end and creation times are kept as strings. Badge, description and image
 * may be null.
 */
package lib.login.pay.loginpaylib.user.entity

data class Goods(
    val app_id: String,
    val channel: Int,
    val create_time: String,
    val end_time: String,
    val goods_badge: String?,
    val goods_desc: String?,
    val goods_duration: Int,
    val goods_img: String?,
    val goods_name: String,
    val goods_price: Double,
    val id: Int,
    val new_user_duration: Int,
    val original_price: Double,
    val renew_duration: Int,
    val renew_price: Double,
    val start_time: String,
    val status: Int,
    val vip_type: Int,
    val weight: Int
)
