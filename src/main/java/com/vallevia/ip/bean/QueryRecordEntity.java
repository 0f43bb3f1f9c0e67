/*
 * Holds one query record: ids, an IP string, Integer time fields, a status, a keyword and a
 * package name. getIp and getPkg_name return "" in place of null; every other getter returns the
 * raw field, so Integer values read null until set.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;

public class QueryRecordEntity implements Serializable {
    private Integer id;
    private Integer user_id;
    private String ip;
    /**
     * create_time and search_time share the Integer type, but this class applies no unit or
     * conversion to either.
     */
    private Integer create_time;
    private Integer status;
    private String key_word;
    private String pkg_name;
    private Integer search_time;

    public Integer getCreate_time() {
        return create_time;
    }

    public Integer getId() {
        return id;
    }

    public String getIp() {
        return ip==null?"":ip;
    }

    /**
     * No empty-string default here, unlike getIp, so a missing key_word reaches callers as null.
     */
    public String getKey_word() {
        return key_word;
    }

    public String getPkg_name() {
        return pkg_name==null?"":pkg_name;
    }

    public Integer getSearch_time() {
        return search_time;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setCreate_time(Integer create_time) {
        this.create_time = create_time;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public void setSearch_time(Integer search_time) {
        this.search_time = search_time;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }
}
