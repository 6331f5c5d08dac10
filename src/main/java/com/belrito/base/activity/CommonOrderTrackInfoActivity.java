package com.belrito.base.activity;

/** The carrier's tracking page (extra "trackingUrl"). */
public class CommonOrderTrackInfoActivity extends BelritoBaseActivity {
}
