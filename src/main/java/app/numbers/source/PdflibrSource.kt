/*
 * Reads the page count from the home page's pagination, then fetches every listing page in turn
 * and gathers all cards into one list. That makes the page count plus one requests, each with a
 * 2000 ms timeout. Any failed request or parse aborts the whole result.
 */
package app.numbers.source

import android.content.Context
import com.alibaba.fastjson.JSONObject
import app.sms.api.SmsDetailSource
import app.sms.parser.TbodyNullCheckSmsDetailParser
import com.landanor.freesms.view.SmsDetailActivity
import org.jsoup.Jsoup
import java.net.MalformedURLException
import java.net.URL

class PdflibrSource : SmsDetailSource {
    @Throws(MalformedURLException::class)
    override fun getNumberList(): ArrayList<JSONObject?>? {
        val list = ArrayList<JSONObject?>()

        val pageNumberList =
            Jsoup.parse(URL("https://www.pdflibr.com"), 2000).select("li")
        // The second-to-last pagination item holds the page count
        val totalPage =
            pageNumberList[pageNumberList.size - 2].select("a").text().toInt()

        for (i in 1..totalPage) {
            val elements =
                Jsoup.parse(URL("https://www.pdflibr.com/?page=$i"), 2000)
                    .getElementsByClass("container-fluid").select(".container")
            for (element in elements) {
                val divList = element.select("div")
                // Containers with fewer than three divs are not read as cards.
                if (divList.size < 3) {
                    continue
                }
                val info = divList[0]
                val top = divList[1]
                val a = element.selectFirst("a")
                val numberUrl = a!!.attr("href")
                val number = info.selectFirst("h3")!!.text()
                val gjUrl = info.selectFirst("source")!!.attr("srcset")
                var html = ""
                val pList = element.select("p")
                // The two paragraphs are joined by a newline only when exactly two exist, and any
                // other count leaves the preview empty.
                if (pList.size == 2) {
                    html = pList[0].text() + "\n" + pList[1].text()
                }
                val numberMap = JSONObject()
                numberMap["detailUrl"] = "https://www.pdflibr.com$numberUrl"
                numberMap["number"] = number
                numberMap["gjUrl"] = gjUrl
                numberMap["html"] = html

                list.add(numberMap)
            }
        }

        return list
    }

    override fun goSmsDetail(context: Context, url: String) {
        SmsDetailActivity.start(context, url, TbodyNullCheckSmsDetailParser())
    }
}
