/*
 * Builds its layout in code: a LinearLayout holding a ProgressBar and a message TextView, padded
 * by 16 dp, inside a dialog with no title. show displays the dialog before returning it, and
 * callers keep it and close it with hideDialog.
 */
package com.bratalin.app.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal dialog with a spinning progress bar and an optional message, shown while work runs.
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context) {
        super(context);
    }

    public static ProgressHUD show(Context context, CharSequence message, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted with the display density and truncated; at density 2.0 this is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setText(message);
        // A null or empty message hides the text, so the spinner stands alone.
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        layout.addView(messageView);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // The listener runs only when the dialog is cancelled, not when hideDialog dismisses it.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    public void hideDialog() {
        dismiss();
    }
}
