/*
 * Home screen with two cards and two channel lists, one pair for domestic numbers and one for
 * overseas numbers. initViews binds the views with ButterKnife, initData gives the lists fixed
 * label arrays, and initListeners gives each card and list a click listener built from a numeric
 * index and this fragment.
 */
package com.landanor.freesms.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import androidx.cardview.widget.CardView
import butterknife.BindView
import butterknife.ButterKnife
import com.landanor.freesms.R
import com.landanor.freesms.base.MBaseFragment
import unnamed.ListItemClickListener
import unnamed.ViewClickListener

class IndexFragment : MBaseFragment<Any?>() {
    @BindView(R.id.abroad)
    lateinit var abroad: CardView

    @BindView(R.id.domestic)
    lateinit var domestic: CardView

    @BindView(R.id.abroad_img)
    lateinit var abroadImg: ImageView

    @BindView(R.id.domestic_img)
    lateinit var domesticImg: ImageView

    @BindView(R.id.domestic_list)
    lateinit var domesticList: ListView

    @BindView(R.id.abroad_list)
    lateinit var abroadList: ListView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_index, container, false)
    }

    override fun initViews() {
        // Stores the Unbinder in the inherited unbinder field. Until this bind runs, the lateinit
        // views stay uninitialized and any access throws.
        unbinder = ButterKnife.bind(this, rootView)

        abroad.setTag(false)
        domestic.setTag(false)
    }

    override fun initData() {
        // 国内接码
        val domesticDataList = arrayOf("渠道一", "渠道二", "渠道三(不稳定)")
        // List positions 0 to 2 map to these labels in array order. simple_list_item_1 shows each
        // label as one line of text.
        val domesticAdapter =
            ArrayAdapter<Any>(
                context!!,
                android.R.layout.simple_list_item_1,
                domesticDataList
            )
        domesticList.setAdapter(domesticAdapter)
        domesticAdapter.notifyDataSetChanged()
        // 国外接码
        val abroadDataList = arrayOf("渠道一", "渠道二")
        val abroadAdapter =
            ArrayAdapter<Any>(context!!, android.R.layout.simple_list_item_1, abroadDataList)
        abroadList.setAdapter(abroadAdapter)
        abroadAdapter.notifyDataSetChanged()
    }

    override fun initListeners() {
        abroad.setOnClickListener(ViewClickListener(0, this))
        domestic.setOnClickListener(ViewClickListener(1, this))
        // Indices differ between cards and lists: the abroad card uses 0 but the abroad list uses
        // 1, and the domestic card uses 1 but the domestic list uses 0.
        domesticList.setOnItemClickListener(ListItemClickListener(0, this))
        abroadList.setOnItemClickListener(ListItemClickListener(1, this))
    }
}
