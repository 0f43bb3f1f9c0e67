/*
 * Binds each DomainListBean in the given list to one item_domain row, putting its title and detail
 * into the two text views. The list is handed to the BaseQuickAdapter base when the adapter is
 * built.
 */
package com.vallevia.ip.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.DomainListBean;

import java.util.List;

public class DomainAdapter extends BaseQuickAdapter<DomainListBean, BaseViewHolder> {
    public DomainAdapter(@Nullable List<DomainListBean> data) {
        super(R.layout.item_domain, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DomainListBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_details,item.getDetail());
    }
}
