/*
 * Callback that receives the loaded number rows and a success flag.
 */
package com.landanor.freesms.presenter.contract

import com.alibaba.fastjson.JSONObject

interface SmsListView {
    fun onDataLoaded(phones: ArrayList<JSONObject>, success: Boolean)
}
