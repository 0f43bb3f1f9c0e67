/*
 * Draws a selectable category row from IntegralBean. The choose flag drives both the text's
 * selected state and whether the check image is shown.
 */
package com.vallevia.ip.integral.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallevia.ip.R
import com.vallevia.ip.bean.IntegralBean

class IntegralTypeAdapter : BaseQuickAdapter<IntegralBean, BaseViewHolder>(R.layout.item_integral_type) {
    override fun convert(helper: BaseViewHolder, bean: IntegralBean?) {
        val tv_type = helper.getView<TextView>(R.id.tv_type)
        val img_choose = helper.getView<ImageView>(R.id.img_choose)

        tv_type.text =bean?.name
        tv_type.isSelected = bean!!.choose

        // Both branches set visibility so a recycled row never keeps the previous item's check
        // mark.
        if(bean.choose){
            img_choose.visibility = View.VISIBLE
        }else{
            img_choose.visibility = View.GONE
        }

    }
}
