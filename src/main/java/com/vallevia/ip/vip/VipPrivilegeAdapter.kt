/*
 * Binds VipPrivilegeBean items into item_vip_privilege rows. Each row is labelled "特权" plus its
 * 1-based layout position and shows the bean's content text and image resource.
 */
package com.vallevia.ip.vip

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallevia.ip.R
import com.vallevia.ip.bean.VipPrivilegeBean

class VipPrivilegeAdapter :
    BaseQuickAdapter<VipPrivilegeBean, BaseViewHolder>(R.layout.item_vip_privilege) {

    override fun convert(helper: BaseViewHolder, bean: VipPrivilegeBean?) {
        helper.setText(R.id.tv_privilege, "特权" + (helper.layoutPosition + 1))
        // A null item throws a NullPointerException here.
        helper.setText(R.id.tv_content, bean!!.content)
        helper.getView<ImageView>(R.id.img_type).setImageResource(bean.img)
    }


}
