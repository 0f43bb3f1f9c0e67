// Stand-in for WheelView 4.x's (com.contrarywind) listener.OnItemSelectedListener: told the new index
// after a drag moves the wheel.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
