/*
 * Binds one product entry in a section grid: its title, a free badge when pkg_pay_type is 1, a
 * discount tag when discount is nonzero, and one of three tile styles. The style is chosen from
 * product_name and the row's layout position. The first few positions get fixed styles and later
 * ones get a random style, and setColor applies the chosen style.
 */
package com.vallevia.ip.products.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.ProductsNewEntity;
import com.vallevia.ip.util.DoubleTrans;

import java.util.List;
import java.util.Random;

/**
 * 产品Adapter
 */
public class ProductsNewChildAdapter extends BaseQuickAdapter<ProductsNewEntity.ListBean, BaseViewHolder> {

    public ProductsNewChildAdapter(List<ProductsNewEntity.ListBean> data) {
        super(R.layout.item_adapter_products, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ProductsNewEntity.ListBean item) {
        TextView content = helper.getView(R.id.content);
        content.setText(item.getTitle());
        ImageView img_free = helper.getView(R.id.img_free);
        if (item.getPkg_pay_type() == 1) {
            img_free.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the badge from the layout, unlike the discount tag below, which keeps
            // its space when hidden.
            img_free.setVisibility(View.GONE);
        }
        //折扣显示
        TextView tv_tips = helper.getView(R.id.tv_tips);
        if (item.getDiscount() == 0) {
            tv_tips.setVisibility(View.INVISIBLE);
        } else {
            tv_tips.setVisibility(View.VISIBLE);
            // Any nonzero discount is formatted by DoubleTrans.doubleTrans and followed by 折.
            tv_tips.setText(DoubleTrans.doubleTrans(item.getDiscount()) + "折");
            tv_tips.setBackgroundResource(R.drawable.shape_corners_solid_ff731e_4);
        }
        //获取1-3的随机数 用于个别位置随机颜色
        int random = new Random().nextInt(3) + 1;
        // random is drawn on every bind from nextInt(3) + 1, which gives 1, 2 or 3, so positions
        // past the fixed ones may change style each time the row is rebound.
        switch (item.getProduct_name()) {
            case "IPv4归属地":
            case "SDK归属地":
            case "离线库":
                //根据位置修改UI
                if (helper.getLayoutPosition() == 0) {
                    // For these three names, positions 0 to 3 get styles 1, 2, 3 and 1; from
                    // position 4 on, the style is random.
                    setColor(content, 1);
                } else if (helper.getLayoutPosition() == 1) {
                    setColor(content, 2);
                } else if (helper.getLayoutPosition() == 2) {
                    setColor(content, 3);
                } else if (helper.getLayoutPosition() == 3) {
                    setColor(content, 1);
                } else {
                    setColor(content, random);
                }
                break;
            case "IPv6归属地":
                //根据位置修改UI
                if (helper.getLayoutPosition() == 0) {
                    // IPv6 entries fix only positions 0 and 1, to styles 2 and 3.
                    setColor(content, 2);
                } else if (helper.getLayoutPosition() == 1) {
                    setColor(content, 3);
                } else {
                    setColor(content, random);
                }
                break;
            case "应用场景":
                //根据位置修改UI
                if (helper.getLayoutPosition() == 0) {
                    // 应用场景 entries use styles 1, 2 and 3 for the first three positions.
                    setColor(content, 1);
                } else if (helper.getLayoutPosition() == 1) {
                    setColor(content, 2);
                } else if (helper.getLayoutPosition() == 2) {
                    setColor(content, 3);
                } else {
                    setColor(content, random);
                }
                break;
            case "定制":
                //根据位置修改UI
                if (helper.getLayoutPosition() == 0) {
                    // 定制 entries start with style 3, then style 1.
                    setColor(content, 3);
                } else if (helper.getLayoutPosition() == 1) {
                    setColor(content, 1);
                } else {
                    setColor(content, random);
                }
                break;
            default:
                // Names not listed above are styled at random from the first position on.
                setColor(content, random);
                break;
        }
    }

    /**
     * Maps style 1, 2 or 3 to a background image and a text colour. Every caller passes one of
     * these three values, and any other value would change nothing.
     */
    private void setColor(TextView content, int type) {
        switch (type) {
            case 1:
                content.setBackgroundResource(R.mipmap.ic_products_bg_1);
                content.setTextColor(mContext.getResources().getColor(R.color.color_8c350a));
                break;
            case 2:
                content.setBackgroundResource(R.mipmap.ic_products_bg_2);
                content.setTextColor(mContext.getResources().getColor(R.color.color_4b6282));
                break;
            case 3:
                content.setBackgroundResource(R.mipmap.ic_products_bg_3);
                content.setTextColor(mContext.getResources().getColor(R.color.color_485c53));
                break;
        }
    }
}
