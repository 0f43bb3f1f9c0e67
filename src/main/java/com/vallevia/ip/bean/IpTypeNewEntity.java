/*
 * Holds a title, a select flag and a list of image strings, with getters that replace a null title
 * by "" and a null list by an empty list.
 */
package com.vallevia.ip.bean;

import java.util.ArrayList;
import java.util.List;

public class IpTypeNewEntity {
    private String title;
    private boolean select=false;
    private List<String> img;

    /**
     * A new list is made on each call while img is null, so adding to the result stores nothing.
     */
    public List<String> getImg() {
        return img==null?new ArrayList():img;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
