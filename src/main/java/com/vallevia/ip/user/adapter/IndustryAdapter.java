/*
 * Binds a list of IndustryBean items to rows of the industry list layout and puts each item's name
 * into the single tv_industry text view. The base adapter owns the list and recycles the rows.
 */
package com.vallevia.ip.user.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.IndustryBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IndustryAdapter extends BaseQuickAdapter<IndustryBean, BaseViewHolder> {
    public IndustryAdapter(List<IndustryBean> data) {
        super(R.layout.item_adapter_industry_list, data);
    }


    @Override
    public void convert(@NonNull @NotNull BaseViewHolder holder, IndustryBean item) {
        holder.setText(R.id.tv_industry,item.getName());
    }
}
