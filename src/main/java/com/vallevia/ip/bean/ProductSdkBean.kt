package com.vallevia.ip.bean

/**
 * Four mutable Int fields defaulting to zero, with no behaviour of its own.
 */
class ProductSdkBean {
    var id = 0
    var sum_count = 0
    var sdk_type = 0
    var sale_price = 0
}
