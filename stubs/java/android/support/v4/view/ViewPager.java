// Stand-in for the support library's ViewPager (android.support.v4.view), which no registry here
// serves: builds the current page and its neighbours from a PagerAdapter once attached, lays the
// current page over its full size and the others beside it (off screen), and switches pages on
// setCurrentItem or a horizontal swipe.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class ViewPager extends ViewGroup {
    private PagerAdapter adapter;
    private TreeMap<Integer, Object> items = new TreeMap<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private int current;
    private int offscreenLimit = 1;
    private final int touchSlop;
    private float downX;
    private float downY;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.pager = null;
            for (Map.Entry<Integer, Object> item : items.entrySet()) {
                adapter.destroyItem(this, item.getKey(), item.getValue());
            }
            items.clear();
        }
        adapter = newAdapter;
        current = 0;
        if (adapter != null) {
            adapter.pager = this;
        }
        populate();
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Unlike the support library, the page switches with no scroll animation, and listeners get
     * only onPageSelected, never onPageScrolled or onPageScrollStateChanged.
     */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) {
            return;
        }
        current = item;
        populate();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    void dataSetChanged() {
        TreeMap<Integer, Object> kept = new TreeMap<>();
        for (Map.Entry<Integer, Object> item : items.entrySet()) {
            int position = adapter.getItemPosition(item.getValue());
            if (position == PagerAdapter.POSITION_NONE) {
                adapter.destroyItem(this, item.getKey(), item.getValue());
            } else {
                kept.put(position == PagerAdapter.POSITION_UNCHANGED ? item.getKey() : position, item.getValue());
            }
        }
        items = kept;
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        populate();
    }

    /**
     * No startUpdate, finishUpdate or setPrimaryItem calls surround these changes, unlike the
     * support library's ViewPager, so adapters see only instantiateItem and destroyItem.
     */
    private void populate() {
        if (adapter == null || !isAttachedToWindow()) {
            return;
        }
        int count = adapter.getCount();
        for (Integer position : new ArrayList<>(items.keySet())) {
            if (position < current - offscreenLimit || position > current + offscreenLimit || position >= count) {
                adapter.destroyItem(this, position, items.remove(position));
            }
        }
        build(current, count);
        for (int i = 1; i <= offscreenLimit; i++) {
            build(current - i, count);
            build(current + i, count);
        }
        requestLayout();
    }

    private void build(int position, int count) {
        if (position >= 0 && position < count && !items.containsKey(position)) {
            items.put(position, adapter.instantiateItem(this, position));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        populate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int offset = (positionOf(child) - current) * width;
            child.layout(offset, 0, offset + width, b - t);
        }
    }

    private int positionOf(View child) {
        for (Map.Entry<Integer, Object> item : items.entrySet()) {
            if (adapter.isViewFromObject(child, item.getValue())) {
                return item.getKey();
            }
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
        }
        return false;
    }

    /**
     * Pages neither follow the finger nor react to fling speed as in the support library; only the
     * release is judged. On a 1080 px wide pager the threshold is 270 px, so a leftward drag of
     * 300 px moves one page forward.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > Math.max(touchSlop, getWidth() / 4)) {
                setCurrentItem(dx < 0 ? current + 1 : current - 1);
            }
        }
        return true;
    }
}
