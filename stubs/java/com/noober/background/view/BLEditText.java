// Stand-in for BackgroundLibrary's BLEditText: a plain EditText (the code sets no bl_* attributes).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class BLEditText extends EditText {
    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
