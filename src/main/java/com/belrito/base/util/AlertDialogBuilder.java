/*
 * Builds and shows the app's dialogs on a BelritoAlertDialogBuilder and wires each button to a
 * listener that is handed this builder. Many public methods are aliases that forward to
 * showMessage, showIconMessage or applyTheme. Every show call replaces the dialog field, so it
 * refers to the latest dialog. showIconMessage also stores its action in the shared action field.
 * The static styling methods give both buttons the theme colour.
 */
package com.belrito.base.util;

import android.app.Activity;
import android.content.Context;
import com.belrito.base.activity.MultiActionClickListener2;

import app.callbacks.ShippingClickListener;
import app.listeners.BasketAddClickListener;
import app.listeners.ShopifyOrderClickListener;
import handlers.MultiClickListener;
import android.widget.TextView;

/** Shows the app's dialogs; a button closes its dialog, then runs the caller's action. */
public class AlertDialogBuilder {
    /**
     * Every dialog is built with this context, and it also supplies the default OK label.
     */
    public final Context context;
    public BelritoAlertDialogBuilder dialog;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        // Null when the context is not an activity, so readers of this field must allow for null.
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    public void showMessage(String message, String button, Runnable action, boolean cancelable) {
        showMessageWithAction(message, button, action, cancelable, null, null);
    }

    public void showMessageWithAction(String message, String button, Runnable action, boolean cancelable,
                                      String actionText, Runnable secondAction) {
        // No label means the default OK.
        dialog = new BelritoAlertDialogBuilder(context, null, message, button == null ? context.getString(android.R.string.ok) : button, actionText, 0, -1);
        dialog.alertDialog.setCancelable(cancelable);
        dialog.getPositiveButton().setOnClickListener(new ShopifyOrderClickListener(this, action, 1));
        // With no second label BelritoAlertDialogBuilder hides the negative button. This listener
        // therefore only matters when actionText is given, as through showMessageWithAction rather
        // than showMessage.
        dialog.getNegativeButton().setOnClickListener(new MultiClickListener(this, secondAction, 1));
        dialog.show();
    }

    /** The owner when it is an activity (the same object as {@link #context}). */
    public final Activity activity;

    public void showMessage(String message, String button, Runnable action) {
        showMessage(message, button, action, true);
    }

    public void showAlert(String message, String button, Runnable action, boolean cancelable) {
        showMessage(message, button, action, cancelable);
    }

    public void showMessageDialog(String message, String button, Runnable action, boolean cancelable) {
        showMessage(message, button, action, cancelable);
    }

    /** A dialog with a title, e.g. a warning with a retry button. */
    public void showWarning(String title, String message, String button, Runnable action, boolean cancelable) {
        showIconMessage(0, title, message, button, action, cancelable);
    }

    public void showIconMessage(int iconRes, String title, String message, String button, Runnable action,
                                boolean cancelable) {
        // A null button text hides the positive button here, because no OK default is filled in as
        // in showMessageWithAction. An iconRes of 0, which showWarning passes, hides the icon.
        dialog = new BelritoAlertDialogBuilder(context, title, message, button, null, iconRes, -1);
        dialog.alertDialog.setCancelable(cancelable);
        // The listener below gets only this builder and a number, so the action is handed over
        // through the shared action field. A later show call on the same builder replaces it.
        this.action = action;
        dialog.getPositiveButton().setOnClickListener(new MultiActionClickListener2(this, 3));
        dialog.show();
        // Styling runs after show, and only the icon and confirm dialogs get it. getThemeColor
        // falls back to black when the settings hold no readable colour.
        applyTheme(dialog, context);
    }

    public void showIconDialog(int iconRes, String title, String message, String button, Runnable action,
                               boolean cancelable) {
        showIconMessage(iconRes, title, message, button, action, cancelable);
    }

    /** Asks to confirm an action: the confirm button runs it, cancel only closes. */
    public void showConfirmDialog(String title, String message, Runnable action, String confirmLabel,
                                  String cancelLabel) {
        // There is no setCancelable call, so this dialog keeps AlertDialog's default and can be
        // cancelled.
        dialog = new BelritoAlertDialogBuilder(context, title, message, confirmLabel, cancelLabel, 0, -1);
        dialog.getPositiveButton().setOnClickListener(new BasketAddClickListener(this, action, 1));
        // This is the activity package's MultiClickListener, not the imported handlers one that
        // showMessageWithAction uses.
        dialog.getNegativeButton().setOnClickListener(new com.belrito.base.activity.MultiClickListener(this, 4));
        dialog.show();
        applyTheme(dialog, context);
    }

    /** Offers an action with an OK button that runs it. */
    public void showActionDialog(Runnable action, boolean cancelable, String message) {
        // The positive label is always the system OK, and no negative text is passed, so only one
        // button shows.
        dialog = new BelritoAlertDialogBuilder(context, null, message, context.getString(android.R.string.ok), null, 0, -1);
        dialog.alertDialog.setCancelable(cancelable);
        dialog.getPositiveButton().setOnClickListener(new ShippingClickListener(this, action, 1));
        dialog.show();
    }

    /** Gives the dialog's buttons the theme's colour. */
    public static void applyTheme(BelritoAlertDialogBuilder dialog, Context context) {
        styleButton(context, dialog.getPositiveButton());
        styleButton(context, dialog.getNegativeButton());
    }

    public static void applyDialogStyle(BelritoAlertDialogBuilder dialog, Context context) {
        applyTheme(dialog, context);
    }

    public static void styleDialog(BelritoAlertDialogBuilder dialog, Activity activity) {
        applyTheme(dialog, activity);
    }

    public static void styleButton(Context context, TextView button) {
        // The context is not read; the colour is looked up in the settings on each call.
        button.setTextColor(CommonFunctions.getThemeColor());
    }

    public static void applyButtonStyle(Context context, TextView button) {
        styleButton(context, button);
    }

    /** The follow-up a button runs after its dialog has closed (see DismissRunnable). */
    public Runnable action;
}
