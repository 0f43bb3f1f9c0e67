/*
 * Data holder for one IP lookup: the main IpInfoEntity, a list of further entries, two counts, two
 * config ids and several flags. Unlike the other holders here, it does not implement Serializable,
 * so it cannot pass through Java object serialization.
 */
package com.vallevia.ip.bean;

import java.util.ArrayList;
import java.util.List;

public class IpInfoBean {

    private IpInfoEntity ip_info;
    /**
     * Primitive counts default to 0, so an absent value looks the same as a real zero. Nothing
     * here keeps surplusCount at or below sumCount.
     */
    private int sumCount;
    private int surplusCount;
    /**
     * The getters are named is_applied() and is_proxy() after the fields rather than the usual isX
     * pattern, while the setters use the setIs_ prefix.
     */
    private boolean is_applied;
    private int serverConfigId1;
    private int serverConfigId2;
    private boolean is_proxy;
    private List<IpInfoEntity> multi_street;
    private boolean booType1;
    private boolean booType2;
    private boolean booType3;

    /**
     * Returns null when no main entry was set, so check it before reading its fields.
     */
    public IpInfoEntity getIp_info() {
        return ip_info;
    }

    public List<IpInfoEntity> getMulti_street() {
        // A null list yields a new empty list on each call, so items added to it are not kept; use
        // setMulti_street instead.
        return multi_street == null ? new ArrayList<>() : multi_street;
    }

    public int getServerConfigId1() {
        return serverConfigId1;
    }

    public int getServerConfigId2() {
        return serverConfigId2;
    }

    public int getSumCount() {
        return sumCount;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public boolean isBooType1() {
        return booType1;
    }

    public boolean isBooType2() {
        return booType2;
    }

    public boolean isBooType3() {
        return booType3;
    }

    public boolean is_applied() {
        return is_applied;
    }

    public boolean is_proxy() {
        return is_proxy;
    }

    public void setBooType1(boolean booType1) {
        this.booType1 = booType1;
    }

    public void setBooType2(boolean booType2) {
        this.booType2 = booType2;
    }

    public void setBooType3(boolean booType3) {
        this.booType3 = booType3;
    }

    public void setIp_info(IpInfoEntity ip_info) {
        this.ip_info = ip_info;
    }

    public void setIs_applied(boolean is_applied) {
        this.is_applied = is_applied;
    }

    public void setIs_proxy(boolean is_proxy) {
        this.is_proxy = is_proxy;
    }

    public void setMulti_street(List<IpInfoEntity> multi_street) {
        this.multi_street = multi_street;
    }

    public void setServerConfigId1(int serverConfigId1) {
        this.serverConfigId1 = serverConfigId1;
    }

    public void setServerConfigId2(int serverConfigId2) {
        this.serverConfigId2 = serverConfigId2;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }
}
