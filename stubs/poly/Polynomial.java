// Stand-in for the PDF417 decoder's polynomial over GF(929) (ZXing ModulusPoly): coefficients from
// the highest degree down, leading zeros dropped.
package poly;

import galois.GaloisField;

import java.util.Arrays;

public final class Polynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public Polynomial(GaloisField field, int[] coefficients) {
        this.field = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        this.coefficients = Arrays.copyOfRange(coefficients, first, coefficients.length);
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    /** The value at x, by Horner's rule in the field. */
    public int evaluateAt(int x) {
        int result = 0;
        for (int c : coefficients) {
            result = field.add(field.multiply(x, result), c);
        }
        return result;
    }
}
