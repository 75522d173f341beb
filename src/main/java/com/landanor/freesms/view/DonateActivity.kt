/*
 * Presenter-less activity that only shows the donate layout and is opened through start.
 */
package com.landanor.freesms.view

import android.content.Context
import android.content.Intent
import com.landanor.bestbase.base.BaseActivity
import com.landanor.freesms.R
import core.lib.common.mvp.base.BasePresenter

/**
 * 捐赠页
 */
class DonateActivity : BaseActivity<BasePresenter?>() {

    override fun initLayout() {
        // BaseActivity.onCreate calls this before initData.
        setContentView(R.layout.activity_donate)
    }

    override fun initData() {
    }

    /**
     * Returning null makes BaseActivity skip both attachView and detachView.
     */
    override fun createPresenter(): BasePresenter? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DonateActivity::class.java))
        }
    }
}
