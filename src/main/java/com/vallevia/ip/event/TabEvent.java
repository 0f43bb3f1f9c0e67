package com.vallevia.ip.event;

/**
 * Asks the main screen to switch to a tab: 0 home, 1 products, 2 VIP, 3 news, 4 mine.
 */
public class TabEvent {

    private int position;

    public TabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
