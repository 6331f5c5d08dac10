// Stand-in for a Tink cipher key type.
package cipherkeys;

import cryptokeys.CryptoKey;

public final class CipherKey extends CryptoKey {
}
