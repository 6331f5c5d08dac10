/*
 * Checks that FocusOnTouchListener.INSTANCE, set as a view's touch listener, moves focus to that
 * view on a touch-down and still lets the event pass through unconsumed. An EditText in the same
 * layout holds focus first, so the move of focus can be seen.
 */
package app.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FocusOnTouchListenerTest {
    @Test
    public void aTouchGivesTheDialogsPageFocusAndIsNotConsumed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout dialog = new LinearLayout(activity);
        EditText other = new EditText(activity);
        // Stands for the dialog's WebView (Robolectric's WebView never takes focus), set up as the dialog sets it.
        View page = new View(activity);
        page.setFocusableInTouchMode(true);
        page.setOnTouchListener(FocusOnTouchListener.INSTANCE);
        dialog.addView(other);
        dialog.addView(page);
        activity.setContentView(dialog);
        // Runs pending main-looper work so the content set on the activity is attached before
        // focus is requested.
        shadowOf(Looper.getMainLooper()).idle();
        other.requestFocus();
        assertFalse(page.hasFocus());

        long now = SystemClock.uptimeMillis();
        // A false return means neither the listener nor the plain View consumed the ACTION_DOWN,
        // while focus still moved to the page.
        assertFalse(page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(page.hasFocus());
    }
}
