/*
 * Shows an available update: initData casts the updateBean extra to UpdateBean and fills the name
 * and details views from it. Clicks on the button go to an UpdateClickListener, which can read the
 * bean back through getUpdateBean. No presenter is created.
 */
package com.landanor.freesms.view

import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.landanor.bestbase.bean.UpdateBean
import core.lib.common.mvp.base.BasePresenter
import com.landanor.freesms.R
import com.landanor.freesms.base.MBaseActivity
import app.sms.listener.UpdateClickListener

/**
 * 更新提示页面
 */
class UpdateActivity : MBaseActivity<BasePresenter?>() {

    @BindView(R.id.update_detail)
    lateinit var updateDetail: TextView

    @BindView(R.id.update_name)
    lateinit var updateName: TextView

    @BindView(R.id.update_but)
    lateinit var updateBut: Button
    private lateinit var updateBean: UpdateBean

    override fun initLayout() {
        setContentView(R.layout.activity_update_layout)
        ButterKnife.bind(this)
    }

    override fun initData() {
        // The views are filled here, so ButterKnife.bind in initLayout must already have run; a
        // missing extra makes the cast throw.
        updateBean = intent.getSerializableExtra("updateBean") as UpdateBean
        updateDetail.text = updateBean.versionInfo
        updateName.text = updateBean.versionName
    }

    override fun createPresenter(): BasePresenter? {
        onPresenterReady()
        return null
    }

    fun getUpdateBean() = updateBean

    fun onPresenterReady() {
    }

    override fun initListener() {
        updateBut.setOnClickListener(UpdateClickListener(this@UpdateActivity))
    }
}
