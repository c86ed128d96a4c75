/*
 * Unlike the library, which draws a progress circle that follows the pull, this stub draws nothing
 * and never moves its child, so a pull gives no visible feedback before onRefresh.
 */
package com.omadahealth.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for the SwipyRefreshLayout library (com.omadahealth.github.swipyrefreshlayout), which no
 * registry here serves: holds one full-size child and reports a pull down past its top (TOP) or,
 * when srl_direction allows, a pull up past its bottom (BOTTOM) as a refresh.
 */
public class SwipyRefreshLayout extends ViewGroup {
    private final int touchSlop;
    private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.TOP;
    private OnRefreshListener listener;
    private int distanceToTriggerSync;
    private boolean refreshing;
    private SwipyRefreshLayoutDirection pulling;
    private float downY;

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        distanceToTriggerSync = Math.round(64 * context.getResources().getDisplayMetrics().density);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("srl_direction".equals(attrs.getAttributeName(i))) {
                    direction = SwipyRefreshLayoutDirection.values()[attrs.getAttributeIntValue(i, 0)];
                }
            }
        }
    }

    public void setDistanceToTriggerSync(int distance) {
        distanceToTriggerSync = distance;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** While refreshing, no new pull starts. */
    public void setRefreshing(boolean refreshing) {
        // The library starts or stops its spinner animation here; this stub only stores the flag,
        // which blocks new pulls until it is cleared.
        this.refreshing = refreshing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        if (getChildCount() > 0) {
            getChildAt(0).measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            getChildAt(0).layout(getPaddingLeft(), getPaddingTop(),
                    r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return trackPull(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        trackPull(e);
        return isEnabled() && !refreshing;
    }

    /** A pull starts when the finger passes the touch slop towards an edge the child cannot scroll past. */
    private boolean trackPull(MotionEvent e) {
        if (!isEnabled() || refreshing || getChildCount() == 0) {
            pulling = null;
            return false;
        }
        View child = getChildAt(0);
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling == null && dy > touchSlop && direction != SwipyRefreshLayoutDirection.BOTTOM
                        && !child.canScrollVertically(-1)) {
                    pulling = SwipyRefreshLayoutDirection.TOP;
                } else if (pulling == null && dy < -touchSlop && direction != SwipyRefreshLayoutDirection.TOP
                        && !child.canScrollVertically(1)) {
                    pulling = SwipyRefreshLayoutDirection.BOTTOM;
                }
                break;
            case MotionEvent.ACTION_UP:
                SwipyRefreshLayoutDirection pulled = pulling;
                pulling = null;
                if (pulled != null && Math.abs(dy) > distanceToTriggerSync
                        && (pulled == SwipyRefreshLayoutDirection.TOP) == (dy > 0)) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh(pulled);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = null;
                break;
        }
        return pulling != null;
    }

    /** Told which edge a completed pull came from. */
    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }
}
