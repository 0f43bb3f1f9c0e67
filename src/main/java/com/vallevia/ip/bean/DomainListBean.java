/*
 * Title and detail string pair with a two-argument constructor and a no-argument one; the getters
 * return an empty string for either value when it is null.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;

public class DomainListBean implements Serializable {

    private String title;
    private String detail;

    public String getDetail() {
        return detail == null ? "" : detail;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DomainListBean(String title, String detail) {
        this.title = title;
        this.detail = detail;
    }

    public DomainListBean() {
    }
}
