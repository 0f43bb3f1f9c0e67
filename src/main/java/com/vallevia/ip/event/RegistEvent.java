/*
 * Event holding an isRegist value kept as a String; the getter returns it unchanged, even when
 * null.
 */
package com.vallevia.ip.event;

public class RegistEvent {

    private String isRegist;

    public RegistEvent(String isRegist){
        this.isRegist = isRegist;
    }

    public String getIsRegist() {
        return isRegist;
    }

    public void setIsRegist(String isRegist) {
        this.isRegist = isRegist;
    }
}
