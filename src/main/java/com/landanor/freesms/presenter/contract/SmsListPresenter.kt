/*
 * Presenter contract for loading the numbers offered by one SmsDetailSource.
 */
package com.landanor.freesms.presenter.contract

import app.sms.api.SmsDetailSource
import core.lib.common.mvp.base.BasePresenter

abstract class SmsListPresenter : BasePresenter() {
    abstract fun querySmsList(source: SmsDetailSource)
}
