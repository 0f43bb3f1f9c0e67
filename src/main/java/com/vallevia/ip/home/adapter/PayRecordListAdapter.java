/*
 * Fills a purchase-record row from a PayOrderEntity: the name, a count with a 次 suffix,
 * availability text from the status, the purchase time, a day-count or 无限 label, and the expiry
 * time. Timestamps arrive in seconds and are shown as yyyy-MM-dd HH:mm:ss.
 */
package com.vallevia.ip.home.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.PayOrderEntity;

import java.text.SimpleDateFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PayRecordListAdapter extends BaseQuickAdapter<PayOrderEntity, BaseViewHolder> {
    public PayRecordListAdapter(List<PayOrderEntity> data) {
        super(R.layout.item_adapter_payrecord_list, data);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, PayOrderEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_left, item.getSum_count() + "次");
        // Only status 1 shows 可用; every other value shows 不可用.
        helper.setText(R.id.tv_status, item.getStatus()==1?"可用":"不可用");
        helper.setText(R.id.tv_buy_time, TimeUtils.millis2String(item.getPay_time().intValue() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        // sale_type 2 shows 无限. Any other type shows day_count with a 次 suffix.
        helper.setText(R.id.tv_day, item.getSale_type()==2?"无限":(item.getDay_count()+"次"));
        // An expire_time of 0 shows 无期限 instead of being formatted as a time.
        if(item.getExpire_time()==0){
            helper.setText(R.id.tv_end_time,"无期限");
        }else{
            helper.setText(R.id.tv_end_time, TimeUtils.millis2String(item.getExpire_time().intValue() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        }

    }
}
