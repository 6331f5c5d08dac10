// Stand-in for Lottie's shape group: the named shapes that draw one glyph of a font.
package model;

public final class Entry {
    public final String name;

    public Entry(String name) {
        this.name = name;
    }
}
