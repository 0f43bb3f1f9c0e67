/*
 * Pairs a name with a list of integers; both getters substitute an empty value for null.
 */
package com.vallevia.ip.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerPhoneDetailBean implements Serializable {

    private String name;
    private List<Integer> value;

    public String getName() {
        return name == null ? "" : name;
    }

    public List<Integer> getValue() {
        // A null field yields a new list on each call, so items added to it are not kept.
        return value == null ? new ArrayList<>() : value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(List<Integer> value) {
        this.value = value;
    }
}
