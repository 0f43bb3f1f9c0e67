/*
 * Holds one product card as four String fields, each null until its setter runs and read back by
 * its getter. Being Serializable, a card can be written with Java object streams, as MDAppUtils
 * does for stored objects.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;

/**
 * A product card from v1/app_product_list: picture, title, description and the H5 page url.
 */
public class ProductCenterBean implements Serializable {

    private String pic;
    private String title;
    private String desc;
    private String url;

    public String getDesc() {
        return desc;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
