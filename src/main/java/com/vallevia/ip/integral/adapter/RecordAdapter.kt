/*
 * Lists redemption records as IntegralGoods rows with goods image, name, formatted exchange time
 * and the points deducted. One of three status labels is shown according to the record's status,
 * so each row reflects its own state even though the views are recycled.
 */
package com.vallevia.ip.integral.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallevia.ip.R
import com.vallevia.ip.bean.IntegralGoods

import java.text.SimpleDateFormat

/**
 * 充值记录适配器
 */
class RecordAdapter : BaseQuickAdapter<IntegralGoods, BaseViewHolder>(R.layout.item_recharge_record) {

    override fun convert(helper: BaseViewHolder, bean: IntegralGoods?) {

        val img_bg = helper.getView<ImageView>(R.id.img_bg)
        val tv_goods_name = helper.getView<TextView>(R.id.tv_goods_name)
        val tv_num = helper.getView<TextView>(R.id.tv_num)
        val tv_integral = helper.getView<TextView>(R.id.tv_integral)

        val tv_status_1 = helper.getView<TextView>(R.id.tv_status_1)
        val tv_status_2 = helper.getView<TextView>(R.id.tv_status_2)
        val tv_status_3 = helper.getView<TextView>(R.id.tv_status_3)


        Glide.with(mContext).load(bean?.goods_pic).into(img_bg)
        tv_goods_name.text = bean?.goods_name
        // create_time is multiplied by 1000L, treating it as seconds. For example, 1,600,000,000
        // becomes 1,600,000,000,000 ms before formatting with the device's default time zone.
        tv_num.text = "兑换时间：" + TimeUtils.millis2String(
            bean!!.create_time * 1000L,
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        )
        tv_integral.text = "-${bean.goods_integral}积分"
        // All three labels are hidden first so a recycled row drops its old status. A status other
        // than 1, 2 or 3 then leaves every label hidden.
        tv_status_1.visibility = View.GONE
        tv_status_2.visibility = View.GONE
        tv_status_3.visibility = View.GONE
        val goods_status = bean.status
        if (goods_status == 1) {
            tv_status_1.visibility = View.VISIBLE
        }
        if (goods_status == 2) {
            tv_status_2.visibility = View.VISIBLE
        }
        if (goods_status == 3) {
            tv_status_3.visibility = View.VISIBLE
        }

    }

}
