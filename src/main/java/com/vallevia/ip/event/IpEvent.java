package com.vallevia.ip.event;

/**
 * Carries an IP to put into the home search box.
 */
public class IpEvent {

    private String ip;

    public IpEvent(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
