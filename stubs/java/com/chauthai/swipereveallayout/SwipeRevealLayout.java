package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for the SwipeRevealLayout library (com.chauthai.swipereveallayout), which no registry
 * here serves: of its two children the first is the secondary (button) layer, sitting at the right
 * edge under the last, the main layer; dragging the main layer left reveals the secondary one.
 * Closed, the secondary layer is placed past the right edge, so it is neither drawn nor touched.
 */
public class SwipeRevealLayout extends ViewGroup {
    private final int touchSlop;
    ViewBinderHelper binder;
    private boolean open;
    private boolean dragging;
    private int dragOffset;
    private float downX;
    private float downY;
    private float lastX;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Opens or closes at once, without animation. */
    void setOpen(boolean open) {
        this.open = open;
        dragging = false;
        place(open ? secondaryWidth() : 0);
    }

    private int secondaryWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getMeasuredWidth();
    }

    /** Puts the main layer {@code offset} px left of its closed place, uncovering the secondary layer. */
    private void place(int offset) {
        if (getChildCount() < 2) {
            return;
        }
        View secondary = getChildAt(0);
        View main = getChildAt(getChildCount() - 1);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        // Only the right edge is supported; the library's dragEdge attribute also allows left, top
        // and bottom.
        int secondaryLeft = offset > 0 ? right - secondary.getMeasuredWidth() : getWidth();
        secondary.layout(secondaryLeft, top, secondaryLeft + secondary.getMeasuredWidth(),
                top + secondary.getMeasuredHeight());
        main.layout(left - offset, top, left - offset + main.getMeasuredWidth(), top + main.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int innerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(
                    MeasureSpec.makeMeasureSpec(lp.width == LayoutParams.MATCH_PARENT ? innerWidth : child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height == LayoutParams.MATCH_PARENT ? innerHeight : child.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(dragging ? dragOffset : open ? secondaryWidth() : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return trackDrag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        trackDrag(e);
        return true;
    }

    /** A drag starts once the finger has moved further sideways than the touch slop and than up or down. */
    private boolean trackDrag(MotionEvent e) {
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = e.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - downX);
                if (!dragging && dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                    dragging = true;
                    dragOffset = open ? secondaryWidth() : 0;
                    lastX = x;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    dragOffset = Math.max(0, Math.min(secondaryWidth(), dragOffset + Math.round(lastX - x)));
                    lastX = x;
                    place(dragOffset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Settles by position alone, open past half the secondary width; the library
                    // also settles by fling speed.
                    boolean opened = dragOffset * 2 > secondaryWidth();
                    setOpen(opened);
                    if (binder != null) {
                        binder.onStateChanged(this, opened);
                    }
                }
                break;
        }
        return dragging;
    }
}
