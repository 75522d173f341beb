/*
 * Parses the body with fastjson and compares its versionCode with AppUtil's installed code, which
 * decides between an emitting and an empty Observable.
 */
package app.base.net

import android.content.Context
import app.util.AppUtil
import com.alibaba.fastjson.JSON
import com.landanor.bestbase.bean.UpdateBean
import io.reactivex.Observable

/**
 * Reads the update server's answer: the version it offers when that is newer than the installed
 * one, else nothing.
 */
class UpdateRequester(val context: Context) {
    fun handleResponse(body: String): Observable<UpdateBean> {
        val bean = if (body.isBlank()) null else JSON.parseObject(body, UpdateBean::class.java)
        // With the installed code at 5, versionCode 6 is emitted, while 5 or lower completes
        // empty, as does a blank body or a null parse.
        return if (bean != null && bean.versionCode > AppUtil.getVersionCode(context)) Observable.just(bean)
        else Observable.empty()
    }
}
