/*
 * Fetches remote per-app switches and the user profile, stores them in Paper under fixed keys, and
 * exposes the ad switch as LiveData. obtainAppInfo calls appApi.getAppInfo for pakageName and
 * hands the result to initAppInfo. initAppInfo looks up entries whose app_func_key is pakageName
 * plus a suffix, then writes ad_switch, huawei_pay_switch, comment_data, free_time, spareqq and
 * NOHEGUIAD. obtainUserInfo needs a token already stored under "token" and writes the returned
 * data under "user_info". Both launch a coroutine with handler and return its Job.
 */
package lib.login.pay.loginpaylib.user

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.fenghuajueli.libbasecoreui.utils.PrivacyConstantsUtils
import com.google.gson.Gson

import io.paperdb.Paper

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import lib.login.pay.loginpaylib.base.BaseViewModel
import lib.login.pay.loginpaylib.user.api.AppApi
import lib.login.pay.loginpaylib.user.api.UserApi
import lib.login.pay.loginpaylib.user.entity.AppResult
import lib.login.pay.loginpaylib.user.entity.Comment

import org.json.JSONException
import org.json.JSONObject

class AppInfoViewModel(private val pakageName: String, private val userApi: UserApi, private val appApi: AppApi) : BaseViewModel() {

    /**
     * Posted from coroutines, so observers get the latest value on the main thread; true means
     * versionCode matched the configured value for the market.
     */
    val adSwitchLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    fun obtainAppInfo(market: Int, versionCode: Int): Job {
        return launch(handler) {
            try {
                val appResult = appApi.getAppInfo(pakageName)
                Log.d("TAG", "AppInfo-->" + appResult)
                initAppInfo(market, versionCode, appResult)
            } catch (e: Throwable) {
                // Any failure, including a parse error thrown later inside initAppInfo, posts
                // false here. The stored ad_switch keeps whatever it last held, and keys
                // initAppInfo had not yet reached stay unwritten.
                adSwitchLiveData.postValue(false)
            }
        }
    }

    fun obtainUserInfo(): Job {
        return launch(handler) {

            // Without a stored token the coroutine returns, and nothing is fetched or written.
            val token = Paper.book().read<String>("token") ?: return@launch

            val userInfo = userApi.getUserInfo(token)
            // A null response is skipped, so user_info keeps its earlier value.
            userInfo?.let {
                Paper.book().write("user_info", it.data)
                Log.d("TAG", "getUserInfo-->" + it.data)
            }
        }
    }

    private fun initAppInfo(market: Int, versionCode: Int, appResult: AppResult) {
        val info = appResult.data.firstOrNull { it.app_func_key == pakageName + "NOADVERF" }
        if (info != null) {
            val json = info.app_func_val
            //获取某个不显示广告的版本
            try {
                // getInt throws JSONException when any of the six keys is missing or not numeric,
                // so one bad field sends every market to the catch below.
                val dataJson = JSONObject(json)
                val huaweiNoAdver = dataJson.getInt("HUAWEINOADVER")
                val OppoNoAdvert = dataJson.getInt("OPPONOADVER")
                val VivoNoAdver = dataJson.getInt("VIVONOADVER")
                val XiaoMiNoAdver = dataJson.getInt("XIAOMINOADVER")

                val YybNoAdver = dataJson.getInt("YYBNOADVER")
                val OtherNoAdver = dataJson.getInt("OTHERNOADVER")


                Log.d("TAG", "HUAWEINOADVER-->" + huaweiNoAdver)
                // market picks the field compared with versionCode: 4 YYBNOADVER, 7 XIAOMINOADVER,
                // 14 OPPONOADVER, 6 VIVONOADVER, 8 HUAWEINOADVER, 20 OTHERNOADVER. For example,
                // market 8 with versionCode 35 and HUAWEINOADVER 35 writes and posts true, while
                // 36 gives false. Any other market writes and posts nothing.
                when (market) {
                    4 -> //应用汇

                        if (versionCode == YybNoAdver) {
                            Paper.book().write("ad_switch", true)
                            adSwitchLiveData.postValue(true)
                        } else {
                            Paper.book().write("ad_switch", false)
                            adSwitchLiveData.postValue(false)
                        }
                    7 -> //小米
                        if (versionCode == XiaoMiNoAdver) {
                            Paper.book().write("ad_switch", true)
                            adSwitchLiveData.postValue(true)
                        } else {
                            Paper.book().write("ad_switch", false)
                            adSwitchLiveData.postValue(false)
                        }

                    14 -> //OPPO
                        if (versionCode == OppoNoAdvert) {
                            Paper.book().write("ad_switch", true)
                            adSwitchLiveData.postValue(true)
                        } else {
                            Paper.book().write("ad_switch", false)
                            adSwitchLiveData.postValue(false)
                        }
                    6 -> //VIVO
                        if (versionCode == VivoNoAdver) {
                            Paper.book().write("ad_switch", true)
                            adSwitchLiveData.postValue(true)
                        } else {
                            Paper.book().write("ad_switch", false)
                            adSwitchLiveData.postValue(false)
                        }
                    8 -> //华为
                        if (versionCode == huaweiNoAdver) {
                            Paper.book().write("ad_switch", true)
                            adSwitchLiveData.postValue(true)
                        } else {
                            Paper.book().write("ad_switch", false)
                            adSwitchLiveData.postValue(false)
                        }

                    20 ->
                        if (versionCode == OtherNoAdver) {
                            Paper.book().write("ad_switch", true)
                            adSwitchLiveData.postValue(true)
                        } else {
                            Paper.book().write("ad_switch", false)
                            adSwitchLiveData.postValue(false)
                        }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                adSwitchLiveData.postValue(false)
                Paper.book().write("ad_switch", false)
            }
        } else {
            // No NOADVERF entry turns the ad switch off in both LiveData and storage.
            adSwitchLiveData.postValue(false)
            Paper.book().write("ad_switch", false)
        }

        val payInfo = appResult.data.firstOrNull { it.app_func_key == "${pakageName}NOPAYVER" }
        Log.d("TAG", "payInfo-->" + payInfo)
        if (payInfo != null) {
            val payVerSion = payInfo.app_func_val
            Log.d("TAG", "versionCode-->" + versionCode)
            // The comparison is between strings: a stored "35" matches versionCode 35, but " 35"
            // or "035" does not.
            if (payVerSion == versionCode.toString() + "") {
                Paper.book().write("huawei_pay_switch", true)
            } else {
                Paper.book().write("huawei_pay_switch", false)
            }
        } else {
            //不显示支付业务
            Paper.book().write("huawei_pay_switch", false)
        }
        //获取评分
        val markTitle = appResult.data.firstOrNull { it.app_func_key == pakageName + "PING" }

        if (markTitle != null) {
            val Json = markTitle.app_func_val
            // Malformed JSON makes Gson throw here; when there is no PING entry, comment_data is
            // not rewritten.
            val commentData = Gson().fromJson(Json, Comment::class.java)
            Log.d("TAG", "commentData" + commentData)
            Paper.book().write("comment_data", commentData)
        }
        //免费使用时间
        val freetimeData = appResult.data.firstOrNull { it.app_func_key == "${pakageName}freetime" }
        // toInt throws on a non-numeric value; a missing entry stores 0.
        val freetime = freetimeData?.app_func_val?.toInt() ?: 0
        Paper.book().write("free_time", freetime)
        //XXXSPAREQQ 备用QQ群
        val spareQQ = appResult.data.firstOrNull { it.app_func_key == "${pakageName}SPAREQQ" }
        // A missing entry stores the fixed fallback number.
        val qq = spareQQ?.app_func_val ?: "1000000000"
        Paper.book().write("spareqq", qq)
        // The base library's customer-service page shows it.
        PrivacyConstantsUtils.qq = qq
        //获取不显示合规性广告的版本
        val noheGuiAdData = appResult.data.firstOrNull { it.app_func_key == "${pakageName}NOHEGUIAD" }
        // Elvis binds before !=, so the test is (value ?: 0) != 0. A missing entry or "0" stores
        // true, "2" stores false, and a non-integer value throws.
        val NoHeGuiUpData = if(noheGuiAdData?.app_func_val?.toInt()?:0 != 0) false else {  true}
        Paper.book().write("NOHEGUIAD", NoHeGuiUpData)
    }
}
