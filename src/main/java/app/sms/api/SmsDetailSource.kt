/*
 * Contract for a number source: getNumberList returns entries or null, and goSmsDetail opens one
 * detail url.
 */
package app.sms.api

import android.content.Context
import com.alibaba.fastjson.JSONObject
import java.io.Serializable
import java.net.MalformedURLException

interface SmsDetailSource: Serializable {

    @Throws(MalformedURLException::class)
    fun getNumberList(): ArrayList<JSONObject?>?

    fun goSmsDetail(context: Context, url: String)
}
