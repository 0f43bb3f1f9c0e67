// Stand-in for SmartRefreshLayout 1.x's footer.ClassicsFooter: a text line shown while more rows load.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("正在加载...");
    }

    /** The footer is hidden as soon as loading finishes (no finish animation here). */
    public ClassicsFooter setFinishDuration(int delay) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
