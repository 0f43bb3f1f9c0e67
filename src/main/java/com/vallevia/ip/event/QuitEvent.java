/*
 * Empty event with no fields; only an explicit no-argument constructor.
 */
package com.vallevia.ip.event;

public class QuitEvent {

    public QuitEvent() {
    }
}
