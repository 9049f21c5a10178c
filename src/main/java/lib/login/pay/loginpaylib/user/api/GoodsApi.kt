/*
 * Declares the Retrofit calls for goods and payment. getGoods lists goods. The two order calls
 * post the same pay/preOrder form with a token header, differing only in the default channel value
 * and in whether the reply is parsed as an Alipay or a WeChat order.
 */
package lib.login.pay.loginpaylib.user.api

import lib.login.pay.loginpaylib.user.entity.AliOrderResult
import lib.login.pay.loginpaylib.user.entity.GoodsResult
import lib.login.pay.loginpaylib.user.entity.WXOrderResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface GoodsApi {
    /**
     * 获取支付宝订单
     */
    @FormUrlEncoded
    @POST("pay/preOrder")
    suspend fun getAliOrder(
        @Header("token") token: String,
        @Field("goods_id") goods_id: Int,
        @Field("channel") channel: Int = 2,
    ): AliOrderResult

    /**
     * 获取微信订单
     */
    @FormUrlEncoded
    @POST("pay/preOrder")
    suspend fun getWeiXinOrder(
        @Header("token") token: String,
        @Field("goods_id") goods_id: Int,
        @Field("channel") channel: Int = 1,
    ): WXOrderResult
    /**
     * 获取 商品列表
     */
    @GET("goods?channel=1")
    suspend fun getGoods(
        @Header("token") token: String,
    ): GoodsResult
}
