package app.sms.parser

import app.sms.parser.api.SmsDetailParser
import com.alibaba.fastjson.JSONObject as e_2
import java.net.URL
import java.util.ArrayList
import org.jsoup.Jsoup

class TbodyNullCheckSmsDetailParser : SmsDetailParser {
    override fun getSmsDetailList(url: String): ArrayList<e_2> {
        val jsonObjectArrayList = ArrayList<e_2>()
        val lis = Jsoup.parse(URL(url), 30000).select("tbody tr")
        for (li in lis) {
            val td = li.select("td")
            // A spanning or empty-result row has fewer cells and holds no message.
            if (td.size < 4) continue
            val jsonObject = e_2()
            jsonObject.put("detailNumber", td[1].text())
            jsonObject.put("detailTime", td[3].text())
            jsonObject.put("detailContent", td[2].text())
            jsonObjectArrayList.add(jsonObject)
        }
        return jsonObjectArrayList
    }
}
