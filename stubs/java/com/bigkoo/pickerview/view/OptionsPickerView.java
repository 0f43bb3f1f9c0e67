// Stand-in for Android-PickerView 4.x's view.OptionsPickerView: a bottom dialog with a bar
// (cancel, title, submit) over one WheelView showing the list; submit reports the wheel's index to the
// OnOptionsSelectListener and closes the dialog, cancel only closes it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog mDialog;
    private final WheelView mWheel;
    private final int mOption1;

    public OptionsPickerView(OptionsPickerBuilder b) {
        mDialog = new Dialog(b.context);
        mOption1 = b.option1;
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);
        LinearLayout bar = new LinearLayout(b.context);
        bar.setBackgroundColor(b.titleBgColor);
        TextView cancel = text(b, b.cancelText, b.subCalSize, b.cancelColor);
        TextView title = text(b, b.titleText, b.titleSize, b.titleColor);
        TextView submit = text(b, b.submitText, b.subCalSize, b.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        mWheel = new WheelView(b.context, null);
        mWheel.setCyclic(b.cyclic1);
        mWheel.setTextSize(b.contentTextSize);
        mWheel.setTextColorCenter(b.textColorCenter);
        root.addView(bar);
        root.addView(mWheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancel.setOnClickListener(v -> mDialog.dismiss());
        submit.setOnClickListener(v -> {
            b.listener.onOptionsSelect(mWheel.getCurrentItem(), 0, 0, v);
            mDialog.dismiss();
        });
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(b.outSideCancelable);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView text(OptionsPickerBuilder b, String text, int size, int color) {
        TextView view = new TextView(b.context);
        int padding = (int) (12 * b.context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(color);
        return view;
    }

    public void setPicker(List<T> options1Items) {
        mWheel.setAdapter(new ArrayWheelAdapter<>(options1Items));
        mWheel.setCurrentItem(mOption1);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void show() {
        mDialog.show();
    }
}
