/*
 * Declares a Retrofit call that fetches the app's function list by its app_id query.
 */
package lib.login.pay.loginpaylib.user.api

import lib.login.pay.loginpaylib.user.entity.AppResult
import retrofit2.http.GET
import retrofit2.http.Query

interface AppApi {
    @GET("api/app/func/list")
    suspend fun getAppInfo(@Query("app_id") appPackage: String): AppResult

}
