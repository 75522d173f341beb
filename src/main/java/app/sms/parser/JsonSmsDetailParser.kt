/*
 * Fetches the messages for one number by posting a form and reading the JSON reply. Each entry of
 * the reply's rows array is mapped onto the detailNumber, detailTime and detailContent keys that
 * the other parsers also produce.
 */
package app.sms.parser

import app.sms.parser.api.SmsDetailParser
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.util.Date
import org.jsoup.Connection
import org.jsoup.helper.HttpConnection

class JsonSmsDetailParser : SmsDetailParser {
    override fun getSmsDetailList(url: String): ArrayList<JSONObject> {
        val jsonObjectArrayList = ArrayList<JSONObject>()
        val datas = HashMap<String, String>()
        datas["_search"] = "false"
        datas["nd"] = Date().time.toString()
        datas["rows"] = "50"
        datas["page"] = "1"
        datas["sidx"] = "id"
        datas["sord"] = "desc"
        // Only the last 11 characters of url are sent as num; a url shorter than that makes
        // substring throw.
        val realUrl = url.substring(url.length - 11)

        // The POST waits at most two seconds, and network or parse errors are not caught here, so
        // they reach the caller.
        val html = HttpConnection.connect("http://www.smszk.com/smslist/list.php?num=$realUrl")
            .timeout(2000).data(
                datas
            ).method(Connection.Method.POST).execute().body()

        val jsonObject = JSON.parseObject(html)
        val arr = jsonObject.getJSONArray("rows")
        for (i in 0 until arr.size) {
            val obj = arr.getJSONObject(i)
            val jobj = JSONObject()
            jobj.put("detailNumber", obj.getString("phonenum"))
            jobj.put("detailTime", obj.getString("time"))
            jobj.put("detailContent", obj.getString("nr"))
            jsonObjectArrayList.add(jobj)
        }
        return jsonObjectArrayList
    }
}
