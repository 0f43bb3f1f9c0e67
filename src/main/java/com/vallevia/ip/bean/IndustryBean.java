/*
 * Tree node with an id, a name and child nodes of the same type. The getters give empty strings
 * and an empty list for null, so a tree can be walked down to its leaves without null checks.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndustryBean implements Serializable {

    private String id;
    private String name;
    private List<IndustryBean> list;

    public String getId() {
        return id == null ? "" : id;
    }

    public List<IndustryBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<IndustryBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
