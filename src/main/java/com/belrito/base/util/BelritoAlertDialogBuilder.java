package com.belrito.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrito.base.activity.MultiActionClickListener;
import com.belrito.theme3.R;

/**
 * The app's dialog: an optional icon, a title, a message and up to two buttons, hidden until a
 * caller gives them a text.
 */
public class BelritoAlertDialogBuilder {
    public final AlertDialog alertDialog;
    public final View view;

    public BelritoAlertDialogBuilder(Context context, String title, String message, String positiveText,
                                     String negativeText, int iconRes, int unused) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        ImageView icon = view.findViewById(R.id.dialog_icon);
        if (iconRes > 0) {
            icon.setImageResource(iconRes);
        } else {
            icon.setVisibility(View.GONE);
        }
        setText(view.findViewById(R.id.dialog_title), title);
        setText(view.findViewById(R.id.dialog_message), message);
        setText(getPositiveButton(), positiveText);
        setText(getNegativeButton(), negativeText);
        alertDialog = new AlertDialog.Builder(context).setView(view).create();
        dialog = alertDialog;
        // Until a caller sets its own listener, a button only closes the dialog.
        getPositiveButton().setOnClickListener(new MultiActionClickListener(this, 1));
        new DialogHelper(this);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public void show() {
        alertDialog.show();
    }

    public Button getPositiveButton() {
        return view.findViewById(R.id.dialog_positive);
    }

    public Button getNegativeButton() {
        return view.findViewById(R.id.dialog_negative);
    }

    /** The same AlertDialog as {@link #alertDialog}, under the name some callers read. */
    public final AlertDialog dialog;
}
