package com.vallevia.ip.event;

/**
 * Carries the tier whose privileges the VIP tab should show; 0 when the user has no known tier.
 */
public class VipPrivilegeEvent {

    private int vipType;

    public VipPrivilegeEvent(int vipType) {
        this.vipType = vipType;
    }

    public int getVipType() {
        return vipType;
    }
}
