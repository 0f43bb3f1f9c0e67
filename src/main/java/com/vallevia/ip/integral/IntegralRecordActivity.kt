/*
 * Shows the user's points records as a paged list with pull-to-refresh and load-more. currentPage,
 * totalPage and type are shared state: onRefresh and onLoadMore set them and then call initData.
 * initData's callbacks read type to decide whether to replace or append rows and which loading
 * indicator to stop. The first load in onCreate runs as a refresh of page 1.
 */
package com.vallevia.ip.integral

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ObjectUtils
import com.gyf.barlibrary.ImmersionBar
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.vallevia.ip.R
import com.vallevia.ip.base.BaseActivity
import com.vallevia.ip.bean.IntegralGoods
import com.vallevia.ip.databinding.ActivityIntegralRecordBinding
import com.vallevia.ip.integral.adapter.RecordAdapter
import com.vallevia.ip.net.JavaHttpRequest
import com.vallevia.ip.net.callback.BaseResponse
import com.vallevia.ip.net.callback.HttpCallback

class IntegralRecordActivity : BaseActivity(), OnRefreshLoadMoreListener {

    private lateinit var adapter: RecordAdapter

    private lateinit var binding: ActivityIntegralRecordBinding

    private var currentPage = 1
    /**
     * Starting at 1 means onLoadMore finds no next page until a response sets total_page.
     */
    private var totalPage = 1
    /**
     * Holds "refresh" or "load", set by the last gesture and read when the response arrives.
     */
    private var type = "refresh"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
        binding = DataBindingUtil.setContentView(this, layoutId)
        addStatusBarMarginRelative(binding.toolbar)

        binding.srfLoading.setOnRefreshLoadMoreListener(this)
        binding.ivBack.setOnClickListener {
            finish()
        }

        adapter = RecordAdapter()
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter

        initData()
    }

    private fun initData() {
        val map = HashMap<String, Any>()
        // Pages are numbered from 1 and hold 10 items each.
        map["page"] = currentPage
        map["size"] = 10
        JavaHttpRequest.recordList(map, object : HttpCallback<IntegralGoods?>() {
            override fun onFailed(code: Int, message: String) {
                // Only a refresh clears the list on failure, so a failed load more keeps the rows
                // already shown, and its page is asked for again on the next load more.
                if (type == "refresh") {
                    adapter.setNewData(null)
                    binding.rvList.visibility = View.GONE
                    binding.llEmpty.visibility = View.VISIBLE
                    binding.srfLoading.finishRefresh()
                } else {
                    currentPage--
                    binding.srfLoading.finishLoadMore()
                }
            }

            override fun onSuccess(response: BaseResponse<IntegralGoods?>?) {
                val page = JSON.parseObject(response!!.data, IntegralGoods::class.java)
                // Every successful response, including a load more, updates totalPage, which
                // onLoadMore compares against.
                totalPage = page.total_page

                if (type == "refresh") {
                    // Replaces all rows. The empty view is then chosen from the adapter's data, so
                    // an empty list shows llEmpty instead of the list.
                    adapter.setNewData(page.list)
                    binding.srfLoading.finishRefresh()
                    if (ObjectUtils.isEmpty(adapter.data)) {
                        binding.rvList.visibility = View.GONE
                        binding.llEmpty.visibility = View.VISIBLE
                    } else {
                        binding.rvList.visibility = View.VISIBLE
                        binding.llEmpty.visibility = View.GONE
                    }
                } else {
                    // Appends to the adapter's own list and redraws every row. The !! throws if a
                    // load-more response carries no list.
                    adapter.data.addAll(page.list!!)
                    adapter.notifyDataSetChanged()
                    binding.srfLoading.finishLoadMore()
                }

            }
        })

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // For example, with totalPage 3 and currentPage 2 it moves to page 3 and fetches it. At
        // currentPage 3 it stops, and the footer shows that no more data is left.
        if (totalPage > currentPage) {
            type = "load"
            currentPage++
            initData()
        } else {
            binding.srfLoading.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        type = "refresh"
        // Resets to the first page. The response then replaces the rows and sets totalPage again.
        currentPage = 1
        initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_integral_record
    }

}
