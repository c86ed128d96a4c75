package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the design library's CoordinatorLayout (android.support.design.widget), which no
 * registry here serves. Stacks its children: the AppBarLayout at the top, moved up by its scroll
 * offset; the first other child below it, filling the rest; every further child (e.g. a Snackbar)
 * at the bottom, drawn over the others.
 */
public class CoordinatorLayout extends ViewGroup {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        AppBarLayout bar = appBar();
        if (bar != null) {
            measureChild(bar, widthMeasureSpec, heightMeasureSpec);
        }
        View filler = filler();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == filler) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height - barBottom(bar)), MeasureSpec.EXACTLY));
            } else if (child != bar) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        AppBarLayout bar = appBar();
        View filler = filler();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = child == bar ? bar.getOffset()
                    : child == filler ? barBottom(bar) : getHeight() - child.getMeasuredHeight();
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    private AppBarLayout appBar() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppBarLayout) {
                return (AppBarLayout) getChildAt(i);
            }
        }
        return null;
    }

    private View filler() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof AppBarLayout)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private static int barBottom(AppBarLayout bar) {
        return bar == null ? 0 : bar.getMeasuredHeight() + bar.getOffset();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** Layout parameters of a child; they carry the child's behavior. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        private Behavior behavior;

        /**
         * layout_behavior is not read, so the behavior stays null until setBehavior; the design
         * library builds it from the attribute or the view's default behavior.
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setBehavior(Behavior behavior) {
            this.behavior = behavior;
        }

        public Behavior getBehavior() {
            return behavior;
        }
    }

    /** How a child reacts to the user; the stand-in's only kind is AppBarLayout.Behavior. */
    public abstract static class Behavior<V extends View> {
    }
}
