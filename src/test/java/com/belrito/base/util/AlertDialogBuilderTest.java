/*
 * Builds an AlertDialogBuilder on a bare AppCompatActivity before each test and presses buttons in
 * the view of the dialog it holds. A click must close the dialog at once. The caller's action runs
 * only after the main looper's clock has moved on, so each test idles the looper for a set time
 * before checking what ran. Cancel buttons, and a dialog built with no listener, only close.
 */
package com.belrito.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.belrito.theme3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's dialogs: a button closes its dialog, then runs the caller's action once it has closed. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogBuilderTest {
    /**
     * Rebuilt in setUp, so each test starts with a new activity and no dialog left over.
     */
    private AlertDialogBuilder builder;
    private final List<String> ran = new ArrayList<>();

    @Before
    public void setUp() {
        builder = new AlertDialogBuilder(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
    }

    private void click(int button) {
        // Finds the button in the builder's current dialog, which changes with each show call, and
        // requires the dialog to close at once.
        builder.dialog.view.findViewById(button).performClick();
        assertFalse(builder.dialog.alertDialog.isShowing());
    }

    private void waitMs(int ms) {
        // Moves the paused main looper's clock forward by ms, running any delayed work that falls
        // due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void buttonsCloseTheDialogAndRunTheirActionAfterItClosed() {
        builder.showMessageWithAction("Lost", "Retry", () -> ran.add("retry"), false, "Web", () -> ran.add("web"));
        click(R.id.dialog_negative);
        // Right after the click the dialog is closed but its action has not run yet.
        assertEquals(List.of(), ran);
        waitMs(500);
        // After 500 ms the negative button's action has run, and it is the only one that has.
        assertEquals(List.of("web"), ran);

        builder.showWarning("Warning", "Careful", "OK", () -> ran.add("warned"), true);
        click(R.id.dialog_positive);
        waitMs(500);
        builder.showConfirmDialog("Delete", "Sure?", () -> ran.add("confirmed"), "Yes", "No");
        click(R.id.dialog_positive);
        waitMs(500);
        builder.showActionDialog(() -> ran.add("acted"), true, "Go on");
        click(R.id.dialog_positive);
        waitMs(500);
        assertEquals(List.of("web", "warned", "confirmed", "acted"), ran);
    }

    @Test
    public void cancelAndUnsetButtonsOnlyClose() {
        builder.showConfirmDialog("Delete", "Sure?", () -> ran.add("confirmed"), "Yes", "No");
        click(R.id.dialog_negative);
        // Even after 1000 ms, pressing the negative button of a confirm dialog has run nothing.
        waitMs(1000);
        assertEquals(List.of(), ran);

        // A dialog whose caller sets no listener still closes from either button.
        builder.dialog = new BelritoAlertDialogBuilder(builder.context, "Sent", "Thanks", "OK", "Close", 0, -1);
        builder.dialog.show();
        click(R.id.dialog_positive);
        builder.dialog.show();
        click(R.id.dialog_negative);
    }
}
