package com.vallevia.ip.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Countdown button for SMS codes. Callers disable it when the countdown starts; it shows the
 * seconds left and, at zero, gets its own text back and is enabled again.
 */
public class ButtonTimer extends AppCompatTextView implements Runnable {
    private long times;
    private CharSequence label;

    public ButtonTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public void beginRun() {
        if (label == null) {
            label = getText();
        }
        removeCallbacks(this);
        run();
    }

    @Override
    public void run() {
        if (times > 0) {
            setText(times-- + "s");
            postDelayed(this, 1000);
        } else {
            setText(label);
            setEnabled(true);
        }
    }
}
