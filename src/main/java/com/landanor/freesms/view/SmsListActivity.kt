/*
 * Lists phone numbers for one source: start serializes a SmsDetailSource into the Intent, initData
 * reads it back into phone, and initView adds a loading view and asks the SmsListPresenter for
 * that source's list. onDataLoaded appends the result to phones or shows a network error toast,
 * and removes the loading view either way. MainAdapter binds each JSONObject row, loads an
 * optional icon, and gives every row a SmsListItemClickListener built from the adapter and that
 * row.
 */
package com.landanor.freesms.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import core.lib.common.util.ActivityHolder
import com.landanor.freesms.R
import com.landanor.freesms.base.MBaseActivity
import app.sms.listener.SmsListCloseListener
import app.sms.listener.SmsListItemClickListener
import app.sms.api.SmsDetailSource
import com.landanor.freesms.presenter.SmsListPresenterImpl
import com.landanor.freesms.presenter.contract.SmsListPresenter
import com.landanor.freesms.presenter.contract.SmsListView
import com.alibaba.fastjson.JSONObject

/**
 * 号码列表页
 */
class SmsListActivity : MBaseActivity<SmsListPresenter>(), SmsListView {
    /**
     * Only ever grows: each successful load appends, so a second load keeps the earlier rows and
     * adds the new ones after them.
     */
    private var phones: ArrayList<JSONObject> = ArrayList()
    private val adapter: MainAdapter = MainAdapter()
    /**
     * Set in initData and read in initView, so initData must run first, or reading the lateinit
     * field throws.
     */
    private lateinit var phone: SmsDetailSource

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.phone_number_list)
    lateinit var phoneNumberList: RecyclerView

    @BindView(R.id.sms_lit_content)
    lateinit var smsListContent: ConstraintLayout

    override fun initLayout() {
        setContentView(R.layout.activity_smslist_layout)
        ButterKnife.bind(this)
    }

    override fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar!!.setHomeButtonEnabled(true) // 设置返回键可用
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        supportActionBar!!.setTitle("号码列表")
        toolbar.setTitleTextColor(Color.BLACK)

        toolbar.setNavigationOnClickListener(SmsListCloseListener(this@SmsListActivity))
        addLoadingView(smsListContent)

        // 查询短信列表
        presenter.querySmsList(phone)
    }

    override fun initData() {
        phone = intent.getSerializableExtra("phone") as SmsDetailSource
    }

    override fun createPresenter() = SmsListPresenterImpl()

    @SuppressLint("WrongConstant")
    override fun initListener() {
        // The adapter is attached here rather than in initData, which this activity uses only to
        // read the Intent.
        phoneNumberList.adapter = adapter
        val layoutManager = LinearLayoutManager(this, OrientationHelper.VERTICAL, false)
        phoneNumberList.layoutManager = layoutManager
        // The WrongConstant suppression covers the OrientationHelper constant.
        layoutManager.orientation = RecyclerView.VERTICAL
        phoneNumberList.addItemDecoration(DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL))
        phoneNumberList.itemAnimator = DefaultItemAnimator()
    }

    override fun onDataLoaded(phones: ArrayList<JSONObject>, success: Boolean) {
        if (success) {
            // addAll copies into the existing list, so the adapter, which reads phones through
            // getPhones, shows the new rows after notifyDataSetChanged.
            this.phones.addAll(phones)
            adapter.notifyDataSetChanged()
        } else {
            showToast("网络错误，请重试！")
        }
        hideLoading()
    }

    inner class MViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val numberView:TextView = itemView.findViewById(R.id.number)

        val detailView:TextView = itemView.findViewById(R.id.detail)

        val iconView:ImageView = itemView.findViewById(R.id.gjImg)

        val rootView:View= itemView

    }

    inner class MainAdapter : RecyclerView.Adapter<MViewHolder>() {
        /**
         * Exposes the outer activity through the adapter, and the adapter is the object each row's
         * listener receives.
         */
        val activity = this@SmsListActivity

        override fun onBindViewHolder(holder:MViewHolder, p:Int) {
            val phoneDetail = getPhones()[p]
            // Rows use the keys html, number and gjUrl.
            holder.detailView.text=phoneDetail.getString("html")
            holder.numberView.text=phoneDetail.getString("number")

            val gjUrl = phoneDetail.getString("gjUrl")
            if (gjUrl != "") { // 判断是否有图标，没有则不显示
                ActivityHolder.getInstance().loadImage(gjUrl,holder.iconView)
            }
            // A new listener is attached on every bind, so a recycled row view always carries the
            // JSONObject of the row it now shows.
            holder.rootView.setOnClickListener(SmsListItemClickListener(this,phoneDetail))
        }

        override fun getItemCount(): Int {
            return getPhones().size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_smslist_layout,parent,false)

            return MViewHolder(view)
        }
    }

    fun getPhones() = phones

    fun getPhone() = phone

    companion object {
        @JvmStatic
        fun start(context: Context, phone: SmsDetailSource) {
            val intent = Intent(context, SmsListActivity::class.java)
            // The source travels as an extra under the key phone, and initData reads it back with
            // a cast that throws if the extra is missing.
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }
    }
}
