/*
 * Declares a Retrofit call that downloads any absolute URL as a streamed, unbuffered response
 * body.
 */
package com.calnobex.dubbing.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DubbingService {

    @Streaming
    @GET
    suspend fun downDubbing(@Url url :String): ResponseBody
}
