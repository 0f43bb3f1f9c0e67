/*
 * Lists past queries ten per page through BaseListUtil, whose load callback calls getData with the
 * current page number. Tapping a row posts a TabEvent with 0 and an IpEvent carrying that row's IP
 * on the default EventBus, then removes this fragment, so other screens can react to the chosen
 * address.
 */
package com.vallevia.ip.user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseTitleFragment;
import com.vallevia.ip.bean.QueryRecordEntity;
import com.vallevia.ip.event.IpEvent;
import com.vallevia.ip.event.TabEvent;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.user.adapter.QueryRecordAdapter;
import com.vallevia.ip.util.BaseListUtil;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class QueryRecordFragment extends BaseTitleFragment {
    private SmartRefreshLayout srf_loading;
    private RecyclerView rv_list;
    private BaseListUtil<QueryRecordEntity> listUtil;

    public static QueryRecordFragment newInstance() {
        Bundle args = new Bundle();
        QueryRecordFragment fragment = new QueryRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_chiler;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        setTitle("查询记录");
        srf_loading = contentView.findViewById(R.id.srf_loading);
        rv_list = contentView.findViewById(R.id.rv_list);
    }


    @Override
    public void initData() {
        super.initData();
        QueryRecordAdapter adapter = new QueryRecordAdapter(null);
        // The touch listener reads rows from the outer adapter rather than adapter1, and both
        // events go out before removeCurrentFragment runs.
        rv_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter1, View view, int position) {
                EventBus.getDefault().post(new TabEvent(0));
                EventBus.getDefault().post(new IpEvent(adapter.getData().get(position).getIp()));
                removeCurrentFragment();
            }
        });
        // The callback returns Unit.INSTANCE because BaseListUtil takes a Kotlin function that
        // returns Unit.
        listUtil = new BaseListUtil<>(activity, srf_loading, rv_list, adapter, () -> {
            getData();
            return Unit.INSTANCE;
        });
        listUtil.refreshList();

    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", listUtil.getMPageNum() + "");
        // Page size is fixed at 10 and sent as text like the page number, e.g. page 3 sends "3"
        // with "10".
        params.put("size", 10 + "");
        JavaHttpRequest.getRecordListNew(params, new HttpCallback<QueryRecordEntity>() {
            @Override
            public void onSuccess(BaseResponse<QueryRecordEntity>  result) {
                // Feeds the returned rows back to listUtil.
                listUtil.onLoadList(result.getPagerEntity().getPagerList());
            }
        });
    }


}
