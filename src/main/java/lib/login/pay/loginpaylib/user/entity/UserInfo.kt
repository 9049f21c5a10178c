/*
 * Immutable user profile holding contact and display fields, gender, avatar, description, phone
 * activation, linked third-party logins and subscription details.
 */
package lib.login.pay.loginpaylib.user.entity

data class UserInfo(
    val user_id: Int,
    val phone: String,
    val user_name: String,
    val share_id: String,
    val nick_name: String,
    val gender: Int,
    val gender_map: String,
    val head_url: String,
    val desc: String,
    val phone_active: Boolean,
    val login_list: List<ThirdInfo>,
    val vip_info: VipInfo
)
