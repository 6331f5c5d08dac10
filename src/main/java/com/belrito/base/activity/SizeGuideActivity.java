package com.belrito.base.activity;

import android.content.Context;
import java.util.ArrayList;

/** The size guide page. */
public class SizeGuideActivity extends BelritoBaseActivity {
    /** Pages already opened from this guide, so a link is not followed twice. */
    public final ArrayList<String> visitedUrls = new ArrayList<>();

    public Context getmContext() {
        return this;
    }
}
