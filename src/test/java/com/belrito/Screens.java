package com.belrito;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Waits for what the app does off the main thread, and reads what a screen shows. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper until the supplier gives a value, for up to five seconds. */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Advances the clock too, so delayed posts (e.g. a dialog's follow-up) run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    public static Intent awaitStarted(Activity activity) {
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    public static AlertDialog awaitDialog() {
        return await(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // A request's wait dialog (a lone progress bar) may show first: the dialog after it is awaited.
            ViewGroup custom = dialog == null ? null : dialog.findViewById(android.R.id.custom);
            boolean waiting = dialog instanceof android.app.ProgressDialog
                    || custom != null && custom.getChildCount() == 1 && custom.getChildAt(0) instanceof android.widget.ProgressBar;
            return dialog != null && dialog.isShowing() && !waiting ? dialog : null;
        });
    }

    public static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Starts a screen from its launcher entry. */
    public static <A extends Activity> A launch(Class<A> screen) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.belrito.theme3");
        for (android.content.pm.ResolveInfo entry : BelritoApplication.instance.getPackageManager().queryIntentActivities(main, 0)) {
            if (entry.activityInfo.name.equals(screen.getName())) {
                return org.robolectric.Robolectric.buildActivity(screen, main.setClassName(main.getPackage(), entry.activityInfo.name)).setup().get();
            }
        }
        throw new AssertionError(screen.getName());
    }

    /** The backend stand-in for a test class, started before its tests with the app's API and web API paths pointed at it. */
    public static final class Backend extends org.junit.rules.ExternalResource {
        public standin.BackendServer server;
        public String url;

        @Override
        protected void before() throws Exception {
            server = new standin.BackendServer();
            url = com.belrito.BelritoApplication.apiBasePath = com.belrito.BelritoApplication.webApiBaseUrl = server.start();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }
}
