/*
 * Binds each plan entity to a list item that shows a price, a usage count and an optional
 * struck-through original price. The price texts are filled first from discount_price or
 * sale_price and from sale_type. Then pay_type picks the badge visibility, the price color and the
 * backgrounds, and isSelect chooses between the selected and unselected drawables. Price texts are
 * rewritten on each non-null bind, so a reused holder does not keep the previous entity's values.
 */
package com.vallevia.ip.products.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ObjectUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallevia.ip.R
import com.vallevia.ip.bean.IpSetMealEntity
import com.vallevia.ip.util.IpTextUtil

class IpPlaceAdapter :
    BaseQuickAdapter<IpSetMealEntity, BaseViewHolder>(R.layout.item_adapter_ip_place) {


    override fun convert(
        helper: BaseViewHolder,
        entity: IpSetMealEntity?
    ) {
        val llDetails = helper.getView<LinearLayout>(R.id.ll_details)
        val llTop = helper.getView<LinearLayout>(R.id.ll_top)
        val tvMoney = helper.getView<TextView>(R.id.tv_money)
        val tvDiscount = helper.getView<TextView>(R.id.tv_discount)
        val tvBottom = helper.getView<TextView>(R.id.tv_bottom)
        val imgDiscount = helper.getView<ImageView>(R.id.img_discount)

        // The strike-through flag is ORed in on every bind, even for a null entity, so tv_discount
        // always draws its text crossed out; an empty text shows nothing.
        tvDiscount.paintFlags = tvDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        if (entity != null) {
            //无优惠价使用原价
            if (entity.discount_price == 0.0 || ObjectUtils.isEmpty(entity.discount_price)) {
                // sale_type 1 is shown as a yearly price with a per-day count from day_count; any
                // other value shows a plain price with a total count from sum_count. For example,
                // sale_type 2 yields "￥" plus the formatted price, and sum_count followed by 次.
                if (entity.sale_type == 1) {
                    tvMoney.text = "￥${IpTextUtil.doubleTrans(entity.sale_price)}/年"
                    tvBottom.text = "${IpTextUtil.countTrans(entity.day_count)}次/日"
                } else {
                    tvMoney.text = "￥${IpTextUtil.doubleTrans(entity.sale_price)}"
                    tvBottom.text = "${IpTextUtil.countTrans(entity.sum_count)}次"
                }
                tvDiscount.text = ""

            } else {
                if (entity.sale_type == 1) {
                    tvMoney.text = "￥${IpTextUtil.doubleTrans(entity.discount_price)}/年"
                    tvBottom.text = "${IpTextUtil.countTrans(entity.day_count)}次/日"
                } else {
                    tvMoney.text = "￥${IpTextUtil.doubleTrans(entity.discount_price)}"
                    tvBottom.text = "${IpTextUtil.countTrans(entity.sum_count)}次"
                }
                // With a discount, discount_price is the shown price and sale_price is the
                // crossed-out original.
                tvDiscount.text = "￥${IpTextUtil.doubleTrans(entity.sale_price)}"
            }

            // This step only restyles the item; pay_type values other than 0, 1 and 3 leave badge
            // visibility, price color and backgrounds as the holder last had them.
            when (entity.pay_type) {
                //普通商品
                0 -> {
                    imgDiscount.visibility = View.INVISIBLE
                    tvMoney.setTextColor(Color.parseColor("#18181f"))
                    if (entity.isSelect) {
                        llDetails.background =
                            mContext.getDrawable(R.drawable.shape_stroke_corners_solid_3a75f6_10)
                        llTop.background =
                            mContext.getDrawable(R.drawable.shape_corners_solid_f7f9ff_top_10)
                        tvBottom.background =
                            mContext.getDrawable(R.drawable.shape_corners_solid_e3eaff_bottom_10)

                    } else {
                        llDetails.background =
                            mContext.getDrawable(R.drawable.shape_trans)
                        llTop.background =
                            mContext.getDrawable(R.drawable.shape_corners_solid_f7f9fc_top_10)
                        tvBottom.background =
                            mContext.getDrawable(R.drawable.shape_corners_solid_edf0f4_bottom_10)
                    }
                }
                //免单
                1 -> {
                    imgDiscount.visibility = View.INVISIBLE
                    // Free items replace the price text set above and clear the original price
                    // below, so this branch must run after the price step.
                    tvMoney.text="免费领取"
                    tvBottom.background =
                        mContext.getDrawable(R.drawable.shape_corners_solid_fff5e1_bottom_10)
                    llDetails.background =
                        mContext.getDrawable(R.drawable.shape_trans)
                    if (entity.isSelect) {
                        tvMoney.setTextColor(Color.parseColor("#ffffff"))
                        llTop.background =
                            mContext.getDrawable(R.drawable.shape_gradient_corners_ff9b1a_ff5e00_top_10)
                    } else {
                        tvMoney.setTextColor(Color.parseColor("#ff7800"))
                        llTop.background =
                            mContext.getDrawable(R.drawable.shape_corners_solid_fffbf3_top_10)
                    }
                    tvDiscount.text=""
                }
                //打折
                3 -> {
                    // Only pay_type 3 shows the discount badge; here the selected state changes
                    // only the outer border.
                    imgDiscount.visibility = View.VISIBLE
                    tvMoney.setTextColor(Color.parseColor("#ff7800"))
                    tvBottom.background =
                        mContext.getDrawable(R.drawable.shape_corners_solid_fff5e1_bottom_10)
                    llTop.background =
                        mContext.getDrawable(R.drawable.shape_corners_solid_fffbf3_top_10)
                    if (entity.isSelect) {
                        llDetails.background =
                            mContext.getDrawable(R.drawable.shape_stroke_corners_solid_f5c24c_10)
                    } else {
                        llDetails.background =
                            mContext.getDrawable(R.drawable.shape_trans)
                    }
                }
            }
        }
    }


}
