// Stand-in for SmartRefreshLayout 1.x: wraps its content (the first child); a drag down by more than
// 60dp while the content is at its top calls onRefresh, a drag up by more than 60dp while it is at its
// end and load more is enabled calls onLoadMore (showing the footer until finishLoadMore).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike SmartRefreshLayout, which draws a header that stays open while refreshing until
 * finishRefresh and by default starts load more by itself once the list reaches its end, this stub
 * draws no header, snaps the content back as soon as the finger lifts, and loads more only after a
 * pull up of at least 60dp at the end of the content.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;
    private RefreshFooter mFooter;
    private boolean mEnableLoadMore, mManualLoadMore, mNoMoreData, mRefreshing, mLoading;
    private float mDownY;
    private int mDragging; // 1 pulling down, -1 pulling up
    private final int mTouchSlop, mTrigger;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /** As in 1.x, a load-more listener turns load more on unless setEnableLoadMore was called. */
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
    }

    public void setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
    }

    public void setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) removeView(mFooter.getView());
        mFooter = footer;
        footer.getView().setVisibility(GONE);
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mTrigger, Gravity.BOTTOM));
    }

    public void finishRefresh() {
        mRefreshing = false;
    }

    public void finishLoadMore() {
        mLoading = false;
        if (mFooter != null) mFooter.getView().setVisibility(GONE);
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
    }

    private static boolean canScroll(View view, int direction) {
        if (!view.isShown()) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    private void startDrag(MotionEvent e) {
        float dy = e.getY() - mDownY;
        if (mDragging != 0 || mRefreshing || mLoading) return;
        if (dy > mTouchSlop && !canScroll(getChildAt(0), -1)) mDragging = 1;
        else if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && !canScroll(getChildAt(0), 1)) mDragging = -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
            mDragging = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(e);
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - mDownY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                startDrag(e);
                if (mDragging != 0) getChildAt(0).setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getChildAt(0).setTranslationY(0);
                boolean up = e.getActionMasked() == MotionEvent.ACTION_UP;
                if (up && mDragging == 1 && dy >= mTrigger) {
                    mRefreshing = true;
                    mNoMoreData = false;
                    if (mRefreshListener != null) mRefreshListener.onRefresh(this);
                } else if (up && mDragging == -1 && -dy >= mTrigger) {
                    mLoading = true;
                    if (mFooter != null) mFooter.getView().setVisibility(VISIBLE);
                    if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
                }
                mDragging = 0;
                break;
        }
        return true;
    }
}
