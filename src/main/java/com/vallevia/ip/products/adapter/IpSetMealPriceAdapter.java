/*
 * Fills a package card from an IpSetMealEntity with its price, its call allowance and its tags,
 * and reads the public userEntity to pick the label for pay_type 2. Price and count units follow
 * sale_type. A nonzero give_count adds a bonus tag, strikes through the base count and shows the
 * raised count next to it.
 */
package com.vallevia.ip.products.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.IpSetMealEntity;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.util.IpTextUtil;

import java.util.List;

/**
 * ip详情 套餐种类Adapter
 */
public class IpSetMealPriceAdapter extends BaseQuickAdapter<IpSetMealEntity, BaseViewHolder> {

    /**
     * Assigned by the host. When it is null, pay_type 2 items show the verification prompt, the
     * same as a user whose is_company is not 1.
     */
    public UserEntity userEntity;

    public IpSetMealPriceAdapter(List<IpSetMealEntity> data) {
        super(R.layout.item_adapter_set_meal1, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IpSetMealEntity item) {
        helper.getView(R.id.ll).setSelected(item.isSelect());
        TextView price = helper.getView(R.id.price);
        TextView num = helper.getView(R.id.num);
        TextView all_num = helper.getView(R.id.all_num);
        TextView tv_tips = helper.getView(R.id.tv_tips);
        TextView tv_tips_all = helper.getView(R.id.tv_tips_all);
        if (item.getPay_type() == 0) {
            // INVISIBLE rather than GONE keeps the tag's space, so cards line up whether or not
            // they carry a tag.
            tv_tips.setVisibility(View.INVISIBLE);
        } else if (item.getPay_type() == 1) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText("免费");
            tv_tips.setBackgroundResource(R.drawable.shape_corners_solid_f64041_4);
        } else if (item.getPay_type() == 2) {
            tv_tips.setVisibility(View.VISIBLE);
            //判断账户是否是企业并且认证
            if (ObjectUtils.isNotEmpty(userEntity)) {
                // Only is_company is checked here, and a value of 1 earns the same free tag as
                // pay_type 1.
                if (userEntity.getIs_company() == 1) {
                    tv_tips.setText("免费");
                    tv_tips.setBackgroundResource(R.drawable.shape_corners_solid_f64041_4);
                } else {
                    tv_tips.setText("完成认证免费领取");
                    tv_tips.setBackgroundResource(R.drawable.shape_corners_solid_00b4ff_4);
                }
            } else {
                tv_tips.setText("完成认证免费领取");
                tv_tips.setBackgroundResource(R.drawable.shape_corners_solid_00b4ff_4);
            }
        }
        // sale_type 1 is priced per year with a daily count; any other value shows a one-off price
        // with a total count.
        if (item.getSale_type() == 1) {
            price.setText("￥" + IpTextUtil.doubleTrans(item.getSale_price()) + "/年");
            num.setText(item.getDay_count() + "次/日");
        } else {
            price.setText("￥" + IpTextUtil.doubleTrans(item.getSale_price()));
            num.setText(item.getSum_count() + "次");
        }
        if (item.getGive_count() == 0) {
            tv_tips_all.setVisibility(View.INVISIBLE);
            all_num.setVisibility(View.INVISIBLE);
            // The strike-through has to be cleared because a recycled card may still carry it from
            // an earlier item that had a bonus.
            num.setPaintFlags(num.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
        } else {
            tv_tips_all.setVisibility(View.VISIBLE);
            all_num.setVisibility(View.VISIBLE);
            tv_tips_all.setText("+送" + item.getGive_count() + "%");
            tv_tips_all.setBackgroundResource(R.drawable.shape_corners_solid_f64041_4);
            num.setPaintFlags(num.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (item.getSale_type() == 1) {
                // give_count is a percentage: a day_count of 50 with a give_count of 20 gives 50 *
                // 120 / 100 = 60 次/日.
                all_num.setText((item.getDay_count() * (100 + item.getGive_count())) / 100 + "次/日");
            } else {
                all_num.setText((item.getSum_count() * (100 + item.getGive_count())) / 100 + "次");
            }
        }
    }
}
