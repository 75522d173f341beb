/*
 * Reads every tbody row of the page, fetched with a 30 second timeout, into a message object. Rows
 * with fewer than four cells are skipped.
 */
package app.sms.parser

import app.sms.parser.api.SmsDetailParser
import com.alibaba.fastjson.JSONObject
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import org.jsoup.Jsoup

class TbodyColumnOrderSmsDetailParser : SmsDetailParser {
    @Throws(MalformedURLException::class)
    override fun getSmsDetailList(url: String): ArrayList<JSONObject> {
        val jsonObjectArrayList = ArrayList<JSONObject>()
        val lis = Jsoup.parse(URL(url), 30000).select("tbody tr")
        for (li in lis) {
            val td = li.select("td")
            // A spanning or empty-result row has fewer cells and holds no message.
            if (td.size < 4) continue
            val jsonObject = JSONObject()
            // Cells 1, 2 and 3 hold the time, number and content in that order; cell 0 is never
            // read.
            jsonObject.put("detailNumber", td[2].text())
            jsonObject.put("detailTime", td[1].text())
            jsonObject.put("detailContent", td[3].text())
            jsonObjectArrayList.add(jsonObject)
        }
        return jsonObjectArrayList
    }
}
