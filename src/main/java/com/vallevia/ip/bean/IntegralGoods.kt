package com.vallevia.ip.bean

import java.io.Serializable

/**
 * Serializable goods record whose nullable list nests further IntegralGoods; paging and
 * goods_name/goods_pic fields sit alongside, all defaulting to zero or empty.
 */
class IntegralGoods : Serializable {
    var id: String = ""
    var name: String = ""
    var type: String = ""
    var type_name: String = ""
    var price: String = ""
    var pic: String = ""
    var info: String = ""
    var status: Int = 0
    var create_time: Int = 0
    var goods_integral = 0
    var integral = 0
    var list: List<IntegralGoods>? = null

    var total_page: Int = 0

    var goods_name: String = ""
    var goods_pic: String = ""
}
