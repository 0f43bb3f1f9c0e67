/*
 * Carries a set of contact strings. Every getter turns a missing value into an empty string, so
 * callers can use the results without null checks, while the setters still accept and store null.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;

public class CustomerPhoneBean implements Serializable {

    private String phone;
    private String qq;
    private String qq_code;
    private String email;
    private String wx_code;

    public String getEmail() {
        // Null is replaced only on read; the field itself keeps null, so a serialized copy of this
        // object still holds null.
        return email == null ? "" : email;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getQq() {
        return qq == null ? "" : qq;
    }

    public String getQq_code() {
        return qq_code == null ? "" : qq_code;
    }

    public String getWx_code() {
        return wx_code == null ? "" : wx_code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQq_code(String qq_code) {
        this.qq_code = qq_code;
    }

    public void setWx_code(String wx_code) {
        this.wx_code = wx_code;
    }
}
