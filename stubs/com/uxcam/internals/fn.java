// Stand-in for UXCam internals that the code calls (obfuscated names): keeps the values it is handed.
package com.uxcam.internals;

import java.util.ArrayList;
import java.util.List;

public class fn {
    public static final List<String> RECEIVED = new ArrayList<>();

    public static void d(fn target, String value) {
        RECEIVED.add(value);
    }
}
