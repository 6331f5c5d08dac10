/*
 * Plain EditText subclass for inflation from layouts, adding only the two-argument constructor.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class BelritoEditText extends EditText {
    public BelritoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
