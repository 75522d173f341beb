/*
 * Downloads a page within ten seconds and turns each table row from the fourth onward into a
 * message object with detailNumber, detailTime and detailContent.
 */
package app.sms.parser

import app.sms.parser.api.SmsDetailParser
import com.alibaba.fastjson.JSONObject
import java.net.URL
import org.jsoup.Jsoup

class HtmlTableSmsDetailParser : SmsDetailParser {
    override fun getSmsDetailList(url: String): ArrayList<JSONObject> {
        val jsonObjectArrayList = ArrayList<JSONObject>()
        val lis = Jsoup.parse(URL(url), 10000).select("tr")
        // The first three tr elements are skipped. A row with fewer than four cells throws inside
        // the try and is dropped.
        for (i in 3 until lis.size) {
            val td = lis[i].select("td")
            val jsonObject = JSONObject()
            try {
                jsonObject.put("detailNumber", td[1].text())
                var timeStr: String = td[2].html()
                // Adding 11 skips the text diff_time(" so the cut starts at the quoted value;
                // after the next line, diff_time("abc") leaves abc.
                timeStr = timeStr.substring(timeStr.indexOf("diff_time(\"") + 11)
                timeStr = timeStr.substring(0, timeStr.indexOf("\""))
                jsonObject.put("detailTime", timeStr)
                jsonObject.put("detailContent", td[3].text())
                jsonObjectArrayList.add(jsonObject)
            } catch (e: Exception) {
            }

        }
        return jsonObjectArrayList
    }
}
