/*
 * Event with no state, built through an empty public constructor.
 */
package com.vallevia.ip.event;

public class PayVipEvent {

    public PayVipEvent() {
    }
}
