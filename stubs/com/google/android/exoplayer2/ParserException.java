// Stand-in for ExoPlayer's ParserException.
package com.google.android.exoplayer2;

import java.io.IOException;

public class ParserException extends IOException {
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    /** A malformed-content error (obfuscated name of createForMalformedContainer). */
    public static ParserException a(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
