/*
 * Scrapes the listing's down-content blocks into JSONObject rows over plain HTTP with a 2000 ms
 * timeout. Details open with a JsonSmsDetailParser.
 */
package app.numbers.source

import android.content.Context
import com.alibaba.fastjson.JSONObject
import app.sms.api.SmsDetailSource
import app.sms.parser.JsonSmsDetailParser
import com.landanor.freesms.view.SmsDetailActivity
import org.jsoup.Jsoup
import org.jsoup.select.Elements
import java.net.MalformedURLException
import java.net.URL

class SmszkSource : SmsDetailSource {
    @Throws(MalformedURLException::class)
    override fun getNumberList(): ArrayList<JSONObject?>? {
        val list = ArrayList<JSONObject?>()

        val elements: Elements = Jsoup.parse(URL("http://www.smszk.com"), 2000)
            .getElementsByClass("down-content")
        for (element in elements) {
            // The last anchor in a block supplies the detail link. A block with no anchor makes
            // last() return null, and the !! throws.
            val href = element.select("a").last()!!.attr("href")
            val number = element.select("h4").text()
            val html = element.select("span").text()
            val numberMap = JSONObject()
            numberMap["detailUrl"] = "http://www.smszk.com$href"
            numberMap["number"] = number
            // No gjUrl key is written, so readers of that key get null for these rows.
            numberMap["html"] = html
            list.add(numberMap)
        }

        return list
    }

    override fun goSmsDetail(context: Context, url: String) {
        SmsDetailActivity.start(context, url, JsonSmsDetailParser())
    }
}
