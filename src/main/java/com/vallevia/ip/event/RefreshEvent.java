/*
 * Payload-free event; its type is the only information it carries.
 */
package com.vallevia.ip.event;

public class RefreshEvent {

    public RefreshEvent() {
    }
}
