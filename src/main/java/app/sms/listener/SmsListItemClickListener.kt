package app.sms.listener

import android.view.View
import android.view.View.OnClickListener
import com.landanor.freesms.view.SmsListActivity
import com.alibaba.fastjson.JSONObject as e_2

class SmsListItemClickListener(val adapter: SmsListActivity.MainAdapter, val jsonObject: e_2) : OnClickListener {

    override fun onClick(v: View) {
        adapter.activity.getPhone().goSmsDetail(adapter.activity, jsonObject.getString("detailUrl"))
    }
}
