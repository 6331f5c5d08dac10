// Stand-in for a Tink primitive: keeps the key it was built for.
package primitives;

import cipherkeys.CipherKey;
import cryptokeys.CryptoKey;
import keymaterial.PrimitiveKey;

public final class KeyPrimitive {
    public final CryptoKey key;

    public KeyPrimitive(CipherKey key) {
        this.key = key;
    }

    public KeyPrimitive(PrimitiveKey key) {
        this.key = key;
    }
}
