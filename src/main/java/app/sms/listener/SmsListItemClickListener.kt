/*
 * On a row tap, the activity's current source from getPhone opens the detailUrl stored in that
 * row's JSON object.
 */
package app.sms.listener

import android.view.View
import android.view.View.OnClickListener
import com.landanor.freesms.view.SmsListActivity
import com.alibaba.fastjson.JSONObject

class SmsListItemClickListener(val adapter: SmsListActivity.MainAdapter, val jsonObject: JSONObject) : OnClickListener {

    override fun onClick(v: View) {
        adapter.activity.getPhone().goSmsDetail(adapter.activity, jsonObject.getString("detailUrl"))
    }
}
