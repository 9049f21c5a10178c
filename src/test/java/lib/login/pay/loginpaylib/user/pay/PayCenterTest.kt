/*
 * Opens the pay center as a logged-in user and checks the goods list, the terms link and the
 * outcome of Alipay and WeChat Pay results. The expected goods are read from the goods.json
 * resource beside StubServer with its Gson, then compared with what the screen lists.
 * PayTask.answerForTest sets the Alipay result, and billingAnswersUnpaid puts it back to 4000
 * after every test, so a paid answer does not carry over. staleUserInfo plants a nickname the
 * server lacks; finding the server's empty nickname afterwards proves the user info was fetched
 * again.
 */
package lib.login.pay.loginpaylib.user.pay

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.calnobex.dubbing.R
import com.calnobex.dubbing.wxapi.WXPayEntryActivity
import com.calnobex.stubserver.StubServer
import com.garrarex.lib_servicetip.Policy
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelpay.PayResp
import io.paperdb.Paper
import lib.login.pay.loginpaylib.ServerTest
import lib.login.pay.loginpaylib.servicetip.ServiceTipActivity
import lib.login.pay.loginpaylib.user.entity.Goods
import lib.login.pay.loginpaylib.user.entity.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class PayCenterTest : ServerTest() {
    /** The goods file beside the server. */
    private val goods: List<Goods> = StubServer::class.java.getResourceAsStream("goods.json")!!.reader().use {
        // The anonymous TypeToken keeps the List<Goods> element type that erasure would otherwise
        // lose.
        StubServer.GSON.fromJson(it, object : TypeToken<List<Goods>>() {}.type)
    }

    @After
    fun billingAnswersUnpaid() = PayTask.answerForTest("4000")

    private fun openPayCenter() {
        loggedIn("13800000003", "secret1")
        open(R.id.payCenterFragment)
        // The list is ready once the adapter holds as many items as the file has.
        waitFor("the goods") { view<RecyclerView>(R.id.rcl_goods).adapter!!.itemCount == goods.size }
    }

    /** user_info as the app stored it, but with a name the server doesn't have. */
    private fun staleUserInfo() =
        Paper.book().write("user_info", Paper.book().read<UserInfo>("user_info").copy(nick_name = "stale"))

    @Test
    fun theGoodsComeFromTheServerAndTheTermsLinkOpensTheServiceTip() {
        openPayCenter()
        val first = view<RecyclerView>(R.id.rcl_goods).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(goods[0].goods_name, first.findViewById<TextView>(R.id.vip_name).text.toString())
        // With no choice made, the price label shows the first goods' price after a ￥ sign.
        assertEquals("￥" + goods[0].goods_price, view<TextView>(R.id.tv_Price).text.toString())

        click(R.id.toolbar_right)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ServiceTipActivity::class.java.name, started.component!!.className)
        // The Policy extra is read under data and must carry the membership-terms type.
        assertEquals(ServiceTipActivity.ServiceType.MEMBERSHIP_TERMS, started.getParcelableExtra<Policy>("data")!!.type)
    }

    @Test
    fun anUnpaidAlipayOrderLeavesTheUserNotVip() {
        openPayCenter()
        // btn_pay opens the payment choice, then aliPay starts the order.
        click(R.id.btn_pay)
        click(R.id.aliPay)
        waitForToast("支付失败")
        assertEquals(R.id.payCenterFragment, destination())
        assertFalse(Paper.book().read<UserInfo>("user_info").vip_info.isVip())
    }

    @Test
    fun aPaidAlipayOrderRefreshesTheUserInfoFromTheServer() {
        openPayCenter()
        staleUserInfo()
        PayTask.answerForTest("9000")
        click(R.id.aliPay)
        waitFor("the user info") { destination() == R.id.userInfoFragment }
        val user = Paper.book().read<UserInfo>("user_info")
        // An empty nickname can only have come from the server, replacing the planted stale one.
        assertEquals("", user.nick_name)
        assertFalse(user.vip_info.isVip()) // the server hasn't made the user VIP
    }

    @Test
    fun weChatPayResponsesBroadcastWhetherPaidAndAPaidOneRefreshesTheUserInfo() {
        openPayCenter()
        staleUserInfo()
        // errCode -2 is expected to broadcast unpaid and 0 paid, in that order.
        for ((errCode, paid) in listOf(-2 to false, 0 to true)) {
            // A new WXPayEntryActivity for each response, each one answering through onResp.
            val wx = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
            wx.onResp(PayResp().apply { this.errCode = errCode })
            val broadcast = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last()
            assertEquals("weixin.pay", broadcast.action)
            // The default is the opposite of the expected value, so a missing extra fails the
            // check.
            assertEquals(paid, broadcast.getBooleanExtra("pay", !paid))
            idle()
        }
        // After the paid broadcast, the pay center moves on to the user info screen, with the user
        // info fetched again.
        waitFor("the user info") { destination() == R.id.userInfoFragment }
        assertEquals("", Paper.book().read<UserInfo>("user_info").nick_name)
    }
}
