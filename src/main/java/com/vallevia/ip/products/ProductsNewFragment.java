/*
 * Lists new-style products in one vertical list. initView attaches an adapter with type "0" and no
 * data; initData posts an empty parameter map and, when the response carries data, parses it as a
 * JSON array of entries that replaces the adapter's contents.
 */
package com.vallevia.ip.products;

import android.view.View;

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

public class ProductsNewFragment extends BaseFragment {

    private ProductsNewAdapter adapter;

    private RecyclerView recyclerView;
    private List<ProductsNewEntity> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_products_new;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        addStatusBarMarginLinear(view.findViewById(R.id.title));

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new ProductsNewAdapter(null);
        adapter.setType("0");
        recyclerView.setAdapter(adapter);


    }

    @Override
    public void initData() {
        super.initData();
        HashMap<String, Object> params = new HashMap<>();
        JavaHttpRequest.getServerConfigsNew(params, new HttpCallback<ProductsNewEntity>() {
            @Override
            public void onSuccess(BaseResponse<ProductsNewEntity> response) {
                // Empty or missing data leaves the previous list and adapter contents untouched.
                if (ObjectUtils.isNotEmpty(response.getData())){
                    // The parsed list replaces the field instead of being appended to it.
                    list = JSON.parseArray(response.getData(), ProductsNewEntity.class);
                    adapter.setNewData(list);
                }
            }
        });
    }
}
