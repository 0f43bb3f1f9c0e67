// Stand-in for BackgroundLibrary's BLTextView: a plain TextView (the code sets no bl_* attributes).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BLTextView extends TextView {
    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
