/*
 * Uses the same fromCallable, io-to-main pattern as the detail presenter, but for the source's
 * number list.
 */
package com.landanor.freesms.presenter

import app.sms.api.SmsDetailSource
import com.landanor.freesms.presenter.contract.SmsListPresenter
import com.landanor.freesms.presenter.contract.SmsListView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads the source's numbers off the main thread; any failure gives the view an empty list and
 * false.
 */
class SmsListPresenterImpl : SmsListPresenter() {
    override fun querySmsList(source: SmsDetailSource) {
        // A null list becomes an empty one with success true, and null entries drop out, so [a,
        // null, b] gives [a, b]; ArrayList matches the view's parameter type.
        Observable.fromCallable { ArrayList(source.getNumberList().orEmpty().filterNotNull()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (view as SmsListView?)?.onDataLoaded(it, true) },
                { (view as SmsListView?)?.onDataLoaded(ArrayList(), false) })
    }
}
