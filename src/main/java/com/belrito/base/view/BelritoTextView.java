package com.belrito.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** TextView in the app's fonts, with letter spacing. */
public class BelritoTextView extends TextView {
    public BelritoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A null typeface (font not found) keeps the current one. */
    public void applyFont(Context context, Typeface typeface) {
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /** Shows a value resolved for the current language. */
    public void applyValue(Context context, String value) {
        setText(value);
    }

    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }
}
