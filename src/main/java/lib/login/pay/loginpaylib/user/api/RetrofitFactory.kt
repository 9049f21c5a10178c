/*
 * Builds one OkHttpClient and two Retrofit instances on it, each created lazily with a Gson
 * converter but a different base URL. Because both share the client, the server override in its
 * interceptor applies to every API created from either instance.
 */
package lib.login.pay.loginpaylib.user.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    /**
     * The setting dubbing.server (a base URL such as http://127.0.0.1:8080/) sends every request to
     * that server, its path kept; unset, the given URLs stay. It is read at each request, so a
     * server started later (a test's) is reached too.
     */
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val server = System.getProperty("dubbing.server")?.let { HttpUrl.get(it) }
                ?: return@addInterceptor chain.proceed(chain.request())
            // Only scheme, host and port are replaced; the query string is carried over along with
            // the path.
            val url = chain.request().url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
    }

    /**
     * The base URL ends with a slash, so relative endpoint paths are appended after api/v1/.
     */
    val hostRetrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://api.example/api/v1/").client(client).addConverterFactory(
                GsonConverterFactory.create()
            ).build()
    }


    /**
     * This base uses plain HTTP on port 18889, though the interceptor can still swap scheme, host
     * and port.
     */
    val appRetrofit by lazy {
        Retrofit.Builder().baseUrl("http://app.example:18889/").client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
