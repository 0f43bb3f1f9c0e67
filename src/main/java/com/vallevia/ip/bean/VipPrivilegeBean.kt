package com.vallevia.ip.bean

/**
 * Pairs display text with an Int, both set through the constructor and mutable.
 */
class VipPrivilegeBean(var content: String, var img: Int)
