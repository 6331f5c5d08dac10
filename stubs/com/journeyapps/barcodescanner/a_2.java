// Stand-in for journeyapps' CaptureManager (obfuscated name): there is no camera, so the scanned text comes from the capture intent's "SCAN_TEXT" extra.
package com.journeyapps.barcodescanner;

import android.app.Activity;

import scanner.ScanResult;

public class a_2 {
    public final Activity a;
    public boolean d;

    public a_2(Activity activity) {
        this.a = activity;
    }

    /** What the intent carries, as a decoded barcode (null when it carries none); the capture screen hands it to its callback. */
    public ScanResult decode() {
        String text = a.getIntent().getStringExtra("SCAN_TEXT");
        if (text == null) {
            return null;
        }
        ScanResult result = new ScanResult();
        result.result.text = text;
        result.result.format = "QR_CODE";
        result.result.rawBytes = text.getBytes();
        return result;
    }

    /** Closes the capture screen. */
    public void a() {
        a.finish();
    }
}
