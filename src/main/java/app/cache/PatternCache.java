/*
 * Caches compiled regular expressions by source string, keeping at most a fixed number in a
 * least-recently-used map that getPattern reads and fills under a lock on the cache object.
 */
package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternCache {
  public LruCache<String, Pattern> cache;

  public PatternCache(int size) {
    cache = new LruCache<String, Pattern>(size);
  }

  public Pattern getPattern(String pattern) {
    LruCache<String, Pattern> lruCache = cache;
    Pattern result;
    // Reads take the lock too, because an access-ordered map reorders its entries on get.
    synchronized (lruCache) {
      result = lruCache.map.get(pattern);
    }
    if (result == null) {
      result = Pattern.compile(pattern);
      LruCache<String, Pattern> target = cache;
      synchronized (target) {
        target.map.put(pattern, result);
      }
    }
    return result;
  }


  public static class LruCache<Key, Value> {
    public LinkedHashMap<Key, Value> map;
    public int maxSize;

    public LruCache(int maxSize) {
      this.maxSize = maxSize;
      // Access order plus removeEldestEntry evicts the least recently used entry: with maxSize 2,
      // putting a and b, getting a, then putting c drops b.
      this.map = new LinkedHashMap<Key, Value>(
          androidx.constraintlayout.core.parser.IntMath.mulDivAdd(maxSize, 4, 3, 1), (float) .75, true) {
        @Override
        public boolean removeEldestEntry(Map.Entry<Key, Value> eldest) {
          return size() > LruCache.this.maxSize;
        }
      };
    }
  }
}
