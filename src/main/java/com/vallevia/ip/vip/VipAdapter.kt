/*
 * Binds VipBean plans into item_vip rows. Selection drives the background and a spacer view, and
 * only the first row shows the new tag. The price display switches on discount_price: when it is
 * 0.00, tv_money shows sale_price and the struck-through tv_discount is hidden. Otherwise
 * tv_discount shows "¥" plus sale_price crossed out, and tv_money shows discount_price.
 */
package com.vallevia.ip.vip

import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallevia.ip.R
import com.vallevia.ip.bean.VipBean

class VipAdapter : BaseQuickAdapter<VipBean, BaseViewHolder>(R.layout.item_vip) {

    override fun convert(helper: BaseViewHolder, item: VipBean) {
        helper.getView<LinearLayout>(R.id.ll_bg).isSelected = item.isSelect

        // OR-ing in the flag leaves recycled views unchanged when they are bound again.
        helper.getView<TextView>(R.id.tv_discount).paintFlags = helper.getView<TextView>(R.id.tv_discount).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_day, item.day.toString())
        helper.getView<View>(R.id.view_empty).visibility = if (item.isSelect) View.VISIBLE else View.GONE
        // INVISIBLE keeps the tag's space so the rows stay aligned.
        helper.getView<TextView>(R.id.tv_new).visibility = if (helper.position == 0) View.VISIBLE else View.INVISIBLE
        // Exact double equality, so only a value of exactly zero counts as no discount.
        if (item.discount_price==0.00){
            helper.getView<TextView>(R.id.tv_discount).visibility = View.INVISIBLE
            helper.setText(R.id.tv_money,item.sale_price.toString())
        }else{
            helper.getView<TextView>(R.id.tv_discount).visibility = View.VISIBLE
            helper.setText(R.id.tv_discount,"¥"+item.sale_price)
            helper.setText(R.id.tv_money,item.discount_price.toString())
        }


    }


}
