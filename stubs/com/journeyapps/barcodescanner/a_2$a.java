// Stand-in for journeyapps' CaptureManager barcode callback (obfuscated binary name, as the code imports it).
package com.journeyapps.barcodescanner;

public class a_2$a {
    public final a_2 this$0;

    public a_2$a(a_2 manager) {
        this.this$0 = manager;
    }
}
