/*
 * Unlike the support library, this list creates and binds a view for every adapter item at once
 * and keeps them all as children, with no recycling and no limit to the visible rows. Binding
 * happens inside setAdapter and the notify calls, not in a later layout pass. The layout manager
 * only has to be non-null for layout to run.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's RecyclerView (android.support.v7.widget), which no registry
 * here serves: creates and binds one holder per adapter item, stacks the item views vertically as
 * its children, scrolls them by touch drag and lets item-touch listeners see every touch first.
 */
public class RecyclerView extends ViewGroup {
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final int touchSlop;
    private Adapter<ViewHolder> adapter;
    private LayoutManager layoutManager;
    private OnItemTouchListener activeListener;
    private int contentHeight;
    private int scrollOffset;
    private float downY;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(this);
        }
        removeAllViews();
        holders.clear();
        scrollOffset = 0;
        this.adapter = (Adapter<ViewHolder>) adapter;
        if (adapter != null) {
            this.adapter.observers.add(this);
            populate();
        }
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /** Returns the child whose bounds contain the point (in this view's coordinates), or null. */
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    /** Returns the adapter position of an item view, or -1 if it is not one of this list's. */
    public int getChildAdapterPosition(View child) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).itemView == child) {
                return i;
            }
        }
        return -1;
    }

    /** Creates or rebinds a holder for every item; a holder is kept only for the same type and id. */
    private void populate() {
        // Holders are matched by position only, so with stable ids an id that moves to another
        // position gets a new holder, instead of the existing holder being moved as in the support
        // library.
        int count = adapter.getItemCount();
        for (int pos = 0; pos < count; pos++) {
            int type = adapter.getItemViewType(pos);
            long id = adapter.hasStableIds ? adapter.getItemId(pos) : -1;
            ViewHolder holder = pos < holders.size() ? holders.get(pos) : null;
            if (holder == null || holder.itemViewType != type || holder.itemId != id) {
                if (holder != null) {
                    removeView(holder.itemView);
                    holders.remove(pos);
                }
                holder = adapter.onCreateViewHolder(this, type);
                holder.itemViewType = type;
                holder.itemId = id;
                holders.add(pos, holder);
                addView(holder.itemView, pos);
            }
            adapter.onBindViewHolder(holder, pos);
        }
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).itemView);
        }
        requestLayout();
    }

    /**
     * notifyItemChanged rebinds the holder at once, without the change animation of the support
     * library.
     */
    private void itemChanged(int position) {
        if (position < holders.size() && position < adapter.getItemCount()
                && holders.get(position).itemViewType == adapter.getItemViewType(position)) {
            adapter.onBindViewHolder(holders.get(position), position);
        } else {
            populate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxWidth = 0;
        contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, unspecified, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            contentHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(
                resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager == null) {
            return;
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        int top = getPaddingTop() - scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            top += lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? scrollOffset > 0 : scrollOffset < maxScroll();
    }

    private void scrollContent(int dy) {
        int offset = Math.max(0, Math.min(scrollOffset + dy, maxScroll()));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(scrollOffset - offset);
        }
        scrollOffset = offset;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            activeListener = null;
        }
        // Listeners are asked here, in dispatchTouchEvent, so they keep seeing events after a
        // child calls requestDisallowInterceptTouchEvent. The support library asks them from
        // onInterceptTouchEvent, which the disallow flag skips.
        if (activeListener == null) {
            for (OnItemTouchListener listener : touchListeners) {
                if (listener.onInterceptTouchEvent(this, e)) {
                    activeListener = listener;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    break;
                }
            }
        }
        if (activeListener != null) {
            activeListener.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                activeListener = null;
            }
            return true;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : touchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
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

    /** Follows a vertical drag; it starts once the finger passes the touch slop in a direction that can scroll. */
    private boolean trackDrag(MotionEvent e) {
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop && canScrollVertically(y < downY ? 1 : -1)) {
                    dragging = true;
                    lastY = y;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    scrollContent(Math.round(lastY - y));
                    lastY = y;
                }
                break;
            // A release ends the drag at once, and there is no fling as in the support library, so
            // the content stops where the finger left it.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /** Supplies the item views; the list rebinds them when it is notified of changes. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> observers = new ArrayList<>();
        private boolean hasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public void setHasStableIds(boolean hasStableIds) {
            this.hasStableIds = hasStableIds;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.populate();
            }
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.itemChanged(position);
            }
        }
    }

    /** Holds one item view and the type and id it was created for. */
    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;
        long itemId;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Decides how items are arranged; this stand-in knows only the vertical list. */
    public abstract static class LayoutManager {
    }

    /** Sees every touch on the list before its items do and may take the rest of the gesture. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
