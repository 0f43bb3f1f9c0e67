package com.vallevia.ip.bean;

import java.io.Serializable;

/**
 * A notice row from v1/get_notice. status is "0" unread and "1" read; create_time is in seconds.
 * show is the local expanded flag and is not sent by the server.
 */
public class NoticeEntity implements Serializable {

    private Integer id;
    private String title;
    private String text;
    private String create_user;
    private Integer create_time;
    private String status;
    private boolean show;

    public Integer getCreate_time() {
        return create_time;
    }

    public String getCreate_user() {
        return create_user;
    }

    public Integer getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShow() {
        return show;
    }

    public void setCreate_time(Integer create_time) {
        this.create_time = create_time;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
