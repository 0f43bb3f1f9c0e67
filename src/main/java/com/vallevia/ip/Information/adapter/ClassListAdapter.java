/*
 * Binds each article entity of a class list to one list row. The row shows the title, the
 * description (hidden when empty) and a publish time line built from the entity's creation time.
 */
package com.vallevia.ip.Information.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.ClassListEntity;

import java.text.SimpleDateFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ClassListAdapter extends BaseQuickAdapter<ClassListEntity, BaseViewHolder> {

    private Activity mActivity;

    public ClassListAdapter(List<ClassListEntity> data, Activity context) {
        super(R.layout.item_adapter_class_list, data);
        mActivity=context;
    }


    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, ClassListEntity item) {
        // Hiding the content view when the description is empty keeps an empty row of text from
        // taking space.
        if (ObjectUtils.isNotEmpty(item.getDesc())) {
            helper.getView(R.id.content).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.content).setVisibility(View.GONE);
        }

        // create_time is in seconds, and it is multiplied by 1000L to get the milliseconds that
        // millis2String expects. For example, 60 becomes 60000. The long literal makes the product
        // long, so large second counts cannot overflow int arithmetic.
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.content, item.getDesc())
                .setText(R.id.create_time, "发布时间：" + TimeUtils.millis2String(item.getCreate_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
    }

}
