package translation;

/** One text to translate: where it came from (index, position) and what it is (key, type). */
public final class TranslationEntry {
    public int index;
    public String key;
    public String type;
    public String text;
    public int position;
}
