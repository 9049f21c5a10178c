/*
 * Declares a Retrofit service whose suspend functions each map one user-account operation
 * (verification codes, sign-up, sign-in, password and phone changes, account deletion, profile
 * edits) to an HTTP call, parsing the reply into Result, UserResult, SignUpResult or
 * DetectionResult. Calls acting for a signed-in user send the session token in a "token" header.
 * Most calls also carry app_id and an is_encrypt flag defaulting to 1. Several overloads share the
 * users/signIn or users/signUp path and differ only in the fields and type value they send.
 */
package lib.login.pay.loginpaylib.user.api

import lib.login.pay.loginpaylib.user.entity.DetectionResult
import lib.login.pay.loginpaylib.user.entity.Result
import lib.login.pay.loginpaylib.user.entity.SignUpResult
import lib.login.pay.loginpaylib.user.entity.UserResult
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**

 * 用户api

 */
interface UserApi {

    /**
     * tid and is_encrypt default to 1, so callers usually pass only phone and appId.
     */
    @FormUrlEncoded
    @POST("sendCode")
    suspend fun sendCode(@Field("phone") phone: String, @Field("tid") tid: Int = 1, @Field("is_encrypt") isEncrypt: Int = 1, @Field("app_id") appId: String): Result

    @GET("users/getUserInfo")
    suspend fun getUserInfo(@Header("token") token: String): UserResult

    @FormUrlEncoded
    @POST("users/signUp")
    suspend fun signUp(@Field("phone") phone: String, @Field("password") password: String, @Field("user_name") userName: String?, @Field("code") code: Int, @Field("is_encrypt") isEncrypt: Int = 1, @Field("app_id") appId: String): SignUpResult

    /**
     * Same users/signUp path as above, but sends type 2 with confirm_phone and confirm_password
     * fields instead of a verification code.
     */
    @FormUrlEncoded
    @POST("users/signUp")
    suspend fun signUp(@Field("type") type: Int = 2, @Field("user_name") userName: String?, @Field("phone") phone: String, @Field("confirm_phone") confirmPhone: String, @Field("password") password: String, @Field("confirm_password") confirmPassword: String, @Field("is_encrypt") isEncrypt: Int = 1, @Field("app_id") appId: String): SignUpResult

    @FormUrlEncoded
    @POST("users/signIn")
    suspend fun signIn(@Field("account") account: String, @Field("password") password: String, @Field("is_encrypt") isEncrypt: Int = 1, @Field("app_id") appId: String): SignUpResult

    /**
     * Shares the password sign-in endpoint; the caller picks type and sends the numeric code in
     * place of a password.
     */
    @FormUrlEncoded
    @POST("users/signIn")
    suspend fun signInByCode(@Field("account") account: String, @Field("type") type: Int, @Field("code") code: Int, @Field("is_encrypt") isEncrypt: Int = 1, @Field("app_id") appId: String): SignUpResult

    /**
     * Third-party sign-in: type defaults to 4 and third_type to 1, with third_token in place of a
     * password.
     */
    @FormUrlEncoded
    @POST("users/signIn")
    suspend fun signIn(@Field("app_id") appId: String, @Field("account") account: String, @Field("third_token") thirdToken: String, @Field("type") type: Int = 4, @Field("third_type") thirdType: Int = 1, @Field("is_encrypt") isEncrypt: Int = 1): SignUpResult

    /**
     * DELETE has no form body here, so third_type, account and third_token travel as query
     * parameters.
     */
    @DELETE("users/thirdSignOut")
    suspend fun deleteThirdAccount(@Header("token") token: String, @Query("third_type") thirdType: Int, @Query("account") account: String, @Query("third_token") thirdToken: String): Result

    @PATCH("users/resetPassword")
    suspend fun resetPassword(@Query("phone") phone: String, @Query("password") password: String, @Query("code") code: Int, @Query("is_encrypt") isEncrypt: Int = 1, @Query("app_id") appId: String): Result

    @FormUrlEncoded
    @POST("users/accountExists")
    suspend fun accountExists(@Field("account") account: String, @Field("is_encrypt") isEncrypt: Int = 1, @Field("app_id") appId: String): DetectionResult

    /**
     * Unlike the other sign-in calls, sends no app_id or is_encrypt field.
     */
    @FormUrlEncoded
    @POST("users/signIn")
    suspend fun phoneLogin(@Field("access_token") accessToken: String, @Field("type") type: Int): SignUpResult

    @PATCH("users/editPassword")
    suspend fun editPassword(@Header("token") token: String, @Query("password") password: String, @Query("code") code: Int, @Query("is_encrypt") isEncrypt: Int = 1, @Query("app_id") appId: String): Result

    /**
     * userid fills the {userid} path segment; for example userid 42 requests users/42.
     */
    @DELETE("users/{userid}")
    suspend fun deleteAccount(@Path("userid") userid: Int, @Header("token") token: String, @Query("phone") phone: String, @Query("password") password: String, @Query("code") code: Int, @Query("is_encrypt") isEncrypt: Int = 1, @Query("app_id") appId: String): Result

    @PATCH("users/activePhone")
    suspend fun activePhone(@Header("token") token: String, @Query("phone") phone: String, @Query("code") code: Int, @Query("is_encrypt") isEncrypt: Int = 1, @Query("app_id") appId: String): Result

    @PATCH("users/editPhone")
    suspend fun editPhone(@Header("token") token: String, @Query("phone") phone: String, @Query("code") code: Int, @Query("is_encrypt") isEncrypt: Int = 1, @Query("app_id") appId: String): Result

    @FormUrlEncoded
    @POST("users/editVerifiedPhone")
    suspend fun editVerifiedPhone(@Header("token") token: String, @Field("phone") phone: String, @Field("code") code: Int, @Field("is_encrypt") isEncrypt: Int = 1, @Field("app_id") appId: String): Result

    /**
     * Unlike the other edit calls, the reply is parsed as UserResult.
     */
    @PATCH("users/editUserInfo")
    suspend fun editUserInfo(@Header("token") token: String, @Query("nick_name") nickName: String): UserResult
}
