// Stand-in for Tink's PrimitiveConstructor: its construction function (a_2, b builds the primitive
// for a key).
package com.google.crypto.tink.internal;

import java.security.GeneralSecurityException;

import cryptokeys.CryptoKey;

public final class p_2 {
    public interface a_2 {
        Object b(CryptoKey key) throws GeneralSecurityException;
    }
}
