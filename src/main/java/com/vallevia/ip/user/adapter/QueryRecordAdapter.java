/*
 * Binds query-history records to rows that show the queried IP, the package name and the query
 * time, each behind a fixed label.
 */
package com.vallevia.ip.user.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.QueryRecordEntity;

import java.text.SimpleDateFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class QueryRecordAdapter extends BaseQuickAdapter<QueryRecordEntity, BaseViewHolder> {
    public QueryRecordAdapter(@Nullable @org.jetbrains.annotations.Nullable List<QueryRecordEntity> data) {
        super(R.layout.item_adapter_record, data);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder holder, QueryRecordEntity item) {
        // create_time is in seconds and is multiplied by 1000 before formatting; for example
        // 1700000000 becomes 1700000000000 ms, shown as yyyy-MM-dd HH:mm:ss. The SimpleDateFormat
        // uses the device's default locale and time zone.
        holder.setText(R.id.ip, "IP：" + item.getIp())
                .setText(R.id.name, "套餐名称：" + item.getPkg_name())
                .setText(R.id.time, "查询时间：" + TimeUtils.millis2String(item.getCreate_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
    }
}
