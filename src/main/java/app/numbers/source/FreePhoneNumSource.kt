/*
 * Scrapes one listing page of numbers into JSONObject rows and opens details with a
 * TbodySmsDetailParser. The gjUrl key is always the empty string for these rows.
 */
package app.numbers.source

import android.content.Context
import com.alibaba.fastjson.JSONObject
import app.sms.api.SmsDetailSource
import app.sms.parser.TbodySmsDetailParser
import com.landanor.freesms.view.SmsDetailActivity
import org.jsoup.Jsoup
import java.net.MalformedURLException
import java.net.URL

class FreePhoneNumSource : SmsDetailSource {
    @Throws(MalformedURLException::class)
    override fun getNumberList(): ArrayList<JSONObject?>? {
        val list = ArrayList<JSONObject?>()

        // The timeout is 50000 ms, the longest of these sources.
        val elements = Jsoup.parse(URL("https://ch.freephonenum.com/us"), 50000)
            .getElementsByClass("col-lg-3")
        for (element in elements) {
            val a = element.selectFirst("a") ?: continue
            val numberUrl = a.attr("href")
            val divList = a.select("div")
            // The anchor's first div holds the number and its third holds the preview text. An
            // anchor with fewer than three divs throws IndexOutOfBoundsException, which aborts the
            // whole list.
            val number = divList[0].text()
            val html = divList[2].text()
            val numberMap = JSONObject()
            numberMap["detailUrl"] = "https://ch.freephonenum.com/us$numberUrl"
            numberMap["number"] = number
            numberMap["gjUrl"] = ""
            numberMap["html"] = html

            list.add(numberMap)
        }

        return list
    }

    override fun goSmsDetail(context: Context, url: String) {
        SmsDetailActivity.start(context, url, TbodySmsDetailParser())
    }
}
