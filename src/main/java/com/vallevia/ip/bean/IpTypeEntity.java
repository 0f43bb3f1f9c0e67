/*
 * Pairs a type string with a select flag and an optional list of IpContentEntity items, with plain
 * accessors and no null defaults.
 */
package com.vallevia.ip.bean;

import java.util.List;

public class IpTypeEntity {
    private String type;
    private boolean select=false;
    private List<IpContentEntity> list;

    /**
     * Leaves list null, so getList returns null for entries built this way.
     */
    public IpTypeEntity(String type, boolean select) {
        this.type = type;
        this.select = select;
    }
    /**
     * Keeps the given list reference, so later changes the caller makes to that list show through
     * getList.
     */
    public IpTypeEntity(String type, boolean select,List<IpContentEntity> list) {
        this.type = type;
        this.select = select;
        this.list=list;
    }

    public List<IpContentEntity> getList() {
        return list;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setList(List<IpContentEntity> list) {
        this.list = list;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setType(String type) {
        this.type = type;
    }
}
