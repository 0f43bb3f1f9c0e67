// Stand-in for BaseRecyclerViewAdapterHelper 2.9's listener.OnItemClickListener: a touch listener for
// RecyclerView.addOnItemTouchListener that calls onSimpleItemClick(adapter, item view, position) when a
// data row is tapped (down and up within the touch slop).
package com.chad.library.adapter.base.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private float downX, downY;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child == null || Math.abs(e.getX() - downX) > slop || Math.abs(e.getY() - downY) > slop) return false;
            BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
            int position = rv.getChildAdapterPosition(child);
            // Only data rows count, not the empty view or the footer row.
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == 0) onSimpleItemClick(adapter, child, position);
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
