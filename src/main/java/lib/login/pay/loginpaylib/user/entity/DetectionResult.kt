package lib.login.pay.loginpaylib.user.entity

/**
 * 检测返回结果
 *
 * @property code 状态码
 * @property data 检测结果
 * @property msg 返回信息
 */
data class DetectionResult(val code: Int, val data: Boolean, val msg: String)
