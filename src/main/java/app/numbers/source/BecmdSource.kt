/*
 * Fetches the site's home page and turns each block-level card into a JSONObject row with
 * detailUrl, number, gjUrl and html keys, keeping page order. Opening a number passes its detail
 * URL to SmsDetailActivity with a new HtmlTableSmsDetailParser.
 */
package app.numbers.source

import android.content.Context
import com.alibaba.fastjson.JSONObject
import app.sms.api.SmsDetailSource
import app.sms.parser.HtmlTableSmsDetailParser
import com.landanor.freesms.view.SmsDetailActivity
import org.jsoup.Jsoup
import org.jsoup.select.Elements
import java.net.URL

/**
 * Each source scrapes one site's listing into JSONObject rows and opens details with the parser
 * that matches that site's detail page.
 */
class BecmdSource : SmsDetailSource {
    override fun getNumberList(): ArrayList<JSONObject?>? {
        // This is a blocking HTTP fetch with a 10000 ms timeout, and Android refuses network I/O
        // on the main thread.
        val elements: Elements = Jsoup.parse(URL("https://www.becmd.com/"), 10000)
            .getElementsByClass("col-md-5")
        val list = ArrayList<JSONObject?>()

        for (element in elements) {
            if (!element.isBlock) {
                continue
            }
            val a = element.selectFirst("a") ?: continue
            val numberUrl = a.attr("href")
            // Cards without an anchor were skipped above, but a missing h2, img or h6 throws here
            // and no list is returned at all.
            val number = element.selectFirst("a h2")!!.text()
            val gjUrl = element.selectFirst("a h2 img")!!.attr("src")
            val html = element.selectFirst("h6")!!.text()
            val numberMap = JSONObject()
            numberMap["detailUrl"] = "https://www.becmd.com/$numberUrl"
            numberMap["number"] = number
            numberMap["gjUrl"] = gjUrl
            numberMap["html"] = html

            list.add(numberMap)
        }

        return list
    }

    override fun goSmsDetail(context: Context, url: String) {
        SmsDetailActivity.start(context, url, HtmlTableSmsDetailParser())
    }
}
