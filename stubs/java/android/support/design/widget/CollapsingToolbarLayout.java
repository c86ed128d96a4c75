package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the design library's CollapsingToolbarLayout (android.support.design.widget), which
 * no registry here serves: a FrameLayout whose inflated children get its own LayoutParams.
 */
public class CollapsingToolbarLayout extends FrameLayout {

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /** Layout parameters of a child (plain FrameLayout ones). */
    public static class LayoutParams extends FrameLayout.LayoutParams {

        /**
         * Ignores layout_collapseMode, which the design library's version reads.
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
