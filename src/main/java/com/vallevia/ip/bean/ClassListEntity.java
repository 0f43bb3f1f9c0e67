/*
 * Data holder for one list item: text fields, a picture field, a numeric and a string form of its
 * creation time, and a local showAd flag.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;

public class ClassListEntity implements Serializable {

    private String content;
    /**
     * Boxed, so it stays null when absent, and unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer create_time;
    private String create_time_str;
    private String desc;
    /**
     * Boxed like create_time; compare with equals rather than ==, because two Integer objects
     * outside the small cached range are distinct even when equal.
     */
    private Integer id;
    private String label;
    private String main_pic;
    private String title;
    /**
     * The only field with a default: false until setShowAd is called. The other fields start null,
     * and their getters pass null through unchanged.
     */
    private boolean showAd = false;

    public String getContent() {
        return content;
    }

    public Integer getCreate_time() {
        return create_time;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(Integer create_time) {
        this.create_time = create_time;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
