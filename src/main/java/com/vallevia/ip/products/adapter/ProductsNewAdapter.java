/*
 * Lists product sections, each with a title and a nested two-column grid of its ListBean entries
 * bound by ProductsNewChildAdapter. Tapping a grid entry opens OffLineProductActivity when its
 * title contains "离线库" and IpPlaceActivity otherwise. It passes the entry id, and for
 * IpPlaceActivity it also passes the adapter's type.
 */
package com.vallevia.ip.products.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.ProductsNewEntity;
import com.vallevia.ip.products.activity.IpPlaceActivity;
import com.vallevia.ip.products.activity.OffLineProductActivity;

import java.util.List;

/**
 * 产品Adapter
 */
public class ProductsNewAdapter extends BaseQuickAdapter<ProductsNewEntity, BaseViewHolder> {

    /**
     * Read when a grid entry is tapped, not when the row is bound, so a later setType also applies
     * to rows already on screen.
     */
    public String type = "0";

    public void setType(String type) {
        this.type = type;
    }

    public ProductsNewAdapter(List<ProductsNewEntity> data) {
        super(R.layout.item_products, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ProductsNewEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        RecyclerView list_child = helper.getView(R.id.list_child);
        // A fresh child adapter and grid manager are made on each bind, so a recycled row always
        // shows the current section's entries.
        ProductsNewChildAdapter productsNewChildAdapter = new ProductsNewChildAdapter(item.getList());
        list_child.setLayoutManager(new GridLayoutManager(mContext, 2));
        list_child.setAdapter(productsNewChildAdapter);
        productsNewChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductsNewEntity.ListBean listBean = productsNewChildAdapter.getData().get(position);
                if (listBean.getTitle().contains("离线库")) {
                    Intent intent = new Intent(mContext, OffLineProductActivity.class);
                    // The offline screen receives the id in its own type, while IpPlaceActivity
                    // gets it converted to a String.
                    intent.putExtra("id", listBean.getId());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, IpPlaceActivity.class);
                    intent.putExtra("id", "" + listBean.getId());
                    intent.putExtra("type", type);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
