/*
 * Loads the goods list and runs a VIP purchase through one of two payment SDKs, reporting progress
 * through LiveData that a view observes. Each call reads the saved token from Paper storage and
 * runs in a coroutine launched with the base class's handler. pay expects a UserInfo already saved
 * under "user_info". Channel 1 sends a WeChat PayReq built from the server order, and channel 2
 * runs Alipay's payV2; on Alipay status "9000", updateUserInfo refreshes and stores the user info.
 */
package lib.login.pay.loginpaylib.user.pay

import android.app.Activity
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.paperdb.Paper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.login.pay.loginpaylib.base.BaseViewModel
import lib.login.pay.loginpaylib.user.api.GoodsApi
import lib.login.pay.loginpaylib.user.api.UserApi
import lib.login.pay.loginpaylib.user.entity.Goods
import lib.login.pay.loginpaylib.user.entity.UserInfo

class PayViewModel(
    private val goodsApi: GoodsApi,
    private val userApi: UserApi
) : BaseViewModel() {
    /**
     * Created lazily on first access, so observers and the coroutines share one instance.
     */
    val goodsLiveData by lazy { MutableLiveData<List<Goods>>() }
    val paySuccessLiveData  by lazy { MutableLiveData<Boolean>() }

    fun getGoods() = launch(handler){
        loadingLiveData.postValue(true)
        // A missing token reads as the empty default passed here.
        val token= Paper.book().read("token","")!!
        val result = goodsApi.getGoods(token)
        Log.d("TAG", "----$result")
        if (result.code!= 200) {
            messageLiveData.postValue(result.msg)
        }
        goodsLiveData.postValue(result.data.list)
        loadingLiveData.postValue(false)
    }

    suspend fun updateUserInfo(token: String) {
        val result = userApi.getUserInfo(token)
        paySuccessLiveData.postValue(true)
        Log.v("jdoe-vipResult", result.toString())
        if (result.code != 200) {
            messageLiveData.postValue("获取用户信息失败")
            return
        }
        // The stored user info is replaced only on a 200 response, and pay reads it to refuse a
        // repeat purchase.
        Paper.book().write("user_info", result.data)
        if (result.data.vip_info.vip_type != 0) {
            messageLiveData.postValue("绑定VIP成功！")
        }
    }

    fun pay(channel: Int, goods_id: Int,activity: Activity)=launch(handler) {
        val user = Paper.book().read("user_info") as UserInfo
        // vip_type 1 with status 1 stops here; any other pair goes on to the channel check, where
        // channels other than 1 or 2 do nothing.
        if (user.vip_info.vip_type == 1&&user.vip_info.status==1) {
            messageLiveData.postValue("您已经是VIP用户了")
        }else{
            if (channel==1){
                weixinpay(goods_id, activity = activity)
            }else if (channel==2){
                alipay(goods_id, activity = activity)
            }

        }
    }

    private suspend fun alipay(goodsId:Int,activity: Activity){
        val token= Paper.book().read("token", "")!!
        val result= goodsApi.getAliOrder(token,goodsId)
        Log.d("TAG", "alipay: $result")
        val alipay = PayTask(activity)
        // The true flag lets Alipay show its loading UI, and the returned map's "resultStatus"
        // entry chooses the branch below.
        val payResult = alipay.payV2(result.data.order_string, true)

        Log.d("TAG", "jdoe-payResult$payResult")
        when (payResult["resultStatus"]){
            "9000"->{
                messageLiveData.postValue("支付成功，VIP绑定中...")
                // The same token is reused to fetch the updated profile after payment.
                updateUserInfo(token)
            }
            "6001"->messageLiveData.postValue("取消支付")
            "6002"->messageLiveData.postValue("网络连接出错")
            else -> messageLiveData.postValue("支付失败")
        }
    }

    private suspend fun weixinpay(goodsId: Int,activity: Activity) {
        val token = Paper.book().read("token", "")!!
        val result = goodsApi.getWeiXinOrder(token, goodsId)
        Log.d("TAG", "weixinpay:$result")
        // The order fields are read only after a 200 code.
        if (result.code != 200) {
            messageLiveData.postValue("获取订单失败")
            return
        }
        val req = PayReq()
        req.appId = result.data.appid
        req.partnerId = result.data.partnerid
        req.prepayId = result.data.prepayid
        req.packageValue = result.data.`package`
        req.nonceStr = result.data.noncestr
        req.timeStamp = result.data.timestamp.toString()
        req.sign = result.data.sign
        // The WeChat SDK request is sent from the main thread
        withContext(Dispatchers.Main) {
            // The WeChat result is not awaited here, so this method ends once sendReq is called.
            val api = WXAPIFactory.createWXAPI(activity, null)
            api.registerApp("YOUR_WECHAT_APP_ID")
            api.sendReq(req)
        }

    }

}
