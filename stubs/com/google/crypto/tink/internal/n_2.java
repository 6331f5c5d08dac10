// Stand-in for a Tink internal function type (a_2) whose method no caller uses.
package com.google.crypto.tink.internal;

public final class n_2 {
    public interface a_2 {
    }
}
