package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the design library's Snackbar (android.support.design.widget), which no registry
 * here serves: a bar with a text view (id snackbar_text) shown at the bottom of the nearest
 * CoordinatorLayout or content view for the long duration (the only one the app uses).
 */
public class Snackbar {

    public static final int LENGTH_LONG = 0;
    private static final long LONG_MILLIS = 2750;

    private final ViewGroup parent;
    private final SnackbarLayout view;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        Context context = parent.getContext();
        view = new SnackbarLayout(context, null);
        view.setBackgroundColor(0xFF323232);
        TextView textView = new TextView(context);
        textView.setId(context.getResources().getIdentifier("snackbar_text", "id", context.getPackageName()));
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        view.addView(textView);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof CoordinatorLayout || v instanceof FrameLayout && v.getId() == android.R.id.content) {
                return new Snackbar((ViewGroup) v, text);
            }
        }
        throw new IllegalArgumentException("No suitable parent found from the given view.");
    }

    public View getView() {
        return view;
    }

    public void show() {
        // Each call adds its view at once; the design library queues snackbars so one shows at a
        // time.
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        parent.postDelayed(() -> parent.removeView(view), LONG_MILLIS);
    }

    /** The snackbar's view. */
    public static class SnackbarLayout extends FrameLayout {

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
