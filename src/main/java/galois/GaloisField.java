/*
 * Does arithmetic on integers modulo 929: multiply and inverse look up precomputed tables of
 * generator powers and their logarithms, while add and subtract use plain modular sums. The
 * constructor fills both tables before building the zero and one polynomials, which hold a
 * reference back to this field.
 */
package galois;

import poly.Polynomial;

public final class GaloisField {

  public static final GaloisField DEFAULT = new GaloisField(929, 3);

  public final int[] expTable;
  public final Polynomial one;
  public final int[] logTable;
  public final Polynomial zero;
  public GaloisField(int modulus, int generator) {
    this.expTable = new int[modulus];
    this.logTable = new int[modulus];
    int x = 1;
    for(int i = 0; i < modulus; i++) {
      this.expTable[i] = x;
      x = x * generator % modulus;
    }
    // Records only exponents 0 to modulus-2, the range that multiply reduces its exponent sums
    // into.
    for(int i = 0; i < modulus-1; i++) {
      this.logTable[this.expTable[i]] = i;
    }
    this.zero = new Polynomial(this, new int[] { 0 });
    this.one = new Polynomial(this, new int[] { 1 });
  }

  public int add(int a, int b) {
    return (a + b) % 929;
  }

  public Polynomial monomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zero;
    }
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new Polynomial(this, coefficients);
  }

  public int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // The two exponents sum to 928, which multiply reduces to exponent 0, so a times the result
    // looks up expTable[0] = 1.
    return expTable[929 - logTable[a] - 1];
  }

  public int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Exponents are added modulo the order of the multiplicative group.
    return expTable[(logTable[a] + logTable[b]) % (929 - 1)];
  }

  public int subtract(int a, int b) {
    // Adding 929 first keeps the result non-negative for inputs in 0..928, for example subtract(2,
    // 5) = 926.
    return (a + 929 - b) % 929;
  }

}
