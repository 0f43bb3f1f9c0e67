/*
 * Binds each package entry to a single text row that shows its trimmed name and its selected flag.
 */
package com.vallevia.ip.products.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.IpSetMealEntity;

import java.util.List;

/**
 * ip详情 套餐种类Adapter
 */
public class IpSetMealAdapter extends BaseQuickAdapter<IpSetMealEntity, BaseViewHolder> {

    public IpSetMealAdapter(List<IpSetMealEntity> data) {
        super(R.layout.item_adapter_set_meal, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IpSetMealEntity item) {
        helper.setText(R.id.content, item.getName().trim());
        // Applied on every bind, so a recycled row never keeps the previous item's selected state.
        helper.getView(R.id.content).setSelected(item.isSelect());
    }
}
