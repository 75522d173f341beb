/*
 * Shows the messages for one entry: start packs a SmsDetailParser and a url into the Intent, and
 * initView adds a loading view and asks the SmsDetailPresenter to query with them. onDataLoaded
 * either swaps in the returned list or shows a network error toast, and removes the loading view
 * in both cases. MyAdapter binds each JSONObject row to three text views and always reads the list
 * through getDetails, so a replaced list is picked up on the next refresh.
 */
package com.landanor.freesms.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.landanor.freesms.R
import com.landanor.freesms.base.MBaseActivity
import app.sms.listener.SmsDetailActivityCloseListener
import app.sms.parser.api.SmsDetailParser
import com.landanor.freesms.presenter.SmsDetailPresenterImpl
import com.landanor.freesms.presenter.contract.SmsDetailPresenter
import com.landanor.freesms.presenter.contract.SmsDetailView
import com.alibaba.fastjson.JSONObject

/**
 * 短信详情页
 */
class SmsDetailActivity : MBaseActivity<SmsDetailPresenter>(), SmsDetailView {
    /**
     * Created with the activity, before the layout exists; initData attaches it to the
     * RecyclerView.
     */
    private val adapter: MyAdapter = MyAdapter()
    /**
     * Replaced, not appended to, on each successful load; it starts empty, so the adapter reports
     * zero rows until data arrives.
     */
    private var details = ArrayList<JSONObject>()

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.sms_detail_list)
    lateinit var smsDetailList: RecyclerView

    @BindView(R.id.sms_detail_content)
    lateinit var smsDetailContent: ConstraintLayout

    override fun initLayout() {
        setContentView(R.layout.activity_sms_detail_layout)
        ButterKnife.bind(this)
    }

    override fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar!!.setHomeButtonEnabled(true) // 设置返回键可用
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        supportActionBar!!.setTitle("短信列表")
        toolbar.setTitleTextColor(Color.BLACK)

        toolbar.setNavigationOnClickListener(SmsDetailActivityCloseListener(this@SmsDetailActivity))
        // The loading view is added before the query so that it covers the list until onDataLoaded
        // calls hideLoading.
        addLoadingView(smsDetailContent)

        // 查询短信列表
        // Both extras come from start(). The cast throws if "smsDetail" is missing. getStringExtra
        // gives null when "url" is absent, and null is passed on unchanged.
        val detail = intent.getSerializableExtra("smsDetail") as SmsDetailParser
        val url = intent.getStringExtra("url")
        presenter.querySmsDetail(detail,url)
    }

    @SuppressLint("WrongConstant")
    override fun initData() {
        smsDetailList.adapter = adapter
        val layoutManager = LinearLayoutManager(this, OrientationHelper.VERTICAL, false)
        smsDetailList.layoutManager = layoutManager
        // The WrongConstant suppression covers the OrientationHelper constant.
        layoutManager.orientation = RecyclerView.VERTICAL
        smsDetailList.addItemDecoration(DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL))
        smsDetailList.itemAnimator = DefaultItemAnimator()
    }

    fun getDetails() = details

    override fun createPresenter(): SmsDetailPresenter {
        return SmsDetailPresenterImpl()
    }

    override fun onDataLoaded(details: ArrayList<JSONObject>, success: Boolean) {
        if (success) {
            // Assigning the new list is enough because MyAdapter reads the field through
            // getDetails each time; notifyDataSetChanged then redraws every row.
            this.details = details
            adapter.notifyDataSetChanged()
        } else {
            showToast("网络错误，请重试！")
        }
        // Runs on success and on failure alike, so a failed query never leaves the loading view
        // up.
        hideLoading()
    }

    inner class MViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val numberView:TextView = itemView.findViewById(R.id.detailNumber)

        val timeView: TextView = itemView.findViewById(R.id.detailTime)

        val contentView: TextView = itemView.findViewById(R.id.detailContent)

    }

    inner class MyAdapter : RecyclerView.Adapter<MViewHolder>() {
        override fun onBindViewHolder(holder: MViewHolder, p:Int) {
            // p always lies in 0 until getItemCount, which is the size of this same list.
            val detail = getDetails()[p]

            // Rows are read by the keys detailNumber, detailTime and detailContent; fastjson's
            // getString gives null for a missing key.
            holder.numberView.text=detail.getString("detailNumber")
            holder.timeView.text=detail.getString("detailTime")
            holder.contentView.text=detail.getString("detailContent")
        }

        override fun getItemCount(): Int {
            return getDetails().size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sms_detail,parent,false)

            return MViewHolder(view)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String, detail: SmsDetailParser) {
            val intent = Intent(context, SmsDetailActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("smsDetail", detail)
            context.startActivity(intent)
        }
    }
}
