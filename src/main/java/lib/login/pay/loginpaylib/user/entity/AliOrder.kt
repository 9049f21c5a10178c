package lib.login.pay.loginpaylib.user.entity

//阿里订单
data class AliOrder(
    val order_string: String,
    val order_no: String,
    val goods_name: String,
    val goods_price: Double
)
