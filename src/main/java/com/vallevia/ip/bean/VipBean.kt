package com.vallevia.ip.bean

/**
 * Holds one purchasable option, with both prices as Doubles and a mutable isSelect flag that this
 * class never sets itself.
 */
class VipBean {
    /**
     * 每个类型的名称
     */
    var name: String = ""

    /**
     * ID
     */
    var id: Int = 0

    /**
     * 时长
     */
    var day: Int = 0

    /**
     * 类型
     */
    var sale_type = 0

    /**
     * 原价
     */
    var sale_price = 0.0

    /**
     * 折扣价
     */
    var discount_price = 0.0

    /**
     * 次数
     */
    var day_count = 0

    /**
     * Its String type is inferred from the empty default.
     */
    var pay_service = ""

    /**
     * 是否选中
     */
    var isSelect = false
}
