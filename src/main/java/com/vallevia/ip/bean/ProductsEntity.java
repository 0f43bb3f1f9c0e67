/*
 * Holds an id, pay_type, title and type with plain accessors that return whatever was set, null
 * included, since every field is a wrapper or a String.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;

public class ProductsEntity implements Serializable {
    private Integer id;
    private Integer pay_type;
    private String title;
    /**
     * Integer rather than int, so unboxing an unset type into an int throws NullPointerException.
     */
    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public Integer getPay_type() {
        return pay_type;
    }

    public String getTitle() {
        return title;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
