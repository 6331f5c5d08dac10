// Stand-in for UXCam internals that the code calls (obfuscated names): keeps the values it is handed.
package com.uxcam.internals;

import java.util.ArrayList;
import java.util.List;

public class gu {
    public static final List<Object[]> RECEIVED = new ArrayList<>();

    /** A listener for a value such as a session token. */
    public interface ab_2 {
        void a(String value);
    }

    public static void b(Object target, String value) {
        RECEIVED.add(new Object[]{target, value});
    }
}
