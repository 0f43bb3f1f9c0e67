/*
 * Groups four parts of one server response: package entries, app detail entries, a
 * ServerConfigBean and a phone string. getApp_detail and getPhone give an empty list or string in
 * place of null, while getPkg_info and getServer_config return null when unset.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IpServerInfoEntity implements Serializable {
    private List<IpSetMealEntity> pkg_info;
    private List<IpTypeNewEntity> app_detail;
    private ServerConfigBean server_config;
    private String phone;

    public List<IpTypeNewEntity> getApp_detail() {
        return app_detail==null?new ArrayList():app_detail;
    }

    public String getPhone() {
        return phone==null?"":phone;
    }

    /**
     * No empty-list default here, unlike getApp_detail, so callers must handle null.
     */
    public List<IpSetMealEntity> getPkg_info() {
        return pkg_info;
    }

    public ServerConfigBean getServer_config() {
        return server_config;
    }

    public void setApp_detail(List<IpTypeNewEntity> app_detail) {
        this.app_detail = app_detail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPkg_info(List<IpSetMealEntity> pkg_info) {
        this.pkg_info = pkg_info;
    }

    public void setServer_config(ServerConfigBean server_config) {
        this.server_config = server_config;
    }
}
