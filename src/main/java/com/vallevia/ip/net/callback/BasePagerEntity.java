package com.vallevia.ip.net.callback;

import java.util.List;

/**
 * A page object: list is the raw JSON text of its "list" array, pagerList the parsed items, and
 * unread the count of unread notices where the endpoint sends one.
 */
public class BasePagerEntity<T> {

    private String list;
    private List<T> pagerList;
    private int unread;

    public String getList() {
        return list;
    }

    public List<T> getPagerList() {
        return pagerList;
    }

    public int getUnread() {
        return unread;
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setPagerList(List<T> pagerList) {
        this.pagerList = pagerList;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
