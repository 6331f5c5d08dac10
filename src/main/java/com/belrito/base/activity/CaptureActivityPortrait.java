package com.belrito.base.activity;

import android.os.Bundle;

import com.journeyapps.barcodescanner.a_2;
import com.journeyapps.barcodescanner.a_2$a;

import app.task.MultiTask;
import scanner.ScanResult;

/** The portrait barcode capture screen: a decoded barcode goes back to the screen that asked for it. */
public class CaptureActivityPortrait extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrito.theme3.R.layout.activity_capture_portrait);
        findViewById(com.belrito.theme3.R.id.close_button).setOnClickListener(new ActionClickListener(this, 0));
        a_2 manager = new a_2(this);
        ScanResult result = manager.decode();
        if (result != null) {
            new MultiTask(new a_2$a(manager), result, 1).run();
        }
    }
}
