/*
 * Checks that the pattern cache returns the same compiled Pattern for a repeated regex and evicts
 * the least recently used entry once it holds more than its size.
 */
package app.cache;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.regex.Pattern;

public class PatternCacheTest {
    @Test
    public void compilesEachRegexOnce() {
        PatternCache cache = new PatternCache(10);
        Pattern digits = cache.getPattern("\\d+");
        assertSame(digits, cache.getPattern("\\d+"));
        assertTrue(digits.matcher("0612").matches());
    }

    @Test
    public void dropsTheLeastRecentlyUsedAboveTheSize() {
        PatternCache cache = new PatternCache(2);
        Pattern a = cache.getPattern("a");
        Pattern b = cache.getPattern("b");
        // Reading "a" again makes "b" the least recently used, so adding "c" to a cache of size 2
        // evicts "b".
        cache.getPattern("a");
        cache.getPattern("c");
        assertSame(a, cache.getPattern("a"));
        // A new Pattern for "b" shows it was compiled again after eviction.
        assertNotSame(b, cache.getPattern("b"));
    }
}
