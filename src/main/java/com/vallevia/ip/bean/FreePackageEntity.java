/*
 * Data holder for one package record: numeric settings, price fields, counts and status, creation
 * and update stamps, and the users who created and last updated it. Every numeric field is a boxed
 * Integer, and every getter returns its field as is, so any of them can be null.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;

public class FreePackageEntity implements Serializable {

    /**
     * Boxed Integer with no default: a value that was never set stays null, and assigning
     * getCity() to an int then throws NullPointerException. The same holds for every Integer field
     * below.
     */
    private Integer city;
    private Integer country;
    private Integer create_time;
    private String create_user;
    private Integer day;
    private Integer day_count;
    /**
     * Price fields hold whole numbers only; nothing here converts or formats them, so callers
     * decide how to present them.
     */
    private Integer discount_price;
    private Integer id;
    private String name;
    private Integer pay_type;
    private Integer sale_price;
    private Integer sale_type;
    private Integer status;
    /**
     * sum_count and day_count are separate values; nothing in this class keeps them consistent
     * with each other or with day.
     */
    private Integer sum_count;
    private Integer update_time;
    /**
     * create_user, update_user and name are the only String fields, and like the rest they are
     * returned without a null fallback.
     */
    private String update_user;

    public Integer getCity() {
        return city;
    }

    public Integer getCountry() {
        return country;
    }

    public Integer getCreate_time() {
        return create_time;
    }

    public String getCreate_user() {
        return create_user;
    }

    public Integer getDay() {
        return day;
    }

    public Integer getDay_count() {
        return day_count;
    }

    public Integer getDiscount_price() {
        return discount_price;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getPay_type() {
        return pay_type;
    }

    public Integer getSale_price() {
        return sale_price;
    }

    public Integer getSale_type() {
        return sale_type;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getSum_count() {
        return sum_count;
    }

    public Integer getUpdate_time() {
        return update_time;
    }

    public String getUpdate_user() {
        return update_user;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public void setCountry(Integer country) {
        this.country = country;
    }

    public void setCreate_time(Integer create_time) {
        this.create_time = create_time;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setDay_count(Integer day_count) {
        this.day_count = day_count;
    }

    public void setDiscount_price(Integer discount_price) {
        this.discount_price = discount_price;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    public void setSale_price(Integer sale_price) {
        this.sale_price = sale_price;
    }

    public void setSale_type(Integer sale_type) {
        this.sale_type = sale_type;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSum_count(Integer sum_count) {
        this.sum_count = sum_count;
    }

    public void setUpdate_time(Integer update_time) {
        this.update_time = update_time;
    }

    public void setUpdate_user(String update_user) {
        this.update_user = update_user;
    }
}
