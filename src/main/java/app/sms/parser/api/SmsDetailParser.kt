/*
 * Blocking fetch of one number's messages, which SmsDetailPresenterImpl runs on an io thread.
 */
package app.sms.parser.api

import com.alibaba.fastjson.JSONObject
import java.io.Serializable

/**
 * Reads the messages of one number from its detail page.
 */
interface SmsDetailParser : Serializable {
    fun getSmsDetailList(url: String): ArrayList<JSONObject>
}
