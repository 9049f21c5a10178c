/*
 * Declares two Koin modules: apiModule builds Retrofit service interfaces as singletons, and
 * viewModelModule builds view models whose constructor arguments are resolved by type through
 * get(). Both modules must be loaded into one Koin container started with an Android context,
 * because several view models read androidContext().packageName.
 */
@file:JvmName("ModuleKt")

package lib.login.pay.loginpaylib.module

import lib.login.pay.loginpaylib.user.AppInfoViewModel
import lib.login.pay.loginpaylib.user.active.ActiveViewModel
import lib.login.pay.loginpaylib.user.api.AppApi
import lib.login.pay.loginpaylib.user.api.GoodsApi
import lib.login.pay.loginpaylib.user.api.RetrofitFactory
import lib.login.pay.loginpaylib.user.api.UserApi
import lib.login.pay.loginpaylib.user.deleteaccount.DeleteViewModel
import lib.login.pay.loginpaylib.user.forget.ForgetViewModel
import lib.login.pay.loginpaylib.user.login.LoginViewModel
import lib.login.pay.loginpaylib.user.pay.PayViewModel
import lib.login.pay.loginpaylib.user.regitster.RegisterViewModel
import lib.login.pay.loginpaylib.user.userinfo.UserInfoViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each API is created once per container; UserApi and GoodsApi share hostRetrofit, while AppApi
 * uses appRetrofit.
 */
val apiModule = module {
    single { RetrofitFactory.hostRetrofit.create(UserApi::class.java) }
    single { RetrofitFactory.hostRetrofit.create(GoodsApi::class.java) }
    single { RetrofitFactory.appRetrofit.create(AppApi::class.java) }
}

val viewModelModule = module {
    viewModel {
        UserInfoViewModel(get())
    }

    viewModel {
        LoginViewModel(androidContext().packageName, get())
    }

    viewModel {
        RegisterViewModel(androidContext().packageName, get())
    }

    viewModel {
        ForgetViewModel(androidContext().packageName, get())
    }

    viewModel {
        DeleteViewModel(androidContext().packageName, get())
    }

    viewModel {
        ActiveViewModel(androidContext().packageName, get())
    }

    viewModel {
        // Each get() resolves by its parameter type, so every parameter needs a matching
        // definition or creation fails at runtime.
        PayViewModel(get(), get())
    }

    viewModel {
        AppInfoViewModel(androidContext().packageName, get(), get())
    }
}
