/*
 * Shows each product title on a tile whose background image and text colour depend on the pair of
 * type and pay_type. Three styles are used: ic_products_bg_1 with color_8c350a, bg_2 with
 * color_4b6282, and bg_3 with color_485c53.
 */
package com.vallevia.ip.products.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.ProductsEntity;

import java.util.List;

/**
 * 产品Adapter
 */
public class ProductsAdapter extends BaseQuickAdapter<ProductsEntity, BaseViewHolder> {

    public ProductsAdapter(List<ProductsEntity> data) {
        super(R.layout.item_adapter_products, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ProductsEntity item) {
        TextView content = helper.getView(R.id.content);
        content.setText(item.getTitle());
        //根据类型和内购编号修改UI
        if (item.getType() == 1 && item.getPay_type() == 1) {
            content.setBackgroundResource(R.mipmap.ic_products_bg_1);
            content.setTextColor(mContext.getResources().getColor(R.color.color_8c350a));
        } else if (item.getType() == 1 && item.getPay_type() == 2) {
            content.setBackgroundResource(R.mipmap.ic_products_bg_2);
            content.setTextColor(mContext.getResources().getColor(R.color.color_4b6282));
        } else if (item.getType() == 1 && item.getPay_type() == 3) {
            content.setBackgroundResource(R.mipmap.ic_products_bg_2);
            content.setTextColor(mContext.getResources().getColor(R.color.color_4b6282));
        } else if (item.getType() == 2 && item.getPay_type() == 1) {
            content.setBackgroundResource(R.mipmap.ic_products_bg_2);
            content.setTextColor(mContext.getResources().getColor(R.color.color_4b6282));
        } else if (item.getType() == 2 && item.getPay_type() == 3) {
            content.setBackgroundResource(R.mipmap.ic_products_bg_2);
            content.setTextColor(mContext.getResources().getColor(R.color.color_4b6282));
        } else if (item.getType() == 2 && item.getPay_type() == 2) {
            content.setBackgroundResource(R.mipmap.ic_products_bg_3);
            content.setTextColor(mContext.getResources().getColor(R.color.color_485c53));
        }
    }
}
