// Stand-in for the Facebook SDK's web dialog: only its companion, which the touch listener reads.
package com.facebook.internal;

public class WebDialog {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
