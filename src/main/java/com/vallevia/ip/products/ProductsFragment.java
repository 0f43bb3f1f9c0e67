/*
 * Shows the product catalogue as two two-column grids fed by a single server request. initView
 * looks up both RecyclerViews, and initData, which needs them set, attaches an empty adapter to
 * each, fetches the product list and splits it by type between the two adapters. Tapping a cell
 * opens the products page for that entry's title and id.
 */
package com.vallevia.ip.products;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.vallevia.ip.R;
import com.vallevia.ip.UIHelper;
import com.vallevia.ip.base.BaseActivity;
import com.vallevia.ip.base.BaseFragment;
import com.vallevia.ip.bean.ProductsEntity;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.products.adapter.ProductsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductsFragment extends BaseFragment {

    private RecyclerView interface_list;
    private RecyclerView offline_list;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_products;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        addStatusBarMarginLinear(view.findViewById(R.id.title));
        interface_list=view.findViewById(R.id.interface_list);
        offline_list=view.findViewById(R.id.offline_list);


    }

    @Override
    public void initData() {
        super.initData();
        // The adapters start without data, so both grids stay empty until the response arrives.
        ProductsAdapter interfaceAdapter = new ProductsAdapter(null);
        interface_list.setLayoutManager(new GridLayoutManager(activity,2));
        interface_list.setAdapter(interfaceAdapter);

        ProductsAdapter offlineAdapter = new ProductsAdapter(null);
        offline_list.setLayoutManager(new GridLayoutManager(activity,2));
        offline_list.setAdapter(offlineAdapter);
        List<ProductsEntity> interfaceData = new ArrayList<>();
        List<ProductsEntity> offlineData = new ArrayList<>();
        JavaHttpRequest.getServerConfigs(new HttpCallback<ProductsEntity>() {
            @Override
            public void onSuccess(BaseResponse<ProductsEntity> response) {
                // An empty or missing list returns early and leaves both grids empty.
                if (ObjectUtils.isEmpty(response.getList()))
                    return;
                List<ProductsEntity> productsEntities = response.getList();
                // Type 1 entries go to the first grid and type 2 to the second; any other type is
                // dropped, so types 1, 2 and 3 give one cell in each grid.
                for (ProductsEntity productsEntity : productsEntities){
                    if (productsEntity.getType() == 1){
                        interfaceData.add(productsEntity);
                    } else if (productsEntity.getType() == 2){
                        offlineData.add(productsEntity);
                    }
                }

                // Both lists are filled completely before being handed over, so each grid is
                // replaced once per response.
                interfaceAdapter.setNewData(interfaceData);
                offlineAdapter.setNewData(offlineData);


            }
        });
        interface_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes this adapter's current data, so the title and id belong to
                // the tapped cell of this grid.
                UIHelper.goProductsPage(activity, PublicType.PRODUCTS,
                        interfaceAdapter.getData().get(position).getTitle(),
                        interfaceAdapter.getData().get(position).getId());
            }
        });
        offline_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.goProductsPage(activity, PublicType.PRODUCTS,
                        offlineAdapter.getData().get(position).getTitle(),
                        offlineAdapter.getData().get(position).getId());
            }
        });
    }
}
