package com.vallevia.ip.bean;

import java.io.Serializable;

/**
 * Title and text pair; getters return fields as stored, null included.
 */
public class IpContentEntity implements Serializable {

    private String title;
    /**
     * Named conent; its accessors are getConent and setConent.
     */
    private String conent;

    public IpContentEntity(String title, String conent) {
        this.title = title;
        this.conent = conent;
    }

    public String getConent() {
        return conent;
    }

    public String getTitle() {
        return title;
    }

    public void setConent(String conent) {
        this.conent = conent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public IpContentEntity() {
    }
}
