package com.belrito.base.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens. */
public class BelritoBaseActivity extends AppCompatActivity {
    /** Read by the screens' helpers; no request is started with it. */
    public static int REQUEST_CODE;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** A handler on the main thread, for delayed work on the screen. */
    public Handler getHandler() {
        return handler;
    }

    public Context getActivityContext() {
        return this;
    }
}
