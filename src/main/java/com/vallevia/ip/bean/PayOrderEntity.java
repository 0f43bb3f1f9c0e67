/*
 * Holds one order record as flat fields with plain accessors and no null handling. Most numbers
 * are Integer or Double wrappers and read back null until set, while invoice_status, order_confirm
 * and pkg_type are primitives that read 0. pay_status is a String here, unlike the int pay_status
 * in OrderEntity, so moving a value between the two classes needs a conversion.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;

public class PayOrderEntity implements Serializable {
    private Integer id;
    private String order_num;
    private String name;
    private String key;
    private Integer sale_type;
    /**
     * true_money is a Double while sale_price is an Integer, so they do not hold amounts with the
     * same precision; for example 9.9 fits true_money, but sale_price can only hold whole numbers
     * such as 9 or 10.
     */
    private Double true_money;
    private String pay_status;
    private Integer day_count;
    /**
     * create_time, expire_time and pay_time are Integer, so their range is that of a 32-bit int;
     * this class applies no time unit or conversion to them.
     */
    private Integer create_time;
    private Integer expire_time;
    private Integer pay_time;
    private Integer status;
    private Integer pay_type;
    /**
     * Primitive int, so an order whose value was never set reads 0, and an unset value cannot be
     * told apart from an actual 0.
     */
    private int invoice_status;
    private Integer sale_price;
    private Integer sum_count;
    private int order_confirm;
    private int pkg_type;

    public Integer getCreate_time() {
        return create_time;
    }

    public Integer getDay_count() {
        return day_count;
    }

    public Integer getExpire_time() {
        return expire_time;
    }

    public Integer getId() {
        return id;
    }

    public int getInvoice_status() {
        return invoice_status;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getOrder_confirm() {
        return order_confirm;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getPay_status() {
        return pay_status;
    }

    public Integer getPay_time() {
        return pay_time;
    }

    public Integer getPay_type() {
        return pay_type;
    }

    public int getPkg_type() {
        return pkg_type;
    }

    /**
     * Unboxing a null return into an int throws NullPointerException, so callers doing arithmetic
     * on this or any other Integer getter here should check for null first.
     */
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

    public Double getTrue_money() {
        return true_money;
    }

    public void setCreate_time(Integer create_time) {
        this.create_time = create_time;
    }

    public void setDay_count(Integer day_count) {
        this.day_count = day_count;
    }

    public void setExpire_time(Integer expire_time) {
        this.expire_time = expire_time;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInvoice_status(int invoice_status) {
        this.invoice_status = invoice_status;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_confirm(int order_confirm) {
        this.order_confirm = order_confirm;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_time(Integer pay_time) {
        this.pay_time = pay_time;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    public void setPkg_type(int pkg_type) {
        this.pkg_type = pkg_type;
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

    public void setTrue_money(Double true_money) {
        this.true_money = true_money;
    }
}
