/*
 * Process-wide holder for an OkHttp client builder, with an interceptor step that forwards each
 * request unchanged.
 */
package app.base.client

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * The client builder shared by the app's Retrofit requests.
 */
object HttpClientHolder {
    var clientBuilder: OkHttpClient.Builder? = null

    fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
