// Stand-in for Tink's PrimitiveConstructor: its construction function, which builds the primitive
// for a key.
package com.google.crypto.tink.internal;

import java.security.GeneralSecurityException;

import cryptokeys.CryptoKey;

public final class PrimitiveConstructor {
    public interface PrimitiveConstructionFunction {
        Object constructPrimitive(CryptoKey key) throws GeneralSecurityException;
    }
}
