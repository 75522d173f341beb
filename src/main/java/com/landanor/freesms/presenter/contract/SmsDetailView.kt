/*
 * Callback that receives parsed messages and whether loading succeeded.
 */
package com.landanor.freesms.presenter.contract

import com.alibaba.fastjson.JSONObject

interface SmsDetailView {
    fun onDataLoaded(details: ArrayList<JSONObject>, success: Boolean)
}
