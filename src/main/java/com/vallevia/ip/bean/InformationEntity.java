package com.vallevia.ip.bean;

import java.io.Serializable;

/**
 * A news class from v1/news_class_list: its id and the name shown on the tab.
 */
public class InformationEntity implements Serializable {

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
