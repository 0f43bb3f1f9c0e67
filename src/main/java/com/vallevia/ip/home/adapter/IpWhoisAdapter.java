/*
 * Shows DomainListBean entries as detail rows, and an entry with an empty title or detail becomes
 * a spacer instead. Among filled rows, the top separator appears only where a run of filled rows
 * starts: on the first row, or right after a spacer.
 */
package com.vallevia.ip.home.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.DomainListBean;

import java.util.List;

public class IpWhoisAdapter extends BaseQuickAdapter<DomainListBean, BaseViewHolder> {
    public IpWhoisAdapter(@Nullable List<DomainListBean> data) {
        super(R.layout.item_ip_whois, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DomainListBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_details,item.getDetail());

        // A row counts as filled only when both its title and its detail are non-empty. Otherwise
        // only view_empty is shown.
        if(ObjectUtils.isNotEmpty(item.getTitle())&&ObjectUtils.isNotEmpty(item.getDetail())){
            helper.getView(R.id.ll_details).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_empty).setVisibility(View.GONE);
            if(helper.getPosition()==0){
                helper.getView(R.id.view_top).setVisibility(View.VISIBLE);
            }else{
                // Checks the previous entry through getItem. For entries [filled, filled, empty,
                // filled], the separator shows on rows 0 and 3 only.
                if(ObjectUtils.isNotEmpty(getItem(helper.getPosition()-1).getTitle())
                        &&ObjectUtils.isNotEmpty(getItem(helper.getPosition()-1).getDetail())){
                    helper.getView(R.id.view_top).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.view_top).setVisibility(View.VISIBLE);
                }
            }

        }else{
            helper.getView(R.id.ll_details).setVisibility(View.GONE);
            helper.getView(R.id.view_empty).setVisibility(View.VISIBLE);
        }


    }
}
