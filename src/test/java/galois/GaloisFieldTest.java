/*
 * Checks GF(929) arithmetic through the shared default field. Sums, differences and products come
 * back reduced mod 929, each nonzero element times its inverse gives 1, and zero has no inverse.
 * Polynomials built by monomial and the field's zero and one evaluate with the same reduced
 * arithmetic.
 */
package galois;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** GF(929) as the PDF417 error-correction decoder uses it. */
public class GaloisFieldTest {
    private final GaloisField field = GaloisField.DEFAULT;

    @Test
    public void arithmeticWrapsAtTheModulus() {
        // 900 + 30 = 930, and 930 mod 929 = 1.
        assertEquals(1, field.add(900, 30));
        // 2 − 5 = −3 wraps to 929 − 3 = 926.
        assertEquals(926, field.subtract(2, 5));
        assertEquals(2 * 500 % 929, field.multiply(2, 500));
        // Walks all 928 nonzero elements, so any element without a true inverse fails here.
        for (int a = 1; a < 929; a++) {
            assertEquals(1, field.multiply(a, field.inverse(a)));
        }
    }

    @Test
    public void zeroElement() {
        assertEquals(0, field.multiply(0, 7));
        assertEquals(0, field.multiply(7, 0));
        assertThrows(ArithmeticException.class, () -> field.inverse(0));
        // A zero coefficient gives back the field's shared zero polynomial itself, not just an
        // equal one.
        assertSame(field.zero, field.monomial(3, 0));
        assertEquals(0, field.zero.evaluateAt(5));
        assertEquals(1, field.one.evaluateAt(5));
    }

    @Test
    public void monomialEvaluatesInTheField() {
        assertEquals(2, field.monomial(2, 5).getDegree());
        // 5·3² = 45, still below the modulus.
        assertEquals(45, field.monomial(2, 5).evaluateAt(3));
        // 928·2 = 1856, and 1856 − 929 = 927.
        assertEquals(927, field.monomial(1, 928).evaluateAt(2));
        assertThrows(IllegalArgumentException.class, () -> field.monomial(-1, 1));
    }
}
