/*
 * Serializable address record whose string fields all default to empty rather than null.
 */
package com.vallevia.ip.bean

import java.io.Serializable

class AddressBean : Serializable {
    var id: String = ""
    var uid: String = ""
    var name: String = ""
    var phone: String = ""
    var addr: String = ""
    var detail: String = ""
    var status: String = ""

}
