/*
 * Renders one tab-like row per IpInfoEntity and highlights the row whose position equals the
 * public pos field. Each row is labelled by its 1-based position, not by anything in the entity.
 */
package com.vallevia.ip.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.IpInfoEntity;

public class IpMoreAdapter extends BaseQuickAdapter<IpInfoEntity, BaseViewHolder> {

    /**
     * Index of the highlighted row. convert reads it only when a row is bound, so a change shows
     * only after the rows are bound again.
     */
    public int pos = 0;

    public IpMoreAdapter() {
        super(R.layout.item_ip_more);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IpInfoEntity item) {
        TextView titleView = helper.getView(R.id.tv_title);
        // The label counts from one, so position 0 shows as 区域1 and position 2 as 区域3.
        titleView.setText("区域" + (helper.getPosition() + 1));
        if (helper.getPosition() == pos) {
            titleView.setTextColor(mContext.getResources().getColor(R.color.white));
            titleView.setBackgroundResource(R.drawable.shape_gradient_corners_3166f4_4288f7_5);
        } else {
            titleView.setTextColor(mContext.getResources().getColor(R.color.txt_black));
            titleView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
