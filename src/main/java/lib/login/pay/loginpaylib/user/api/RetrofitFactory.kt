package lib.login.pay.loginpaylib.user.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    val hostRetrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://api.example/api/v1/").addConverterFactory(
                GsonConverterFactory.create()
            ).build()
    }


    val appRetrofit by lazy {
        Retrofit.Builder().baseUrl("http://app.example:18889/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
