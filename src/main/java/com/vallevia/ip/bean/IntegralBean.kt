package com.vallevia.ip.bean

/**
 * Holds IntegralGoods in list and nests further IntegralBean entries in type; both may be null.
 */
class IntegralBean {
    var id: String = ""
    var name: String = ""
    var integral = 0
    var list: List<IntegralGoods>? = null
    var type: List<IntegralBean>? = null
    var choose = false
}
