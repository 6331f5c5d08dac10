// Stand-in for Tink's Key: the base of the key types.
package cryptokeys;

public abstract class CryptoKey {
}
