package lib.login.pay.loginpaylib.user.entity

/**
 * 后台返回信息
 *
 * @property code 状态码，== 200 为成功，反之失败
 * @property data 返回内容
 * @property msg 返回信息
 */
data class Result(val code: Int, val data: Any, val msg: String) {
    /**
     * Only exactly 200 succeeds; every other code, including other 2xx values, counts as failure.
     */
    fun isSuccess(): Boolean = code == 200
}
