/*
 * Presenter contract for loading one number's messages from a url with a given parser.
 */
package com.landanor.freesms.presenter.contract

import app.sms.parser.api.SmsDetailParser
import core.lib.common.mvp.base.BasePresenter

abstract class SmsDetailPresenter : BasePresenter() {
    abstract fun querySmsDetail(parser: SmsDetailParser, url: String?)
}
