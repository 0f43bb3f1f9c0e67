/*
 * Title and content string pair with a full constructor and an empty one; unlike similar holders,
 * its getters return null unchanged when a value was never set.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;

public class IpContentEntity implements Serializable {

    private String title;
    private String content;

    public IpContentEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public IpContentEntity() {
    }
}
