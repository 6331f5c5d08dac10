// Stand-in for ExoPlayer's Consumer: takes one value.
package util;

public interface ValueConsumer {
    void accept(Object value);
}
