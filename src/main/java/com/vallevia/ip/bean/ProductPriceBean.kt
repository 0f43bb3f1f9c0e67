package com.vallevia.ip.bean

/**
 * Six mutable Int fields, each defaulting to zero, with no logic.
 */
class ProductPriceBean {
    var day = 0
    var price = 0
    var discountPrice = 0
    var queryVolume = 0
    var sumPrice = 0
    var salePrice = 0
}
