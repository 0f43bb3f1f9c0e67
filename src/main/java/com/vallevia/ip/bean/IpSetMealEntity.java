/*
 * Describes one entry with identifiers, counts and prices, plus a select flag kept alongside them.
 * It can be built empty or from name, sale_type and select, leaving every other field at its
 * default. Wrapper fields start null and primitive ones start at zero or false, so getters such as
 * getDay or getDiscount can return null while getSale_price and getDiscount_price cannot.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;

public class IpSetMealEntity implements Serializable {
    private Integer id;
    private String name;
    private Integer sale_type;
    private Integer day_count;
    private Double discount;
    private int pay_type;
    private double discount_price;
    private double sale_price;
    private Integer day;
    private Integer sum_count;
    private Integer give_count;
    /**
     * Initialised to false, so the no-argument constructor leaves the entry unselected.
     */
    private boolean select=false;

    /**
     * Sets only three fields; id, prices and counts stay null or 0.0 until their setters run.
     */
    public IpSetMealEntity(String name, Integer sale_type,boolean select) {
        this.name = name;
        this.sale_type = sale_type;
        this.select=select;
    }

    public Integer getDay() {
        return day;
    }

    public Integer getDay_count() {
        return day_count;
    }

    public Double getDiscount() {
        return discount;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public Integer getGive_count() {
        return give_count;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPay_type() {
        return pay_type;
    }

    public double getSale_price() {
        return sale_price;
    }

    public Integer getSale_type() {
        return sale_type;
    }

    public Integer getSum_count() {
        return sum_count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setDay_count(Integer day_count) {
        this.day_count = day_count;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public void setGive_count(Integer give_count) {
        this.give_count = give_count;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setSale_price(double sale_price) {
        this.sale_price = sale_price;
    }

    public void setSale_type(Integer sale_type) {
        this.sale_type = sale_type;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSum_count(Integer sum_count) {
        this.sum_count = sum_count;
    }

    /**
     * Needed alongside the three-argument constructor because declaring that one removes Java's
     * implicit default constructor; every field stays at its default.
     */
    public IpSetMealEntity() {
    }
}
