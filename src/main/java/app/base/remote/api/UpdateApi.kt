/*
 * Retrofit GET whose @Url replaces the base URL and whose maps become query parameters and
 * headers; its String result needs a converter that yields String.
 */
package app.base.remote.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface UpdateApi {
    @GET
    fun checkUpdate(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Observable<String>
}
