/*
 * Scrapes the numbers page, with a 30000 ms timeout, into JSONObject rows. Each row takes its
 * number and flag image from the h3 and its preview from the first paragraph. Details open with a
 * TbodyColumnOrderSmsDetailParser.
 */
package app.numbers.source

import android.content.Context
import com.alibaba.fastjson.JSONObject
import app.sms.api.SmsDetailSource
import app.sms.parser.TbodyColumnOrderSmsDetailParser
import com.landanor.freesms.view.SmsDetailActivity
import org.jsoup.Jsoup
import org.jsoup.select.Elements
import java.net.MalformedURLException
import java.net.URL

class TrashMobileSource : SmsDetailSource {
    @Throws(MalformedURLException::class)
    override fun getNumberList(): ArrayList<JSONObject?>? {
        val list = ArrayList<JSONObject?>()

        val elements: Elements = Jsoup.parse(URL("https://zh.mytrashmobile.com/numbers"), 30000)
            .getElementsByClass("callout success")
        for (element in elements) {
            val h3 = element.selectFirst("h3")
            val td2 = element.select("td").last()
            val numberMap = JSONObject()
            // The href in the last table cell is stored as-is, with no site prefix, unlike the
            // other sources. A missing td, a, h3, img or p throws and aborts the list.
            numberMap["detailUrl"] = td2!!.selectFirst("a")!!.attr("href")
            numberMap["number"] = h3!!.text()
            numberMap["gjUrl"] = h3.selectFirst("img")!!.attr("src")
            numberMap["html"] = element.select("p").first()!!.text()

            list.add(numberMap)
        }

        return list
    }

    override fun goSmsDetail(context: Context, url: String) {
        SmsDetailActivity.start(context, url, TbodyColumnOrderSmsDetailParser())
    }
}
