/*
 * Provides the two web APIs from one Retrofit instance, which uses the login-pay library's shared
 * HTTP client and Gson for bodies.
 */
package com.calnobex.dubbing.modules

import com.calnobex.dubbing.api.DubbingService
import com.calnobex.dubbing.api.VideoService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ApplicationComponent
import lib.login.pay.loginpaylib.user.api.RetrofitFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(ApplicationComponent::class)
object ServiceModule {

    /**
     * Built on the first provide call and reused after that; Retrofit requires the base url to end
     * with a slash.
     */
    private val retrofit by lazy {
        Retrofit.Builder().baseUrl("https://cdn.example/")
            .client(RetrofitFactory.client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    fun provideDubbingDownLoad(): DubbingService = retrofit.create(DubbingService::class.java)

    @Provides
    fun provideVideoApi(): VideoService = retrofit.create(VideoService::class.java)
}
