/*
 * Retrofit converter factory that reads String-typed responses as text and declines every other
 * type.
 */
package app.base.net

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Gives a response body as text, whatever its content type.
 */
class LenientConverterFactory : Converter.Factory() {
    /**
     * Returning null lets Retrofit ask the next factory; use closes the body once string() has
     * read it.
     */
    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == String::class.java) Converter<ResponseBody, String> { it.use { body -> body.string() } } else null
}
