/*
 * Shows the user's notices in a paged, pull-to-refresh list that BaseListUtil builds around a
 * NoticeAdapter. initView must run before initData, because initData hands the views found there
 * to BaseListUtil and starts the first load. Each load asks getNotice for page getMPageNum with 10
 * items per page. It passes the page list, or null on failure, to onLoadList. The user-data
 * subscription sets the adapter's is_company flag, and a row's delete control calls
 * getDeleteNotice and drops that row on success.
 */
package com.vallevia.ip.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseTitleFragment;
import com.vallevia.ip.bean.NoticeEntity;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.home.adapter.NoticeAdapter;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.net.callback.SimpleResponseEntity;
import com.vallevia.ip.rxjava.EventObserver;
import com.vallevia.ip.rxjava.UserDataFactory;
import com.vallevia.ip.util.BaseListUtil;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

public class NoticeFragment extends BaseTitleFragment {
    private SmartRefreshLayout srf_loading;
    private RecyclerView rv_list;
    private BaseListUtil<NoticeEntity> listUtil;


    /**
     * Creates the fragment with an empty argument bundle, since it takes no parameters.
     */
    public static NoticeFragment newInstance() {
        Bundle bundle = new Bundle();
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View mView) {
        super.initView(mView);
        setTitle("消息通知");
        srf_loading = mView.findViewById(R.id.srf_loading);
        rv_list = mView.findViewById(R.id.rv_list);
    }

    @Override
    public void initData() {
        super.initData();
        // Starts with no data; rows arrive only through onLoadList.
        NoticeAdapter adapter = new NoticeAdapter(null);
        // Updates the flag whenever user data arrives. Rows that are already bound read the new
        // value only when they are bound again or their expand icon is tapped.
        UserDataFactory.subscribe(new EventObserver<UserEntity>() {
            @Override
            public void onSuccess(UserEntity userEntity) {
                adapter.is_company = userEntity.getIs_company();
            }
        });
        // Only the delete view is registered as a child click in NoticeAdapter, so this runs for
        // deletes and i is the tapped row's position at the time of the tap.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            // Holds the entity itself rather than the index, so the later remove does not depend
            // on positions that may shift before the reply.
            NoticeEntity notice = adapter.getData().get(i);
            Map<String, Object> maps = new HashMap<>();
            maps.put("id", notice.getId());
            JavaHttpRequest.getDeleteNotice(maps, new SimpleCallback() {
                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.showShort(msg);
                }

                @Override
                public void onSuccess(SimpleResponseEntity entity) {
                    ToastUtils.showShort(entity.getMsg());
                    // Removes the row locally only after the server confirms the delete. The notice
                    // is looked up again, since earlier deletes or a refresh may have moved it.
                    adapter.getData().remove(notice);
                    adapter.notifyDataSetChanged();
                }
            });

        });
        // This lambda is the page loader that listUtil runs. It returns Unit.INSTANCE because the
        // callback type is a Kotlin function.
        listUtil = new BaseListUtil<NoticeEntity>(activity, srf_loading, rv_list, adapter, () -> {
            getNoticeData();
            return Unit.INSTANCE;
        });
        // Starts the first load through listUtil.
        listUtil.refreshList();
    }


    private void getNoticeData() {
        Map<String, Object> maps = new HashMap<>();
        // The page number comes from listUtil's paging state, so listUtil decides which page is
        // requested.
        maps.put("page", listUtil.getMPageNum());
        maps.put("size", 10);
        JavaHttpRequest.getNotice(maps, new HttpCallback<NoticeEntity>() {
            @Override
            public void onFailed(int code, String msg) {
                // A failure is reported to listUtil as a null page, so it still receives a result.
                listUtil.onLoadList(null);
            }

            @Override
            public void onSuccess(BaseResponse<NoticeEntity> response) {
                listUtil.onLoadList(response.getPagerEntity().getPagerList());
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_chiler;
    }
}
