/*
 * Binds each string of a list to one row of item_product_details, showing the text with a marker
 * icon beside it; an empty string keeps the icon's space but hides it.
 */
package com.vallevia.ip.productcenter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;

public class ProductDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProductDetailsAdapter() {
        super(R.layout.item_product_details);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_details,item);
        ImageView img_type=helper.getView(R.id.img_type);
        // Only an exact match with this fixed caption gets the dot image; every other value, empty
        // included, gets the check image.
        if (item.equals("更多应用场景类型（15种）"))
        {
            img_type.setImageResource(R.mipmap.img_dian);
        }
        else
        {
            img_type.setImageResource(R.mipmap.ico_gou);
        }
        if (ObjectUtils.isEmpty(item)){
            img_type.setVisibility(View.INVISIBLE);
        }
        else
        {
            img_type.setVisibility(View.VISIBLE);
        }
    }
}
