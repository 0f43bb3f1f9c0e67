/*
 * Serializable record that nests more CityBean entries in child, which defaults to an empty list,
 * forming a tree.
 */
package com.vallevia.ip.bean

import java.io.Serializable
import java.util.ArrayList

class CityBean : Serializable {
    var id: Int = 0
    var level_type: Int = 0
    var parent_id: Int = 0
    var name: String = ""
    var short_name: String = ""
    var lng: String = ""
    var lat: String = ""
    var child: List<CityBean> = ArrayList()
}
