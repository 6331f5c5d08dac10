// Stand-in for a Tink key type.
package keymaterial;

import cryptokeys.CryptoKey;

public final class PrimitiveKey extends CryptoKey {
}
