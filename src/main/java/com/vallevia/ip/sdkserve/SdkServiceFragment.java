/*
 * Lists the SDK service entries in a vertical RecyclerView below a title padded for the status
 * bar. initView sets up an empty ProductsNewAdapter with type "1". initData asks the server for
 * configs of type "1". When the response carries data, initData parses it as a JSON array into
 * list and hands it to the adapter.
 */
package com.vallevia.ip.sdkserve;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseFragment;
import com.vallevia.ip.bean.ProductsNewEntity;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.products.adapter.ProductsNewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkServiceFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private List<ProductsNewEntity> list = new ArrayList<>();
    private ProductsNewAdapter adapter;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        addStatusBarMarginLinear(rootView.findViewById(R.id.title));
        ((TextView) rootView.findViewById(R.id.title)).setText("SDK服务");
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no items. It must be set here before the initData callback runs,
        // because that callback calls setNewData on it.
        adapter = new ProductsNewAdapter(null);
        adapter.setType("1");
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();

        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        JavaHttpRequest.getServerConfigsNew(params, new HttpCallback<ProductsNewEntity>() {
            @Override
            public void onSuccess(BaseResponse<ProductsNewEntity> baseResponse) {
                // The entries are read from getData as a JSON array string, not from getObject. A
                // null or empty string skips the update and leaves the current items shown.
                if (ObjectUtils.isNotEmpty(baseResponse.getData())) {
                    list = JSON.parseArray(baseResponse.getData(), ProductsNewEntity.class);
                    adapter.setNewData(list);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_products_new;
    }
}
