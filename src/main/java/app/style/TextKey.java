/*
 * Holds an immutable key of entries, separator, weight, label and tag whose hash depends only on
 * separator, tag and label.
 */
package app.style;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import model.Entry;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TextKey {

  public final List<Entry> entries;
  public final char separator;
  public final double weight;
  public final String label;
  public final String tag;

  // size is accepted but not stored
  public TextKey(
      @NonNull List<Entry> entries,
      char separator,
      double size,
      double weight,
      @NonNull String label,
      @NonNull String tag) {
    this.entries = entries;
    this.separator = separator;
    this.weight = weight;
    this.label = label;
    this.tag = tag;
  }

  /**
   * Adds second's hashCode to the value StringHash.combine returns for first, character times 31,
   * and 31; a ',' separator passes 1364. second must be non-null.
   */
  public static int computeHash(char character, String first, String second) {
    int result = androidx.activity.result.StringHash.combine(first, character * 31, 31);
    return second.hashCode() + result;
  }

  @Override
  public int hashCode() {
    return computeHash(separator, tag, label);
  }
}
