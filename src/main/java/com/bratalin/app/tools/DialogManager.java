/*
 * Builds and shows an AlertDialog with an optional title, the message and one OK button; a null
 * listener still leaves OK in place, and a tap on it closes the dialog.
 */
package com.bratalin.app.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows simple information dialogs with one OK button.
 */
public class DialogManager {

    public static void showInfoDialog(Context context, String message) {
        // Passes a null title and a null listener, so OK only closes the dialog.
        showInfoDialog(context, null, message, null);
    }

    public static void showInfoDialog(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onOk)
                .show();
    }
}
