/*
 * Holds immutable text rendering settings: font, size, line limits, spacing, colors, blur and
 * visibility.
 */
package app.style;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TextStyle {

  @NonNull public final String fontName;
  @NonNull public final String fontStyle;
  public final double size;
  public final int lineCount;
  public final int maxWidth;
  public final double letterSpacing;
  public final double lineSpacing;
  @ColorInt public final int textColor;
  @ColorInt public final int outlineColor;
  public final double blurRadius;
  public final boolean visible;

  public TextStyle(
      @NonNull String fontName,
      @NonNull String fontStyle,
      double size,
      int lineCount,
      int maxWidth,
      double letterSpacing,
      double lineSpacing,
      @ColorInt int textColor,
      @ColorInt int outlineColor,
      double blurRadius,
      boolean visible) {
    this.fontName = fontName;
    this.fontStyle = fontStyle;
    this.size = size;
    this.lineCount = lineCount;
    this.maxWidth = maxWidth;
    this.letterSpacing = letterSpacing;
    this.lineSpacing = lineSpacing;
    this.textColor = textColor;
    this.outlineColor = outlineColor;
    this.blurRadius = blurRadius;
    this.visible = visible;
  }

  /**
   * Folds in only font name and style, size, line count, max width, letter spacing and text color;
   * lineSpacing, outlineColor, blurRadius and visible leave the hash unchanged.
   */
  @Override
  public int hashCode() {
    int result = fontName.hashCode();
    result = 31 * result + fontStyle.hashCode();
    // size is added as a double and the sum is cast back, which drops the fraction, so 310 + 12.7
    // becomes 322; sums outside the int range clamp to Integer.MAX_VALUE or MIN_VALUE instead of
    // wrapping.
    result = (int) (31 * result + size);
    result = 31 * result + lineCount;
    result = 31 * result + maxWidth;
    // XORing the high and low 32 bits of the raw bit pattern gives the same value as
    // Double.hashCode.
    long temp = Double.doubleToLongBits(letterSpacing);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + textColor;
    return result;
  }
}
