/*
 * Binds each product-center row from its bean, loading the picture with Glide and setting the
 * title and description text.
 */
package com.vallevia.ip.productcenter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.ProductCenterBean;

public class ProductCenterAdapter extends BaseQuickAdapter<ProductCenterBean, BaseViewHolder> {

    public ProductCenterAdapter() {
        super(R.layout.item_product_center);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ProductCenterBean bean) {

        ImageView pic = holder.getView(R.id.img_pic);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_desc = holder.getView(R.id.tv_desc);

        // Glide is tied to the adapter's context, so the load follows that context's lifecycle and
        // replaces any earlier request on a recycled image view.
        Glide.with(this.mContext).load(bean.getPic()).into(pic);
        tv_title.setText(bean.getTitle());
        tv_desc.setText(bean.getDesc());
    }
}
