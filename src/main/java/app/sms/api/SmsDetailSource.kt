package app.sms.api

import android.content.Context
import com.alibaba.fastjson.JSONObject as e_2
import java.io.Serializable
import java.net.MalformedURLException

interface SmsDetailSource: Serializable {

    @Throws(MalformedURLException::class)
    fun getNumberList(): ArrayList<e_2?>?

    fun goSmsDetail(context: Context, url: String)
}
