/*
 * Checks which fields the glyph key and the text style include in their hash codes. The glyph key
 * hashes only character, family and style, while the text style hashes some layout fields and
 * ignores others.
 */
package app.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.List;

import model.Entry;

public class TextKeyTest {
    @Test
    public void glyphKeyHashesCharacterFontFamilyAndStyle() {
        // The list, 12 and 600 play no part in the glyph hash.
        TextKey glyph = new TextKey(List.of(new Entry("A")), 'A', 12, 600, "Bold", "Roboto");
        // The font-glyph hash: ((31 * character) + family) * 31 + style.
        assertEquals((31 * 'A' + "Roboto".hashCode()) * 31 + "Bold".hashCode(), glyph.hashCode());
        // Changing the list and both numbers leaves the hash the same.
        assertEquals(glyph.hashCode(), new TextKey(List.of(), 'A', 30, 100, "Bold", "Roboto").hashCode());
        assertNotEquals(glyph.hashCode(), new TextKey(List.of(), 'B', 12, 600, "Bold", "Roboto").hashCode());
        assertNotEquals(glyph.hashCode(), new TextKey(List.of(), 'A', 12, 600, "Bold", "Lato").hashCode());
    }

    @Test
    public void textStyleHashesItsLayoutFieldsOnly() {
        TextStyle style = new TextStyle("Roboto", "Bold", 12.7, 2, 300, 0.5, 1.2, 0xff000000, 0xffffffff, 0, true);
        // Size 12.7 versus 12.2, the seventh argument, the second color, the tenth argument and
        // the flag all change without changing the hash.
        assertEquals(style.hashCode(), new TextStyle("Roboto", "Bold", 12.2, 2, 300, 0.5, 3, 0xff000000, 0, 4, false).hashCode());
        // Changing the first color changes the hash, as does changing 0.5 to 0.25 below.
        assertNotEquals(style.hashCode(), new TextStyle("Roboto", "Bold", 12.7, 2, 300, 0.5, 1.2, 0xffff0000, 0xffffffff, 0, true).hashCode());
        assertNotEquals(style.hashCode(), new TextStyle("Roboto", "Bold", 12.7, 2, 300, 0.25, 1.2, 0xff000000, 0xffffffff, 0, true).hashCode());
    }
}
