/*
 * Holds a list of strings whose getter returns a new empty list, not null, when none was set.
 */
package com.vallevia.ip.bean;

import java.util.ArrayList;
import java.util.List;

public class WhoisBean {

    private List<String> whois;

    public List<String> getWhois() {
        return (null == whois) ? new ArrayList<>() : whois;
    }

    public void setWhois(List<String> whois) {
        this.whois = whois;
    }
}
