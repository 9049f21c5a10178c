/*
 * Receives WeChat Pay results and passes them on as a "weixin.pay" broadcast with a boolean "pay"
 * extra. onCreate and onNewIntent both hand the incoming intent to the WeChat API, which calls
 * back into onResp. onResp shows a toast, finishes the activity and broadcasts the outcome.
 * Requests arriving through onReq are ignored.
 */
package com.calnobex.dubbing.wxapi

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The API is created with this app's package name as the app id; onNewIntent uses this
        // field, so it depends on onCreate having set it first.
        api = WXAPIFactory.createWXAPI(this, packageName)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        val intent = Intent("weixin.pay")
        // 5: 微信支付结果
        if (resp.type == 5) {
            // Only errCode 0 counts as paid; every other code, and any response that is not a pay
            // result, broadcasts pay=false.
            when (resp.errCode) {
                0 -> {
                    Toast.makeText(this, "支付成功，VIP绑定中...", Toast.LENGTH_SHORT).show()
                    intent.putExtra("pay", true)
                    finish()
                }
                else -> {
                    Toast.makeText(this, "未完成支付..", Toast.LENGTH_SHORT).show()
                    intent.putExtra("pay", false)
                    finish()
                }
            }
        } else {
            intent.putExtra("pay", false)
            finish()
        }

        // finish() only schedules the close, so this broadcast still goes out on every path.
        sendBroadcast(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so getIntent returns the latest result before it is handled.
        setIntent(intent)
        api.handleIntent(intent, this)
    }
}
