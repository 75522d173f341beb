/*
 * Wraps the blocking parser call in fromCallable on an io scheduler and hands the outcome to the
 * attached SmsDetailView on the main thread.
 */
package com.landanor.freesms.presenter

import app.sms.parser.api.SmsDetailParser
import com.landanor.freesms.presenter.contract.SmsDetailPresenter
import com.landanor.freesms.presenter.contract.SmsDetailView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads the messages of one number off the main thread; any failure gives the view an empty list
 * and false.
 */
class SmsDetailPresenterImpl : SmsDetailPresenter() {
    override fun querySmsDetail(parser: SmsDetailParser, url: String?) {
        // A null url makes url!! throw inside the callable, so it reaches the error branch (an
        // empty list and false); a detached, null view drops the result.
        Observable.fromCallable { parser.getSmsDetailList(url!!) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (view as SmsDetailView?)?.onDataLoaded(it, true) },
                { (view as SmsDetailView?)?.onDataLoaded(ArrayList(), false) })
    }
}
