/*
 * Shows a grid of integral items fetched from the integral list request, filtered by a type, a
 * min/max range and a sort order kept in fields. Each filter change updates its field and calls
 * initData, which sends all four values as request parameters. initBean then applies the parsed
 * IntegralBean to the balance label, the type list, the grid and the empty-state panels. One
 * drop-down list, rvType, serves both the type and the range pickers by swapping its adapter, and
 * a tap on the app bar or the dimmed background closes it. onResume refreshes only the balance,
 * and only after a first load has set it.
 */
package com.vallevia.ip.integral

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.vallevia.ip.R
import com.vallevia.ip.base.BaseActivity
import com.vallevia.ip.bean.IntegralBean
import com.vallevia.ip.databinding.ActivityIntegralBinding
import com.vallevia.ip.integral.adapter.IntegralAdapter
import com.vallevia.ip.integral.adapter.IntegralTypeAdapter
import com.vallevia.ip.net.JavaHttpRequest
import com.vallevia.ip.net.callback.BaseResponse
import com.vallevia.ip.net.callback.HttpCallback

class IntegralActivity : BaseActivity(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_integral
    }

    /**
     * Assigned in onCreate before initView runs, so every listener and callback below can reach
     * the views through it.
     */
    private lateinit var binding: ActivityIntegralBinding
    private lateinit var adapter: IntegralAdapter
    /**
     * An empty string sends no type filter; otherwise it holds the id of the chosen item from
     * typeList.
     */
    private var type = ""
    private lateinit var typeAdapter: IntegralTypeAdapter
    private var typeList = arrayListOf<IntegralBean>()
    /**
     * Range bounds are sent as strings, and an empty value leaves that side open; the last range,
     * for example, sends min "10001" with an empty max.
     */
    private var max = ""
    private var min = ""
    private lateinit var rangeAdapter: IntegralTypeAdapter
    private var rangeList = arrayListOf<IntegralBean>()
    /**
     * Toggled between "asc" and "desc" by the tv_soft button and sent with every initData request.
     */
    private var order = "asc"
    /**
     * Stays -1 until the first successful initData, and onResume reads that value to decide
     * whether a balance refresh is needed.
     */
    private var myIntegral = -1
    /**
     * Assigned only in initData's success callback, just before initBean reads it, so initBean
     * must not run earlier.
     */
    private lateinit var bean:IntegralBean
    /**
     * Sends an empty parameter map and uses only the integral field of the reply. It skips the
     * label and grid update when the balance is unchanged, and it ignores failures.
     */
    private fun getIntegral() {
        val hashMap = HashMap<String, Any>()
        JavaHttpRequest.getIntegralList(hashMap, object : HttpCallback<IntegralBean>() {
            override fun onSuccess(response: BaseResponse<IntegralBean>?) {
                // This local shadows the field, so the list shown by initBean is left as it was.
                val bean = JSON.parseObject(response!!.data, IntegralBean::class.java)
                if (myIntegral != bean.integral) {
                    this@IntegralActivity.myIntegral = bean.integral
                    binding.tvMineIntegral.text = "当前积分："+myIntegral
                    // The grid adapter receives the new balance and is fully redrawn so every cell
                    // reflects it.
                    adapter.integral = myIntegral
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onFailed(error: Int, message: String) {

            }

        })
    }
    /**
     * Stays true until some load returns a non-empty list and is never reset afterwards; it
     * chooses which empty-state panel is shown.
     */
    private var isFirst = true
    private fun initBean() {
        myIntegral = bean.integral
        binding.tvMineIntegral.text = "当前积分："+myIntegral
        // The type list is built once, from a chosen "全部类型" entry followed by the server's types.
        // Later loads skip this so the current choice survives, but the first response must carry
        // a non-null type list.
        if (ObjectUtils.isEmpty(typeList)) {
            val bean = IntegralBean()
            bean.name = "全部类型"
            bean.choose = true
            typeList.add(bean)
            typeList.addAll(this.bean.type!!)
            typeAdapter.setNewData(typeList)
        }
        adapter.integral = myIntegral
        adapter.setNewData(bean.list)
        // With no items on the very first load, the filter bar is hidden and llNone is shown. Once
        // data has appeared, an empty result keeps the filters visible and shows llEmpty instead,
        // so the user can widen the filter.
        if (ObjectUtils.isEmpty(adapter.data)){
            binding.rvList.visibility = View.GONE
            if (isFirst){
                binding.rlTop.visibility = View.GONE
                binding.llNone.visibility = View.VISIBLE
                binding.llEmpty.visibility = View.GONE
            }else{
                binding.rlTop.visibility = View.VISIBLE
                binding.llEmpty.visibility = View.VISIBLE
                binding.llNone.visibility = View.GONE
            }
        }else{
            isFirst = false
            binding.llEmpty.visibility = View.GONE
            binding.llNone.visibility = View.GONE
            binding.rlTop.visibility = View.VISIBLE
            binding.rvList.visibility = View.VISIBLE
        }
    }

    /**
     * Sends the current filter fields as parameters; a failure only shows the server message and
     * leaves the grid unchanged.
     */
    private fun initData() {
        val hashMap = HashMap<String, Any>()
        hashMap["type"] = type
        hashMap["order"] = order
        hashMap["max"] = max
        hashMap["min"] = min
        JavaHttpRequest.getIntegralList(hashMap, object : HttpCallback<IntegralBean>() {
            override fun onSuccess(response: BaseResponse<IntegralBean>?) {
                bean = JSON.parseObject(response!!.data, IntegralBean::class.java)
                initBean()
            }

            override fun onFailed(error: Int, message: String) {
                ToastUtils.showShort(message)
            }

        })
    }

    private fun initView() {
        adapter = IntegralAdapter()
        // The item grid has two columns.
        binding.rvList.layoutManager = GridLayoutManager(this, 2)
        binding.rvList.adapter = adapter

        // rvType's adapter is left unset here and is assigned in onClick, depending on which
        // header opened the drop-down.
        binding.rvType.layoutManager = LinearLayoutManager(this)
        typeAdapter = IntegralTypeAdapter()
        rangeAdapter = IntegralTypeAdapter()
        // The order of rangeList entries must match the position cases in the range click listener
        // below.
        val bean = IntegralBean()
        bean.name = "全部积分"
        bean.choose = true
        rangeList.add(bean)
        val bean1 = IntegralBean()
        bean1.name = "0~1000积分"
        bean1.choose = false
        rangeList.add(bean1)
        val bean2 = IntegralBean()
        bean2.name = "1001~3000积分"
        bean2.choose = false
        rangeList.add(bean2)
        val bean3 = IntegralBean()
        bean3.name = "3001~5000积分"
        bean3.choose = false
        rangeList.add(bean3)
        val bean4 = IntegralBean()
        bean4.name = "5001~10000积分"
        bean4.choose = false
        rangeList.add(bean4)
        val bean5 = IntegralBean()
        bean5.name = "10000以上积分"
        bean5.choose = false
        rangeList.add(bean5)
        rangeAdapter.setNewData(rangeList)

        binding.ivBack.setOnClickListener(this)
        binding.tvRecord.setOnClickListener(this)
        binding.tvRule.setOnClickListener(this)
        binding.llType.setOnClickListener(this)
        binding.llIntegral.setOnClickListener(this)
        binding.tvSoft.setOnClickListener(this)
        // A press while the drop-down is open closes it and consumes the event, so the tap does
        // not also reach views underneath. Returning false in every other case lets touches pass
        // through.
        binding.appbar.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    if (binding.rvType.visibility == View.VISIBLE) {
                        binding.llType.isSelected = false
                        binding.llIntegral.isSelected = false
                        binding.rvType.visibility = View.GONE
                        binding.viewBg.visibility = View.GONE
                        return true
                    }
                }
                return false
            }
        })
        binding.viewBg.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    if (binding.rvType.visibility == View.VISIBLE) {
                        binding.llType.isSelected = false
                        binding.llIntegral.isSelected = false
                        binding.rvType.visibility = View.GONE
                        binding.viewBg.visibility = View.GONE
                        return true
                    }
                }
                return false
            }

        })
        // All choose flags are cleared first so that exactly one entry stays selected. The "all"
        // entry is recognised by its label text and maps to an empty type.
        typeAdapter.setOnItemClickListener { adapter, _, position ->
            for (data in typeAdapter.data) {
                data.choose = false
            }
            typeAdapter.getItem(position)?.choose = true
            binding.tvType.text = typeAdapter.getItem(position)?.name
            type = if (typeAdapter.getItem(position)?.name == "全部类型") {
                ""
            } else {
                typeAdapter.getItem(position)!!.id
            }
            // The filter is re-fetched first, and then the drop-down and both headers are closed.
            initData()
            binding.llType.isSelected = false
            binding.llIntegral.isSelected = false
            binding.rvType.visibility = View.GONE
            binding.viewBg.visibility = View.GONE
        }

        // Positions follow the order of the ranges added to rangeList above
        rangeAdapter.setOnItemClickListener { adapter, _, position ->
            for (data in rangeAdapter.data) {
                data.choose = false
            }
            rangeAdapter.getItem(position)?.choose = true
            binding.tvIntegral.text = rangeAdapter.getItem(position)?.name
            // For example, position 2 sets min "1001" and max "3000", while position 0 clears both
            // so no range is sent.
            when (position) {
                0 -> {
                    max = ""
                    min = ""
                }
                1 -> {
                    max = "1000"
                    min = "0"
                }
                2 -> {
                    max = "3000"
                    min = "1001"
                }
                3 -> {
                    max = "5000"
                    min = "3001"
                }
                4 -> {
                    max = "10000"
                    min = "5001"
                }
                5 -> {
                    max = ""
                    min = "10001"
                }
            }
            initData()
            binding.llType.isSelected = false
            binding.llIntegral.isSelected = false
            binding.rvType.visibility = View.GONE
            binding.viewBg.visibility = View.GONE

        }
        // Opens the detail screen with the tapped item's id and the balance currently held in
        // myIntegral.
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, IntegralDetailActivity::class.java)
            val item = adapter.getItem(position)
            intent.putExtra("id", item?.id)
            intent.putExtra("myIntegral", myIntegral)
            startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_rule -> {
                val intent = Intent(this, IntegralRuleActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_record -> {
                val intent = Intent(this, IntegralRecordActivity::class.java)
                startActivity(intent)
            }
            // Tapping an open header closes the drop-down. Otherwise the header fills the shared
            // list with its own adapter, so switching from the range picker replaces the content
            // without closing first. The other header is always deselected.
            R.id.ll_type -> {
                if (binding.llType.isSelected) {
                    binding.llType.isSelected = false
                    binding.rvType.visibility = View.GONE
                    binding.viewBg.visibility = View.GONE
                } else {
                    binding.llType.isSelected = true
                    binding.rvType.adapter = typeAdapter
                    binding.rvType.visibility = View.VISIBLE
                    binding.viewBg.visibility = View.VISIBLE
                }
                binding.llIntegral.isSelected = false
            }
            R.id.ll_integral -> {
                if (binding.llIntegral.isSelected) {
                    binding.llIntegral.isSelected = false
                    binding.rvType.visibility = View.GONE
                    binding.viewBg.visibility = View.GONE
                } else {
                    binding.llIntegral.isSelected = true
                    binding.rvType.adapter = rangeAdapter
                    binding.rvType.visibility = View.VISIBLE
                    binding.viewBg.visibility = View.VISIBLE
                }
                binding.llType.isSelected = false
            }
            // The button flips between ascending and descending, closes any open drop-down and
            // reloads with the new order.
            R.id.tv_soft -> {
                if (order == "asc") {
                    binding.tvSoft.text = "降序展示"
                    order = "desc"
                } else {
                    binding.tvSoft.text = "升序展示"
                    order = "asc"
                }
                binding.llType.isSelected = false
                binding.llIntegral.isSelected = false
                binding.rvType.visibility = View.GONE
                binding.viewBg.visibility = View.GONE
                initData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        addStatusBarMarginRelative(binding.toolbar)
        // initView must come before initData because the success callback writes to adapters that
        // initView creates.
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // This skips the refresh on the first resume, before initData has filled in the balance;
        // later resumes pick up balance changes made on other screens.
        if (myIntegral!=-1) {
            getIntegral()
        }
    }
}
