/*
 * Builds AlertDialogs in the PopupTheme style that cannot be cancelled by the back key or outside
 * taps, so only their buttons close them; callers must still call show().
 */
package com.melnenix.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.garretor.melnenix.R;

public class DialogUtils {

    public static Dialog createDialog(Context context, int icon, String title, String message, String yes, String no, DialogInterface.OnClickListener exitListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.PopupTheme);
        // An icon of 0 means the dialog has no icon.
        if (icon != 0) {
            dialog.setIcon(icon);
        }
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton(yes, exitListener);
        dialog.setNegativeButton(no, cancelListener);
        dialog.setCancelable(false);
        return dialog.create();
    }

    public static Dialog createMessageDialog(Context context, String title, String message, String button) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PopupTheme);
        // title must not be null; an empty title leaves the dialog without one.
        if (!title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    // Does nothing, but the button press still dismisses the dialog, as
                    // AlertDialog buttons do.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.setCancelable(false);
        return builder.create();
    }
}
