/*
 * Uses the same row layout and selection display as IpTypeAdapter, but for IpTypeNewEntity items,
 * whose getTitle supplies the label.
 */
package com.vallevia.ip.products.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.IpTypeNewEntity;

import java.util.List;

/**
 * ip定制类型Adapter
 */
public class IpTypeNewAdapter extends BaseQuickAdapter<IpTypeNewEntity, BaseViewHolder> {

    public IpTypeNewAdapter(List<IpTypeNewEntity> data) {
        super(R.layout.item_adapter_ip_type, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IpTypeNewEntity item) {
        TextView content = helper.getView(R.id.content);
        content.setText(item.getTitle());
        content.setSelected(item.isSelect());
        // The indicator is set on every bind, and INVISIBLE keeps its space so selected and
        // unselected rows stay the same size.
        helper.getView(R.id.view).setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
    }
}
