/*
 * Shows a paged list of payment orders filtered by a type string passed in through newInstance.
 * The type picks the screen title, is handed to PayRecordAdapter and is sent with every order-list
 * request. BaseListUtil drives paging: its load callback calls getData, which reads the current
 * page number back from it and feeds the returned rows into onLoadList. Row buttons either open an
 * invoice popup or confirm an order, and a successful confirmation reloads the list.
 */
package com.vallevia.ip.user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseTitleFragment;
import com.vallevia.ip.bean.PayOrderEntity;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.net.callback.SimpleResponseEntity;
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager;
import com.vallevia.ip.user.adapter.PayRecordAdapter;
import com.vallevia.ip.util.BaseListUtil;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

public class PayRecordFragment extends BaseTitleFragment {
    private RecyclerView rvList;
    private SmartRefreshLayout srf_loading;
    /**
     * Order category kept as a string; the shown code names the values "0" to "3".
     */
    private String type;
    private BaseListUtil<PayOrderEntity> listUtil;


    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // type is only set when arguments exist, and initView switches on it, which needs a
        // non-null string, so instances come from newInstance.
        if (ObjectUtils.isNotEmpty(arguments)) {
            type = arguments.getString("type");
        }
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // Any type other than the four cases leaves the title unchanged.
        switch (type) {
            case "3":
                setTitle("会员订单");
                break;
            case "0":
                setTitle("订单记录");
                break;
            case "1":
                setTitle("API订单");
                break;
            case "2":
                setTitle("SDK订单");
                break;
        }
        srf_loading = contentView.findViewById(R.id.srf_loading);
        rvList = contentView.findViewById(R.id.rv_list);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter starts with no data; rows arrive later through listUtil.
        PayRecordAdapter adapter = new PayRecordAdapter(null);
        adapter.setType(type);
        listUtil = new BaseListUtil<>(activity, srf_loading, rvList, adapter,()->{
            getData();
            return Unit.INSTANCE;
        });
        // Triggers a load through the callback passed above, which runs getData.
        listUtil.refreshList();
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_invoice_status:
                    // invoice_status is turned into text by concatenation, e.g. 1 becomes "1",
                    // before the popup receives it.
                    RxPopupManager.showInvoice(activity, getChildFragmentManager(), ""+adapter.getData().get(position).getInvoice_status());
                    break;
                case R.id.tv_confirm_order:
                    // Confirms by order number; on success the list is reloaded so the row shows
                    // the new state, and on failure the server message is toasted after the base
                    // handling runs.
                    JavaHttpRequest.orderConfirm(adapter.getData().get(position).getOrder_num(), new SimpleCallback(){
                        @Override
                        public void onSuccess(SimpleResponseEntity bean) {
                            listUtil.refreshList();
                        }
                        @Override
                        public void onFailed(int code, String errorMsg) {
                            super.onFailed(code, errorMsg);
                            ToastUtils.showShort(errorMsg);
                        }
                    });

                    break;
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_chiler;
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        // Sale type and time range are sent empty, and page goes as text, e.g. page 2 becomes "2".
        params.put("sale_type", "");
        params.put("start_time", "");
        params.put("end_time", "");
        params.put("type", type);
        params.put("page", listUtil.getMPageNum() + "");
        JavaHttpRequest.getOrderList(params, new HttpCallback<PayOrderEntity>() {
            @Override
            public void onSuccess(BaseResponse<PayOrderEntity>  result) {
                listUtil.onLoadList(result.getPagerEntity().getPagerList());
            }
        });
    }


    /**
     * Stores type under the same key that initArguments reads back.
     */
    public static PayRecordFragment newInstance(String  type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        PayRecordFragment fragment = new PayRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
