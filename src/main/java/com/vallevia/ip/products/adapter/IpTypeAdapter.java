/*
 * Binds IP type entries to tab-like rows. Each row shows the type text with its selected state,
 * plus an indicator view that is visible only on the selected row.
 */
package com.vallevia.ip.products.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.IpTypeEntity;

import java.util.List;

/**
 * ip类型Adapter
 */
public class IpTypeAdapter extends BaseQuickAdapter<IpTypeEntity, BaseViewHolder> {

    public IpTypeAdapter(List<IpTypeEntity> data) {
        super(R.layout.item_adapter_ip_type, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IpTypeEntity item) {
        TextView content = helper.getView(R.id.content);
        content.setText(item.getType());
        content.setSelected(item.isSelect());
        // INVISIBLE keeps the indicator's space on unselected rows, so every row keeps the same
        // height.
        helper.getView(R.id.view).setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
    }
}
