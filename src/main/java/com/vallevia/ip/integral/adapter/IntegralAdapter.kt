/*
 * Renders the points-mall goods list: image, name, reference price and points cost. Each item
 * shows either a redeem or an unavailable label, chosen by comparing the adapter's integral value
 * with the item's cost. Tapping redeem opens OrderConfirmActivity with the item attached under the
 * "bean" extra.
 */
package com.vallevia.ip.integral.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallevia.ip.R
import com.vallevia.ip.bean.IntegralGoods
import com.vallevia.ip.integral.OrderConfirmActivity

/**
 * 积分商城适配器
 */
class IntegralAdapter : BaseQuickAdapter<IntegralGoods, BaseViewHolder>(R.layout.item_integral) {

    /**
     * This is the threshold compared with each item's cost. Because it is read only during
     * binding, changing it after rows are shown needs a data-set refresh to update the labels.
     */
    var integral: Int =0

    override fun convert(helper: BaseViewHolder, bean: IntegralGoods?) {
        val img_bg = helper.getView<ImageView>(R.id.img_bg)
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val tv_price = helper.getView<TextView>(R.id.tv_price)
        val tv_integral = helper.getView<TextView>(R.id.tv_integral)
        val tv_recharge = helper.getView<TextView>(R.id.tv_recharge)
        val tv_no = helper.getView<TextView>(R.id.tv_no)

        Glide.with(mContext).load(bean?.pic).into(img_bg)
        tv_name.text = bean?.name
        tv_price.text ="市场参考价：¥${bean?.price}"
        tv_integral.text ="${bean?.integral}积分"
        // For example, integral 500 against a cost of 300 shows tv_recharge. Against a cost of
        // 600, it shows tv_no. Equal values count as enough.
        if(integral>=bean!!.integral){
            tv_recharge.visibility = View.VISIBLE
            tv_no.visibility = View.GONE
        }else{
            tv_recharge.visibility = View.GONE
            tv_no.visibility = View.VISIBLE
        }
        tv_recharge.setOnClickListener {
            val intent = Intent(mContext, OrderConfirmActivity::class.java)
            intent.putExtra("bean", bean)
            mContext.startActivity(intent)
        }
    }
}
