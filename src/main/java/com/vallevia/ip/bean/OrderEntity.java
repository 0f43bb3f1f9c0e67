/*
 * Carries an order number, a pay URL and an int pay_status through plain accessors with no
 * defaults, so order_num and payUrl read null until set while pay_status reads 0.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;

public class OrderEntity implements Serializable {
    private String order_num;
    private String payUrl;
    private int pay_status;

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }
}
