package android.support.design.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the design library's AppBarLayout (android.support.design.widget), which no
 * registry here serves. A vertical LinearLayout that a vertical drag moves up (its parent
 * CoordinatorLayout places it at the offset) by at most its first child's height above that
 * child's minimum height; each new offset, and the first one on layout, goes to the listeners.
 */
public class AppBarLayout extends LinearLayout {

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private int offset;
    private Integer dispatched;
    private boolean dragging;
    private float downX;
    private float lastY;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * Scroll flags are ignored here, unlike the design library: the first child alone sets the
     * range, e.g. 200 measured less 56 minimum gives 144.
     */
    public int getTotalScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        View first = getChildAt(0);
        return Math.max(0, first.getMeasuredHeight() - first.getMinimumHeight());
    }

    int getOffset() {
        return offset;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        offset = Math.max(offset, -getTotalScrollRange());
        dispatch();
    }

    private void dispatch() {
        if (getTotalScrollRange() > 0 && (dispatched == null || dispatched != offset)) {
            dispatched = offset;
            for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
                listener.onOffsetChanged(this, offset);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN && canDrag();
    }

    /** Follows a touch; once it has gone vertically past the slop and a drag is allowed, moves the bar with it. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = ev.getRawX();
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                if (dragging) {
                    int step = Math.round(dy);
                    lastY += step;
                    int next = Math.max(-getTotalScrollRange(), Math.min(0, offset + step));
                    if (next != offset) {
                        offset = next;
                        requestLayout();
                        dispatch();
                    }
                } else if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getRawX() - downX)) {
                    dragging = canDrag();
                    lastY = ev.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    private boolean canDrag() {
        Object behavior = getLayoutParams() instanceof CoordinatorLayout.LayoutParams
                ? ((CoordinatorLayout.LayoutParams) getLayoutParams()).getBehavior() : null;
        return !(behavior instanceof Behavior) || ((Behavior) behavior).canDrag(this);
    }

    /** Told of every new vertical offset: 0 when expanded, -getTotalScrollRange() when collapsed. */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    /** The bar's behavior in its CoordinatorLayout; its DragCallback may refuse drags. */
    public static class Behavior extends CoordinatorLayout.Behavior<AppBarLayout> {

        private DragCallback dragCallback;

        public void setDragCallback(DragCallback callback) {
            dragCallback = callback;
        }

        boolean canDrag(AppBarLayout appBarLayout) {
            return dragCallback == null || dragCallback.canDrag(appBarLayout);
        }

        /** Decides whether a drag on the bar itself may scroll it. */
        public abstract static class DragCallback {
            public abstract boolean canDrag(@NonNull AppBarLayout appBarLayout);
        }
    }
}
