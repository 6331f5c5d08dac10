// Stand-in for Glide's disk cache strategy (as renamed in this code); the stand-in loader keeps no cache.
package diskcache;

public enum CacheStrategy {
    ALL, SOURCE, RESULT, NONE
}
