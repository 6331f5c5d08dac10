// Stand-in for the Facebook SDK's web dialog: only its companion, which the touch listener reads.
package com.facebook.internal;

public class WebDialog {
    public static final b_2 s = new b_2();

    public static final class b_2 {
    }
}
