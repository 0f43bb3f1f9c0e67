/*
 * Binds each AddressBean to an address row: name and phone on one line, the two address parts
 * joined on the next, and the choose area marked selected when status equals "2". Delete, edit and
 * choose taps are registered as child clicks for the adapter's item-child listener.
 */
package com.vallevia.ip.integral.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallevia.ip.R
import com.vallevia.ip.bean.AddressBean

class AddressAdapter : BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_address) {
    override fun convert(helper: BaseViewHolder, bean: AddressBean?) {
        helper.addOnClickListener(R.id.img_delete)
        helper.addOnClickListener(R.id.img_edit)
        helper.addOnClickListener(R.id.ll_choose)
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val tv_address = helper.getView<TextView>(R.id.tv_address)
        val ll_choose = helper.getView<LinearLayout>(R.id.ll_choose)
        // Kotlin templates print a null bean or field as the text "null".
        tv_name.text = "${bean?.name}  ${bean?.phone}"
        tv_address.text = "${bean?.addr}${bean?.detail}"
        ll_choose.isSelected = bean?.status=="2"
    }
}
