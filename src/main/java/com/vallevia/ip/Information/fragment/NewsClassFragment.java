/*
 * Shows a paged, refreshable list of articles for one news class. newInstance stores the class id
 * and name, and initArguments reads them back. initView finds the refresh layout and the
 * RecyclerView. initData builds the adapter and a row click listener that opens the article detail
 * page. It then creates a BaseListUtil with getListData as its loader and starts the first
 * refresh. Each load sends the current page number, a page size of 10 and the class id, then
 * passes the returned page to listUtil, or null on failure.
 */
package com.vallevia.ip.Information.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallevia.ip.Information.adapter.ClassListAdapter;
import com.vallevia.ip.R;
import com.vallevia.ip.UIHelper;
import com.vallevia.ip.base.BaseFragment;
import com.vallevia.ip.bean.ClassListEntity;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.util.BaseListUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * 分类列表碎片
 */
public class NewsClassFragment extends BaseFragment {
    private SmartRefreshLayout srf_loading;
    private RecyclerView rv_list;
    /**
     * Kept as a String because it arrives as one from the argument Bundle.
     */
    private String id = "";
    private String name = "";
    private BaseListUtil<ClassListEntity> listUtil;

    /**
     * 获取分类列表数据
     */
    private void getListData() {

        Map<String, Object> params = new HashMap<>();
        // The page number belongs to listUtil, so this request always asks for the page it expects
        // next.
        params.put("page", listUtil.getMPageNum());
        params.put("size", "10");
        params.put("class_id", this.id);
        JavaHttpRequest.getClassList(params, new HttpCallback<ClassListEntity>() {
            @Override
            public void onSuccess(BaseResponse<ClassListEntity> response) {
                List<ClassListEntity> data = response.getPagerEntity().getPagerList();
                // Only on the first page, and only when it has at least five items, the fifth item
                // (index 4) is flagged to show an ad. A first page of 10 items flags index 4, and
                // a first page of 3 items flags none.
                if (listUtil.getMPageNum() == 1 && data.size() >= 5) {
                    data.get(4).setShowAd(true);
                }
                listUtil.onLoadList(data);
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure, listUtil is given null instead of a list.
                listUtil.onLoadList(null);
            }
        });

    }

    public static NewsClassFragment newInstance(String id, String name) {
        Bundle args = new Bundle();
        args.putString("ID", id);
        args.putString("name", name);
        NewsClassFragment fragment = new NewsClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (ObjectUtils.isNotEmpty(bundle)) {
            name = bundle.getString("name");
            id = bundle.getString("ID");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_chiler;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        srf_loading = view.findViewById(R.id.srf_loading);
        rv_list = view.findViewById(R.id.rv_list);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter starts without data; listUtil fills it as pages load.
        ClassListAdapter classListAdapter = new ClassListAdapter(null, activity);
        rv_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which yields the article id.
                // The class name is passed along as well.
                UIHelper.goProductsPage(activity, PublicType.CLASSDETAIL, name, classListAdapter.getData().get(position).getId());
            }
        });
        // The loader is a Kotlin function type, so the lambda has to return Unit.INSTANCE.
        listUtil = new BaseListUtil<>(getActivity(), srf_loading, rv_list, classListAdapter, () -> {
            getListData();
            return Unit.INSTANCE;
        });
        // Starts the first load, which calls getListData through the loader.
        listUtil.refreshList();
    }

}
