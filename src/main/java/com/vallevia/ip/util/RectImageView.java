/*
 * Square image view: the width spec is passed for both sides when measuring, so the height follows
 * the width.
 */
package com.vallevia.ip.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView as tall as it is wide.
 */
public class RectImageView extends AppCompatImageView {

    public RectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The real height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
