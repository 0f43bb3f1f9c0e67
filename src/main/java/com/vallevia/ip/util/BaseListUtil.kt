/*
 * Turns a RecyclerView, a BaseQuickAdapter and an optional SmartRefreshLayout into a paged list
 * that loads through the caller's getNetList callback. The constructor sets up the layout manager,
 * item spacing, adapter and refresh/load-more listeners right away. Pull-to-refresh and
 * refreshList reset mPageNum to 1 before fetching, while load-more fetches with the current
 * mPageNum. The public mPageNum is the page state shared with the caller. Each result must come
 * back through onLoadList, which stops the refresh animations, replaces or appends rows, advances
 * the page and uses a page size of 10 to decide whether more can load.
 */
package com.vallevia.ip.util

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.vallevia.ip.R

/*
 * Description: 分页列表加载工具
 */
class BaseListUtil<T : Any>(
    val mActivity: FragmentActivity, val srfLoading: SmartRefreshLayout?, val rvList: RecyclerView, private val baseAdapter: BaseQuickAdapter<T, BaseViewHolder>, val getNetList: () -> Unit
) {
    /**
     * Next page to fetch. It starts at 1, is reset to 1 by refresh, and only update raises it,
     * after a non-empty page.
     */
    var mPageNum = 1
    /**
     * When false, setEmpty returns early and no empty view is installed.
     */
    var emptyEnable = true


    init {
        emptyEnable = true
        loadData()
    }

    /**
     * Runs once from init, so each new instance adds one more spacing decoration to rvList.
     */
    private fun loadData() {
        rvList.layoutManager = LinearLayoutManager(mActivity)
        rvList.addItemDecoration(AbSpacesItemDecoration(SizeUtils.dp2px(6f)))
        rvList.adapter = baseAdapter
        srfLoading?.setOnRefreshListener { refreshList() }
        baseAdapter.setEnableLoadMore(true)
        // Replaces the refresh listener set above with a combined refresh/load-more listener
        srfLoading?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getNetList()
            }

            // Resetting the page first makes the fetch ask for page 1, so the result replaces the
            // rows instead of appending.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPageNum = 1
                getNetList()
            }
        })
        srfLoading?.setRefreshFooter(ClassicsFooter(mActivity).setFinishDuration(0))
    }

    /**
     * The empty view is installed only on page 1 and only once, because later calls see the
     * existing emptyView.
     */
    private fun setEmpty() {
        if (!emptyEnable) return
        if (mPageNum == 1) {
            if (baseAdapter.emptyView == null) {
                val inflate = mActivity.layoutInflater.inflate(R.layout.item_no_data_view, null)
                baseAdapter.setEmptyView(inflate)
            }
        }
    }

    /**
     * For example, page 1 with 10 items calls setNewData and mPageNum becomes 2; page 2 with 3
     * items calls addData and mPageNum becomes 3. An empty list leaves the page unchanged.
     */
    private fun update(list: List<T>) {
        if (ObjectUtils.isNotEmpty(list)) {
            if (mPageNum == 1) {
                baseAdapter.setNewData(list)
            } else {
                baseAdapter.addData(list)
            }
            mPageNum += 1
        }
    }

    fun onLoadList(list: List<T>?) {
        setEmpty()
        // Removing the footer first keeps at most one end-of-list footer across calls.
        baseAdapter.removeAllFooterView()
        srfLoading?.finishRefresh()
        srfLoading?.finishLoadMore()
        list?.let { update(it) }
        if (!(list == null || list.isEmpty())) {
            // Fewer than a full page means there is nothing more to load
            if (list.size < 10) {
                baseAdapter.loadMoreEnd()
                srfLoading?.setEnableLoadMore(false)
                val inflater = mActivity.layoutInflater
                val parent = rvList.parent as ViewGroup
                val inflate = inflater.inflate(R.layout.item_no_data_view1, parent, false)
                baseAdapter.addFooterView(inflate)
            } else {
                baseAdapter.loadMoreComplete()
                srfLoading?.setEnableLoadMore(true)
            }
        } else {
            // An empty first page clears the adapter so its empty view shows. A later empty page
            // means the list has ended.
            if (mPageNum == 1) {
                baseAdapter.setNewData(null)
                srfLoading?.setEnableLoadMore(false)
            } else {
                baseAdapter.loadMoreEnd()
                srfLoading?.setEnableLoadMore(false)
                val inflater = mActivity.layoutInflater
                val parent = rvList.parent as ViewGroup
                val inflate = inflater.inflate(R.layout.item_no_data_view1, parent, false)
                baseAdapter.addFooterView(inflate)
            }
        }
    }

    fun refreshList() {
        mPageNum = 1
        getNetList()
    }
}
